/*
 * Builds the remarks block of an order: whether it is designated, an optional deadline and the
 * remark text. The deadline is kept as a raw string and is only parsed and reformatted in
 * getDeadline. getRemarks substitutes a fixed label when no remark was entered.
 */
package com.galnovex.lmp.entity;

import android.text.TextUtils;

import com.galnovex.lmp.global.Constant;
import com.galnovex.lmp.global.DateFormatHelper;

/**
 * 简单的备注信息
 *
 */
public class SimpleRemarks {
    public boolean isDesignate = true;  // 是否指派
    public String deadline; // deadline
    public String remarks;  // 备注

    /**
     * 根据货源订单创建
     *
     * @param details
     * @return
     */
    public static SimpleRemarks createFrom(CargoOrderDetails details) {
        SimpleRemarks remarks = new SimpleRemarks();
        // Grab-single and bidding orders are not designated and carry a deadline; any other mode
        // keeps isDesignate true and deadline null.
        if (details.getDistModeEnum() == Constant.DistMode.GrabSingle || details.getDistModeEnum() == Constant.DistMode.Bidding) {
            remarks.isDesignate = false;
            remarks.deadline = details.deadline;
        }
        remarks.remarks = details.remarks;
        return remarks;
    }

    /**
     * 根据承运人创建
     *
     * @param details
     * @return
     */
    public static SimpleRemarks createFrom(CarrierOrderDetails details) {
        SimpleRemarks remarks = new SimpleRemarks();
        if (details.getDistModeEnum() == Constant.DistMode.GrabSingle || details.getDistModeEnum() == Constant.DistMode.Bidding) {
            remarks.isDesignate = false;
            remarks.deadline = details.deadline;
        }
        remarks.remarks = details.remarks;
        return remarks;
    }

    /**
     * 根据司机创建
     *
     * @param details
     * @return
     */
    public static SimpleRemarks createFrom(DriverOrderDetails details) {
        SimpleRemarks remarks = new SimpleRemarks();
        // Driver orders are always designated, and only grab-single copies the deadline, so a
        // bidding driver order has none.
        remarks.isDesignate = true;
        if (details.getDistModeEnum() == Constant.DistMode.GrabSingle) {
            remarks.deadline = details.deadline;
        }
        remarks.remarks = details.remarks;
        return remarks;
    }

    public String getDeadline() {
        if (TextUtils.isEmpty(deadline)) {
            // Returns null for an empty or missing deadline. Otherwise the value is parsed with
            // the sdf_yyyy_MM_dd_HH_mm_ss formatter and reformatted in the default format.
            return null;
        } else {
            return DateFormatHelper.formatDateTime(DateFormatHelper.fromDateTime(deadline, DateFormatHelper.sdf_yyyy_MM_dd_HH_mm_ss));
        }
    }

    public String getRemarks() {
        return TextUtils.isEmpty(remarks) ? "未填写" : remarks;
    }
}
