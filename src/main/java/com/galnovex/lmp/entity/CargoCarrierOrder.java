/*
 * Public-field record of a carrier order line; only creditLevel is numeric, every other field is a
 * string.
 */
package com.galnovex.lmp.entity;

public class CargoCarrierOrder extends Entity
{
    public String carrierId;
    public String name;
    public String photo;
    public String count;
    public String unit;
    public String status;
    public String no;
    public int creditLevel;
}
