/*
 * Holds the settlement type, payment type and payback period copied from cargo or carrier order
 * details.
 */
package com.galnovex.lmp.entity;

import com.galnovex.utils.ParseUtil;

/**
 * 简单的结算信息
 *
 */
public class SimpleSettleInfo {
    public String name = "以实收数结算";   // 结算类型
    public String pay = "票据";  // 支付类型
    /**
     * These defaults apply only to an instance built directly, because both factories overwrite
     * all three fields.
     */
    public int period = 30;  // 回款周期

    /**
     * 根据货源订单创建
     *
     * @param details
     * @return
     */
    public static SimpleSettleInfo createFrom(CargoOrderDetails details) {
        SimpleSettleInfo info = new SimpleSettleInfo();
        info.name = details.settleType;
        info.pay = details.payType;
        // payPeriod arrives as a string and goes through ParseUtil.parseInt to become the int
        // period.
        info.period = ParseUtil.parseInt(details.payPeriod);
        return info;
    }

    /**
     * 根据承运人订单创建
     *
     * @param details
     * @return
     */
    public static SimpleSettleInfo createFrom(CarrierOrderDetails details) {
        SimpleSettleInfo info = new SimpleSettleInfo();
        info.name = details.settleType;
        info.pay = details.payType;
        info.period = ParseUtil.parseInt(details.payPeriod);
        return info;
    }
}
