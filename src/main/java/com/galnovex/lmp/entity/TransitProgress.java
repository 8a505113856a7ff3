/*
 * Carries the total order count, four per-status counts and avatars as returned by the server,
 * plus labels for the order type and each status that are set on the client. Each getStr getter
 * turns its int into text through String.valueOf, so a count of 0 becomes "0".
 */
package com.galnovex.lmp.entity;

import com.galnovex.net.Exclude;

import java.util.List;

/**
 * 在途进度
 *
 */
public class TransitProgress extends Entity {
    // 订单总数量
    public int total;
    // 下列4个是各个状态的订单的数量
    public int countStatus1;
    public int countStatus2;
    public int countStatus3;
    public int countStatus4;

    // 不是服务器端返回的, 而是客户端生成的
    @Exclude
    public String orderTypeName;
    @Exclude
    public String status1Name;
    @Exclude
    public String status2Name;
    @Exclude
    public String status3Name;
    @Exclude
    public String status4Name;

    // 头像集合
    public List<String> avatars;

    /**
     * total is stored separately from the four counts, and nothing here checks that they add up.
     */
    public String getStrTotal() {
        return String.valueOf(total);
    }

    public String getStrCountStatus1() {
        return String.valueOf(countStatus1);
    }

    public String getStrCountStatus2() {
        return String.valueOf(countStatus2);
    }

    public String getStrCountStatus3() {
        return String.valueOf(countStatus3);
    }

    public String getStrCountStatus4() {
        return String.valueOf(countStatus4);
    }
}
