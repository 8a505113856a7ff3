/*
 * Holds the string status codes for each order and record family and turns them into the Chinese
 * labels and colors shown in the UI. The groups reuse the same values, with "10" meaning a
 * different state in each, so a caller must pick the lookup that matches the record type. Every
 * label lookup starts from a fallback of "未知" in debug builds and an empty string otherwise, and
 * an unmatched code returns that fallback.
 */
package com.galnovex.lmp.global;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.res.ResourcesCompat;

import com.galnovex.base.Global;
import com.galnovex.lmp.R;

/* 订单状态 */
public class Status {

    /**
     * Cargo and carrier order codes; the cargo and carrier lookups and Router switch on these.
     */
    public static final String CO_STATUS_DJD = "10"; // 待接单
    public static final String CO_STATUS_DDD = "20"; // 待调度
    public static final String CO_STATUS_DDZ = "22"; // 调度中
    public static final String CO_STATUS_YSZ = "30"; // 运输中
    public static final String CO_STATUS_DJS = "40"; // 待结算
    public static final String CO_STATUS_YWC = "50"; // 已完成
    public static final String CO_STATUS_YZF = "99"; // 已作废

    /**
     * Driver order codes share values with the CO group but name loading and unloading states.
     */
    public static final String DO_STATUS_DJD = "10"; // 待接单
    public static final String DO_STATUS_DZC = "20"; // 待装车
    public static final String DO_STATUS_DXC = "30"; // 待卸车
    public static final String DO_STATUS_DJS = "40"; // 待结算
    public static final String DO_STATUS_YWC = "50"; // 已完成
    public static final String DO_STATUS_YZF = "99"; // 已作废

    /**
     * Of these codes, the cargo lookup and Router match only SO_STATUS_YTH.
     */
    public static final String SO_STATUS_DSH = "10"; // 待审核
    public static final String SO_STATUS_DFD = "20"; // 待发单
    public static final String SO_STATUS_FDZ = "22"; // 发单中
    public static final String SO_STATUS_YSZ = "30"; // 运输中
    public static final String SO_STATUS_DJS = "40"; // 待结算
    public static final String SO_STATUS_YWC = "50"; // 已完成
    public static final String SO_STATUS_YTH = "90"; // 已退回
    public static final String SO_STATUS_YZF = "99"; // 已作废

    public static final String DOS_STATUS_DBD = "10"; // 待报到
    public static final String DOS_STATUS_BDZ = "20"; // 报到中
    public static final String DOS_STATUS_YBD = "30"; // 已报到

    public static final String SIC_STATUS_HKZ = "10"; // 核款中
    public static final String SIC_STATUS_YHK = "20"; // 已核款

    public static final String DR_STATUS_DSH = "10"; // 待审核
    public static final String DR_STATUS_SHZ = "20"; // 审核中
    public static final String DR_STATUS_YTG = "30"; // 已通过
    /**
     * This is the only single-digit code, and its label below is a prompt to upload rather than a
     * state.
     */
    public static final String DR_STATUS_DSC = "5"; // 待上传
    public static final String DR_STATUS_YTH = "90"; // 已退回
    public static final String DR_STATUS_YZF = "99"; // 已作废

    public static final String IDENTITY_TYPE_CARRIER = "20";
    public static final String IDENTITY_TYPE_OWNER = "22";

    public static String getCargoOrderStatusStr(String status) {
        // Defaults to Dispatch mode, so DDD reads "待指派" and DDZ reads "指派中".
        return getCargoOrderStatusStr(status, Constant.DistMode.Dispatch);
    }

    public static String getCargoOrderStatusStr(String status, Constant.DistMode distMode) {

        // This fallback is returned for unmatched codes and for a null status, which skips the
        // switch.
        String str = Global.getInstance().isDebug() ? "未知" : "";

        if (status != null) {
            switch (status) {
                case CO_STATUS_DJD:
                    str = "已下单";
                    break;
                case CO_STATUS_DDD:
                    // GrabSingle gives "抢单中", Bidding gives "竞价中", and any other mode, null
                    // included, gives "待指派"; comparing a null mode with == simply falls through.
                    str = distMode == Constant.DistMode.GrabSingle ? "抢单中" : distMode == Constant.DistMode.Bidding ? "竞价中" : "待指派";
                    break;
                case CO_STATUS_DDZ:
                    str = distMode == Constant.DistMode.GrabSingle ? "抢单中" : distMode == Constant.DistMode.Bidding ? "竞价中" : "指派中";
                    break;
                case CO_STATUS_YSZ:
                    str = "运输中";
                    break;
                case CO_STATUS_DJS:
                    str = "待结算";
                    break;
                case CO_STATUS_YWC:
                    str = "完成";
                    break;
                // No CO code uses "90", so the label for an order returned from review is reached
                // through the SO constant.
                case SO_STATUS_YTH:
                    str = "审核退回";
                    break;
                case CO_STATUS_YZF:
                    str = "作废";
                    break;
            }
        }

        return str;
    }

    /**
     * Labels for the payment check codes; only "10" and "20" have text.
     */
    public static String getCargoIfConfirmStatusStr(String status) {
        String str = Global.getInstance().isDebug() ? "未知" : "";

        if (status != null) {
            switch (status) {
                case SIC_STATUS_HKZ:
                    str = "核款中";
                    break;
                case SIC_STATUS_YHK:
                    str = "已核款";
                    break;
            }
        }

        return str;
    }

    /**
     * Uses the same codes as the cargo lookup, but the dispatch labels are fixed whatever the
     * mode. "90" is not matched here, so it gets the fallback.
     */
    public static String getCarrierOrderStatusStr(String status) {

        String str = Global.getInstance().isDebug() ? "未知" : "";

        if (status != null) {

            switch (status) {
                case CO_STATUS_DJD:
                    str = "待接单";
                    break;
                case CO_STATUS_DDD:
                    str = "待调度";
                    break;
                case CO_STATUS_DDZ:
                    str = "调度中";
                    break;
                case CO_STATUS_YSZ:
                    str = "运输中";
                    break;
                case CO_STATUS_DJS:
                    str = "待结算";
                    break;
                case CO_STATUS_YWC:
                    str = "完成";
                    break;
                case CO_STATUS_YZF:
                    str = "作废";
                    break;
            }
        }

        return str;
    }

    /**
     * Reads the DO codes, so "30" here means awaiting unloading rather than in transit.
     */
    public static String getDriverOrderStatusStr(String status) {
        String str = Global.getInstance().isDebug() ? "未知" : "";

        if (status != null) {

            switch (status) {
                case DO_STATUS_DJD:
                    str = "待接单";
                    break;
                case DO_STATUS_DZC:
                    str = "待装车";
                    break;
                case DO_STATUS_DXC:
                    str = "待卸车";
                    break;
                case DO_STATUS_DJS:
                    str = "待结算";
                    break;
                case DO_STATUS_YWC:
                    str = "完成";
                    break;
                case DO_STATUS_YZF:
                    str = "作废";
                    break;
            }
        }

        return str;
    }

    public static String getDriverOrderReceiptStatusStr(String status) {

        String str = Global.getInstance().isDebug() ? "未知" : "";
        // A null status returns the fallback early instead of reaching the switch, which would
        // throw on a null String.
        if (status == null) {
            return str;
        }

        switch (status) {
            case DR_STATUS_DSH:
                str = "待审核";
                break;
            case DR_STATUS_SHZ:
                str = "审核中";
                break;
            case DR_STATUS_YTG:
                str = "审核通过";
                break;
            case DR_STATUS_DSC:
                str = "立即上传";
                break;
            case DR_STATUS_YTH:
                str = "审核退回";
                break;
            case DR_STATUS_YZF:
                str = "已作废";
                break;
        }

        return str;
    }

    /**
     * Credential review codes: "99" here means frozen, while in the order groups it means voided.
     */
    public static class CredentialStatus {

        public static final String CR_STATUS_DSH = "10"; // 待审核
        public static final String CR_STATUS_SHZ = "20"; // 审核中
        public static final String CR_STATUS_YTG = "30"; // 已通过
        public static final String CR_STATUS_YTH = "90"; // 已退回
        public static final String CR_STATUS_YDJ = "99"; // 已冻结

        /**
         * status must not be null, because a switch on a null String throws NullPointerException.
         */
        public static String getString(String status) {
            String str = Global.getInstance().isDebug() ? "未知" : "";
            switch (status) {
                case CR_STATUS_DSH:
                    str = "待审核";
                    break;
                case CR_STATUS_SHZ:
                    str = "审核中";
                    break;
                case CR_STATUS_YTG:
                    str = "审核通过";
                    break;
                case CR_STATUS_YTH:
                    str = "审核退回";
                    break;
                case CR_STATUS_YDJ:
                    str = "已冻结";
                    break;
            }
            return str;
        }
    }

    public static class MyVehicleStatus{

        public static final String MY_VEHICLE_STATUS_DSH = "10"; //待审核
        public static final String MY_VEHICLE_STATUS_SHZ = "20"; //审核中
        public static final String MY_VEHICLE_STATUS_SHTG = "30"; //审核通过
        public static final String MY_VEHICLE_STATUS_SHTH = "90"; //审核退回
        public static final String MY_VEHICLE_STATUS_YDJ = "99"; //已冻结

        public static String getString(String status){
            // status must not be null here either, for the same switch reason.
            String s = Global.getInstance().isDebug() ? "未知" : "";
            switch (status)
            {
                case MY_VEHICLE_STATUS_DSH:
                    s = "待审核"; break;
                case MY_VEHICLE_STATUS_SHZ:
                    s = "审核中"; break;
                case MY_VEHICLE_STATUS_SHTG:
                    // Approved vehicles show no label at all, in debug builds too, unlike
                    // unmatched codes.
                    s = ""; break;
                case MY_VEHICLE_STATUS_SHTH:
                    s = "审核退回"; break;
                case MY_VEHICLE_STATUS_YDJ:
                    s = "已冻结"; break;
            }
            return s;
        }

        /**
         * Unmatched codes stay Color.RED. The pending, in-review and approved codes share one
         * color resource, and the returned and frozen codes share another; each is resolved
         * against the context's theme. status must not be null.
         */
        public static int getStringColor(Context context, String status){
            int color = Color.RED;
            switch (status)
            {
                case MY_VEHICLE_STATUS_DSH:
                    color = ResourcesCompat.getColor(context.getResources(),
                            R.color.cff7e33, context.getTheme()); break;
                case MY_VEHICLE_STATUS_SHZ:
                    color = ResourcesCompat.getColor(context.getResources(),
                            R.color.cff7e33, context.getTheme()); break;
                case MY_VEHICLE_STATUS_SHTG:
                    color = ResourcesCompat.getColor(context.getResources(),
                            R.color.cff7e33, context.getTheme()); break;
                case MY_VEHICLE_STATUS_SHTH:
                    color = ResourcesCompat.getColor(context.getResources(),
                            R.color.cfd3636, context.getTheme()); break;
                case MY_VEHICLE_STATUS_YDJ:
                    color = ResourcesCompat.getColor(context.getResources(),
                            R.color.cfd3636, context.getTheme()); break;
            }
            return color;
        }
    }

    public static class PendingOrderStatus {

        public static final String PO_STATUS_DSX = "10"; // 待生效
        public static final String PO_STATUS_YSX = "20"; // 已生效
        public static final String PO_STATUS_BFSX = "30"; // 部分生效
        public static final String PO_STATUS_YSB = "90"; // 已失败
        public static final String PO_STATUS_YGB = "99"; // 已关闭

        /**
         * Follows the same fallback rule as the other label lookups, and status must not be null.
         */
        public static String getString(String status) {

            String str = Global.getInstance().isDebug() ? "未知" : "";

            switch (status) {
                case PO_STATUS_DSX:
                    str = "待生效";
                    break;
                case PO_STATUS_YSX:
                    str = "已生效";
                    break;
                case PO_STATUS_BFSX:
                    str = "部分生效";
                    break;
                case PO_STATUS_YSB:
                    str = "失败";
                    break;
                case PO_STATUS_YGB:
                    str = "关闭";
                    break;
            }
            return str;
        }
    }
}
