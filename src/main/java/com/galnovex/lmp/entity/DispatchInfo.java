/*
 * One dispatch row pairing truck, trailer and driver ids with a count and remarks; @Exclude fields
 * hold the deletion flag, position and matching display labels.
 */
package com.galnovex.lmp.entity;

import com.galnovex.net.Exclude;

import java.math.BigDecimal;

public class DispatchInfo extends Entity
{
    @Exclude
    public boolean isDelete = false;
    @Exclude
    public int index = -1; //记录自己是列表中哪一行

    public String truck;
    @Exclude
    public String truckLicense;
    public String trailer;
    @Exclude
    public String trailerLicense;
    public String driver;
    @Exclude
    public String driverName;
    public BigDecimal count;
    public String remarks;
}
