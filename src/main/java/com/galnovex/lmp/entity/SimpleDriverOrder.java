/*
 * Represents one driver order row and maps its status code both to display text and to a completed
 * flag.
 */
package com.galnovex.lmp.entity;

import com.galnovex.lmp.global.Status;
import com.galnovex.net.Exclude;

/**
 * 司机单
 *
 */
public class SimpleDriverOrder extends Entity {
    public String no;
    public String name;
    public String plateNo;
    public String count;
    public String unit;
    public String status;
    public String avatar;

    @Exclude
    public boolean showStatus = true;
    @Exclude
    public boolean clickable = false;

    public static SimpleDriverOrder dummy() {
        SimpleDriverOrder order = new SimpleDriverOrder();
        order.no = "xxxxxxxxxxxx";
        order.name = "xxx";
        order.plateNo = "xxxxxxxx";
        order.count = "30";
        order.unit = "吨";
        order.status = "30";
        return order;
    }

    public String getStatus() {
        return Status.getDriverOrderStatusStr(status);
    }

    public boolean isCompleted() {
        // Status codes 40 and 50 both count as completed; any other code, or null, does not.
        return "50".equals(status) || "40".equals(status);
    }
}
