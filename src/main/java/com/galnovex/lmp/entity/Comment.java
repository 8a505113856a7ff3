/*
 * Holds a transport evaluation as a list of index and score pairs, each kept as strings in the
 * nested bean.
 */
package com.galnovex.lmp.entity;

import java.util.List;

public class Comment extends Entity {


    private List<TransEvalDetailListBean> transEvalDetailList;

    public List<TransEvalDetailListBean> getTransEvalDetailList() {
        return transEvalDetailList;
    }

    public void setTransEvalDetailList(List<TransEvalDetailListBean> transEvalDetailList) {
        this.transEvalDetailList = transEvalDetailList;
    }


    /**
     * Static, so instances need no enclosing Comment; the public no-argument constructor allows
     * creation by reflection.
     */
    public static class TransEvalDetailListBean {
        public TransEvalDetailListBean() {
        }

        private String evalIndex;
        private String score;

        public String getEvalIndex() {
            return evalIndex;
        }

        public void setEvalIndex(String evalIndex) {
            this.evalIndex = evalIndex;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }
    }
}
