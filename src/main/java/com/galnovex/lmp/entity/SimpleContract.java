/*
 * Holds one loading or unloading contact (name, phone and time) for showing on an order. The three
 * createFrom overloads build it from cargo, carrier or driver order details. Each one first calls
 * the one-argument constructor, which presets the name, the phone and the current time. It then
 * overwrites all three with the load or unload fields of the details, chosen by isUnload. When
 * isPending is true, getName and getPhone return masked text instead of the stored values, while
 * getDateTime always formats the stored time.
 */
package com.galnovex.lmp.entity;

import com.galnovex.lmp.global.DateFormatHelper;
import com.galnovex.utils.ParseUtil;

/**
 * 简单的装卸货联系人
 */
public class SimpleContract {
    /**
     * When true, the name and phone getters return masked text; only the five-argument constructor
     * sets it, and the factories leave it false.
     */
    public boolean isPending = false;
    public boolean isUnload = false;
    public String name; // 装卸货联系人
    public String phone;// 装卸货联系人电话
    /**
     * Epoch milliseconds; the factories parse the order's date string with the
     * sdf_yyyy_MM_dd_HH_mm_ss formatter and take getTime() of the result.
     */
    public long dateTime;// 装卸货时间

    /**
     * 根据货源订单创建
     *
     * @param details
     */
    public static SimpleContract createFrom(CargoOrderDetails details, boolean isUnload) {
        SimpleContract contract = new SimpleContract(isUnload);
        // false picks the load fields and true the unload fields; the other two overloads branch
        // the same way.
        if (!isUnload) {
            contract.name = details.loadContacts;
            contract.phone = details.loadCtsPhone;
            contract.dateTime = ParseUtil.parseDateSafe(details.loadDate, DateFormatHelper.sdf_yyyy_MM_dd_HH_mm_ss).getTime();
        } else {
            contract.name = details.unloadContacts;
            contract.phone = details.unloadCtsPhone;
            contract.dateTime = ParseUtil.parseDateSafe(details.unloadDate, DateFormatHelper.sdf_yyyy_MM_dd_HH_mm_ss).getTime();
        }
        return contract;
    }

    /**
     * 根据承运人订单创建
     *
     * @param details
     * @param isUnload
     * @return
     */
    public static SimpleContract createFrom(CarrierOrderDetails details, boolean isUnload) {
        SimpleContract contract = new SimpleContract(isUnload);
        if (!isUnload) {
            contract.name = details.loadContacts;
            contract.phone = details.loadCtsPhone;
            contract.dateTime = ParseUtil.parseDateSafe(details.loadDate, DateFormatHelper.sdf_yyyy_MM_dd_HH_mm_ss).getTime();
        } else {
            contract.name = details.unloadContacts;
            contract.phone = details.unloadCtsPhone;
            contract.dateTime = ParseUtil.parseDateSafe(details.unloadDate, DateFormatHelper.sdf_yyyy_MM_dd_HH_mm_ss).getTime();
        }
        return contract;
    }

    /**
     * 根据司机订单创建
     *
     * @param details
     * @param isUnload
     * @return
     */
    public static SimpleContract createFrom(DriverOrderDetails details, boolean isUnload) {
        SimpleContract contract = new SimpleContract(isUnload);
        if (!isUnload) {
            contract.name = details.loadContacts;
            contract.phone = details.loadCtsPhone;
            contract.dateTime = ParseUtil.parseDateSafe(details.loadDate, DateFormatHelper.sdf_yyyy_MM_dd_HH_mm_ss).getTime();
        } else {
            contract.name = details.unloadContacts;
            contract.phone = details.unloadCtsPhone;
            contract.dateTime = ParseUtil.parseDateSafe(details.unloadDate, DateFormatHelper.sdf_yyyy_MM_dd_HH_mm_ss).getTime();
        }
        return contract;
    }

    /**
     * Sets a preset name and phone that differ for load and unload, and stamps the current time;
     * every factory overwrites all three afterwards.
     */
    public SimpleContract(boolean isUnload) {
        this.isUnload = isUnload;
        if (isUnload) {
            name = "阿纳海姆电子股份有限公司";
            phone = "13800001234";
        } else {
            name = "王大锤";
            phone = "13800005678";
        }
        dateTime = System.currentTimeMillis();
    }

    public SimpleContract(boolean isPending, boolean isUnload, String name, String phone, long dateTime) {
        this.isPending = isPending;
        this.isUnload = isUnload;
        this.name = name;
        this.phone = phone;
        this.dateTime = dateTime;
    }

    public boolean isPending() {
        return isPending;
    }

    public String getName() {
        // A pending contact shows "***" instead of the real name; getPhone masks the phone the
        // same way.
        if (isPending) {
            return "***";
        } else {
            return name;
        }
    }

    public String getPhone() {
        if (isPending) {
            return "*** **** ****";
        } else {
            return phone;
        }
    }

    /**
     * Not masked when pending; the stored millis go through DateFormatHelper's default format.
     */
    public String getDateTime() {
        return DateFormatHelper.formatDateTime(dateTime);
    }
}
