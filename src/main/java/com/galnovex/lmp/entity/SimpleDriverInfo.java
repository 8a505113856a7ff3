/*
 * Copies the driver's plate, trailer, name, mobile and card fields out of cargo order details into
 * a small holder for display.
 */
package com.galnovex.lmp.entity;

/**
 * 简单的司机信息
 *
 */
public class SimpleDriverInfo {
    public String driverVehlicense; // 车牌号
    public String driverTrailer;    // 车厢号
    public String driverName;   // 司机姓名
    public String driverMobile; // 司机电话
    public String driverCard;   // 身份证号
    
    
    /**
     * Each value is copied as it is, so nulls pass through unchanged.
     */
    public static SimpleDriverInfo createFrom(CargoOrderDetails details) {
        SimpleDriverInfo info = new SimpleDriverInfo();
        info.driverVehlicense = details.driverVehlicense;
        info.driverTrailer = details.driverTrailer;
        info.driverName = details.driverName;
        info.driverMobile = details.driverMobile;
        info.driverCard = details.driverCard;
        return info;
    }
}
