/*
 * Extends the posted cargo order with its number, status, remaining time and count, and milestone
 * times. Each milestone getter returns its time string when present and otherwise falls back to a
 * status text from Status, so a view can fill the same slot either way. dummy builds an order
 * whose cargo type, units and truck type are readable text rather than the codes CargoOrder.dummy
 * uses.
 */
package com.galnovex.lmp.entity;

import android.text.TextUtils;

import com.galnovex.lmp.global.Constant;
import com.galnovex.lmp.global.DateFormatHelper;
import com.galnovex.lmp.global.Status;

/**
 * 货主 发布货物信息 订单详情
 */
public class CargoOrderDetails extends CargoOrder
{
    public String no;
    public String status;
    public String timeLeft;
    public String countLeft;

    public String auditTime;
    public String distributeTime;
    public String dispatchTime;
    public String unloadTime;
    public String createTime;

    /**
     * A null or empty auditTime yields the text for the current status instead of a time.
     */
    public String getAuditTime()
    {
        return TextUtils.isEmpty(auditTime) ? Status.getCargoOrderStatusStr(status) : auditTime;
    }

    /**
     * Unlike the other milestone getters, its fallback also passes the parsed distribution mode,
     * so the text can differ by mode.
     */
    public String getDistributeTime()
    {
        return TextUtils.isEmpty(distributeTime) ? Status.getCargoOrderStatusStr(status, getDistModeEnum()) : distributeTime;
    }

    public String getDispatchTime()
    {
        // dispatchTime and unloadTime fall back in the same way, without the mode.
        return TextUtils.isEmpty(dispatchTime) ? Status.getCargoOrderStatusStr(status) : dispatchTime;
    }

    public String getUnloadTime()
    {
        return TextUtils.isEmpty(unloadTime) ? Status.getCargoOrderStatusStr(status) : unloadTime;
    }

    /**
     * Sets the same fields as CargoOrder.dummy plus no, status "10" and the left values "61", with
     * readable text in place of the type, unit, price-unit and truck codes.
     */
    public static CargoOrderDetails dummy()
    {
        CargoOrderDetails cargoOrder = new CargoOrderDetails();
        cargoOrder.no = "xxxxxxxxxxxxxxxxxxxxxxx";
        cargoOrder.status = "10";
        cargoOrder.timeLeft = "61";
        cargoOrder.countLeft = "61";
        cargoOrder.distMode = Constant.DistMode.Dispatch.getValue();
        cargoOrder.loadAddress = new AddressDetails();
        cargoOrder.loadAddress.province = "北京市";
        cargoOrder.loadAddress.city = "北京市";
        cargoOrder.loadAddress.area = "东城区";
        cargoOrder.loadAddress.address = "111";
        cargoOrder.unloadAddress = new AddressDetails();
        cargoOrder.unloadAddress.province = "北京市";
        cargoOrder.unloadAddress.city = "北京市";
        cargoOrder.unloadAddress.area = "西城区";
        cargoOrder.unloadAddress.address = "222";
        cargoOrder.distance = "100";
        cargoOrder.cargoType = "水产品";
        cargoOrder.cargoName = "名称qq";
        cargoOrder.cargoCount = "100";
        cargoOrder.unit = "件";
        cargoOrder.price = "100";
        cargoOrder.priceUnit = "元/件";
        cargoOrder.isCalcLoss = true;
        cargoOrder.maxLoss = "1";
        cargoOrder.lossUnit = "件";
        cargoOrder.goodsPrice = "100";
        cargoOrder.goodsPriceUnit = "元/件";
        cargoOrder.truckType = "封闭货车";
        cargoOrder.truckLength ="13.5";
        cargoOrder.truckNum = "1";
        cargoOrder.loadDate = DateFormatHelper.formatDateTime((long) (System.currentTimeMillis()+Math.random()*100), DateFormatHelper.sdf_yyyy_MM_dd_HH_mm_ss);
        cargoOrder.loadContacts = "aaa";
        cargoOrder.loadCtsPhone = "13312345678";
        cargoOrder.unloadDate = DateFormatHelper.formatDateTime((long) (System.currentTimeMillis()+Math.random()*10000000), DateFormatHelper.sdf_yyyy_MM_dd_HH_mm_ss);
        cargoOrder.unloadContacts = "bbb";
        cargoOrder.unloadCtsPhone = "13412345678";
        cargoOrder.settleType = "30";
        cargoOrder.payType = "39";
        cargoOrder.payPeriod = "2";
        cargoOrder.remarks = "balaclava";
        return cargoOrder;
    }
}
