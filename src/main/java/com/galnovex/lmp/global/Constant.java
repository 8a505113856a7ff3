/*
 * Groups enums that map between short numeric-string codes and display labels, plus int codes for
 * distribution modes. DistMode.parse turns a stored code string back into a constant, and each
 * constant's getters give the label, the code string and, for DistMode, the int code for sending
 * or showing.
 */
package com.galnovex.lmp.global;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 常量定义
 */
public interface Constant {

    /**
     * Each distribution mode has a Chinese label, a two-digit code string and an int equal to that
     * code read as a number, for example Bidding holds "30" and 30.
     */
    enum DistMode implements Serializable{
        Unknown("未知","00",0),
        Dispatch("指派","10",10),
        GrabSingle("抢单","20",20),
        Bidding("竞价","30",30),
        Taking("领单","40",40),
        Delivery("配送","50",50),
        PickUp("自提","60",60);

        private String name;
        private String value;
        private int intValue;

        /**
         * Maps a code string to its mode; null, empty or any unlisted code, including "00", yields
         * Unknown, so the result is never null. For example "40" gives Taking with int value 40.
         */
        public static DistMode parse(String modeVal) {
            DistMode distMode;
            if(!TextUtils.isEmpty(modeVal)) {
                switch(modeVal) {
                    case "10":
                        distMode = Dispatch;
                        break;
                    case "20":
                        distMode = GrabSingle;
                        break;
                    case "30":
                        distMode = Bidding;
                        break;
                    case "40":
                        distMode = Taking;
                        break;
                    case "50":
                        distMode = Delivery;
                        break;
                    case "60":
                        distMode = PickUp;
                        break;
                    default:
                        distMode = Unknown;
                        break;
                }
            } else {
                distMode = Unknown;
            }
            return distMode;
        }

        DistMode(String name,String value,int intValue) {
            this.name = name;
            this.value = value;
            this.intValue = intValue;

        }
        public String getName() {
            return name;
        }
        public String getValue() {
            return value;
        }

        public int getIntValue() { return intValue; }

    }

    /**
     * 回单类型
     */
    enum ReceiptType implements Serializable{
        /**
         * Two receipt kinds, each with a Chinese label and a one-character code string.
         */
        LoadReceipt("装车回单","1"),
        UnloadReceipt("卸车回单","2");

        private String name;
        private String value;

        ReceiptType(String name,String value) {
            this.name = name;
            this.value = value;
        }
        public String getName() {
            return name;
        }
        public String getValue() {
            return value;
        }
    }
}
