/*
 * Models a cargo order as a cargo owner posts it. Fields are grouped into distribution, basic,
 * goods, transport, settlement and remarks, and almost all are strings. getDistModeEnum turns the
 * distMode string into Constant.DistMode on demand, and isGrabSingle builds on it. dummy fills
 * every group with fixed values, including two address objects and dates formatted from the
 * current time.
 */
package com.galnovex.lmp.entity;

import com.galnovex.lmp.global.Constant;
import com.galnovex.lmp.global.DateFormatHelper;

/**
 * 货主 发布货物信息 订单
 */
public class CargoOrder extends Entity
{
    //<editor-fold desc="分发模式">
    public String orderId;

    public String pkCustomer;
    public String customerName;

    /**
     * Raw distribution mode code; read it through getDistModeEnum rather than comparing strings.
     */
    public String distMode;

    public String driverName;
    public String driverCard;
    public String driverVehlicense;
    public String driverTrailer;
    public String driverMobile;
    //</editor-fold>

    //<editor-fold desc="基本信息">
    public String deadline;
    //</editor-fold>

    //<editor-fold desc="货物信息">
    public AddressDetails loadAddress;
    public AddressDetails unloadAddress;
    public String distance;
    public String cargoType;//类目
    public String pkMaterial;//材质
    public String cargoName;
    public String cargoCount;
    public String unit;
    public String price;
    public String priceUnit;
    //</editor-fold>

    //<editor-fold desc="运输">
    public boolean isCalcLoss;
    public String maxLoss;
    public String lossUnit;
    public String goodsPrice;
    public String goodsPriceUnit;
    public String truckType;
    public String truckLength;
    public String truckNum;
    public String loadDate;
    public String loadContacts;
    public String loadCtsPhone;
    public String unloadDate;
    public String unloadContacts;
    public String unloadCtsPhone;
    //</editor-fold>

    //<editor-fold desc="结算">
    public String settleType;
    public String payType;
    public String payPeriod;
    //</editor-fold>

    //<editor-fold desc="备注">
    public String remarks;
    //</editor-fold>

    public Constant.DistMode getDistModeEnum()
    {
        return Constant.DistMode.parse(distMode);
    }

    /**
     * Uses == since enum constants are singletons; a null or different mode gives false.
     */
    public boolean isGrabSingle()
    {
        return Constant.DistMode.GrabSingle == getDistModeEnum();
    }

    /**
     * Returns a new order on every call, in Dispatch mode, with two Beijing addresses and codes
     * for cargo type, units, truck and settlement.
     */
    public static CargoOrder dummy()
    {
        CargoOrder cargoOrder = new CargoOrder();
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
        cargoOrder.cargoType = "9630";
        cargoOrder.cargoName = "名称qq";
        cargoOrder.cargoCount = "100";
        cargoOrder.unit = "pkg";
        cargoOrder.price = "100";
        cargoOrder.priceUnit = "n_pkg";
        cargoOrder.isCalcLoss = true;
        cargoOrder.maxLoss = "1";
        cargoOrder.lossUnit = "n_pkg";
        cargoOrder.goodsPrice = "100";
        cargoOrder.goodsPriceUnit = "n_pkg";
        cargoOrder.truckType = "H03";
        cargoOrder.truckLength ="13.5";
        cargoOrder.truckNum = "1";
        // The load date is now plus a random 0 to 100 ms, formatted as year-month-day
        // hour-minute-second.
        cargoOrder.loadDate = DateFormatHelper.formatDateTime((long) (System.currentTimeMillis()+Math.random()*100), DateFormatHelper.sdf_yyyy_MM_dd_HH_mm_ss);
        cargoOrder.loadContacts = "aaa";
        cargoOrder.loadCtsPhone = "13312345678";
        // The unload date adds up to 10,000,000 ms (about 2.8 hours), so it normally falls after
        // the load date.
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
