/*
 * One designation row: carrier, mode, count, price and remarks, plus @Exclude fields holding the
 * row's deletion flag, position, display name and raw text input.
 */
package com.galnovex.lmp.entity;

import com.galnovex.net.Exclude;

import java.math.BigDecimal;

public class DesignateInfo extends Entity
{
    @Exclude
    public boolean isDelete = false;
    @Exclude
    public int index = -1; //记录自己是列表中哪一行

    public String carrier;
    @Exclude
    public String carrierName;
    public String distMode;
    public BigDecimal count;
    public String price;
    public String remarks;

    @Exclude
    public String strCount;
    @Exclude
    public String strPrice;
}
