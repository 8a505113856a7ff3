/*
 * Extracts the loss limit, loss unit, goods price and price unit from cargo, carrier or driver
 * order details. Each overload returns null when the details have isCalcLoss false, so callers
 * must check the result for null before reading it.
 */
package com.galnovex.lmp.entity;

/**
 * 简单的损耗信息
 *
 */
public class SimpleLossInfo {
    public String maxLoss;  // 损耗
    public String unit;     // 损耗单位
    public String goodsPrice;   // 货物价格
    public String goodsPriceUnit;   // 货物价格单位

    public static SimpleLossInfo createFrom(CargoOrderDetails details) {
        // An order without loss calculation yields null rather than an empty object.
        if (!details.isCalcLoss) {
            return null;
        }
        SimpleLossInfo info = new SimpleLossInfo();
        info.maxLoss = details.maxLoss;
        info.unit = details.lossUnit;
        info.goodsPrice = details.goodsPrice;
        info.goodsPriceUnit = details.goodsPriceUnit;
        return info;
    }

    /**
     * 根据承运人订单创建
     *
     * @param details
     * @return
     */
    public static SimpleLossInfo createFrom(CarrierOrderDetails details) {
        if (!details.isCalcLoss) {
            return null;
        }
        SimpleLossInfo info = new SimpleLossInfo();
        // The same four-field copy as the cargo overload; the strings are copied as they are.
        info.maxLoss = details.maxLoss;
        info.unit = details.lossUnit;
        info.goodsPrice = details.goodsPrice;
        info.goodsPriceUnit = details.goodsPriceUnit;
        return info;
    }

    /**
     * 根据司机订单详情创建
     *
     * @param details
     * @return
     */
    public static SimpleLossInfo createFrom(DriverOrderDetails details) {
        if (!details.isCalcLoss) {
            return null;
        }
        SimpleLossInfo info = new SimpleLossInfo();
        // Same copy again, here from driver order details.
        info.maxLoss = details.maxLoss;
        info.unit = details.lossUnit;
        info.goodsPrice = details.goodsPrice;
        info.goodsPriceUnit = details.goodsPriceUnit;
        return info;
    }
}
