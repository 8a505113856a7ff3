/*
 * Truck option for dispatch with plate number, vehicle type, and the id and name of its assigned
 * driver.
 */
package com.galnovex.lmp.entity;

public class DispatchTruck extends Entity
{
    public String no; //编号
    public String plateNo;
    public String vehType;//车辆类型
    public String driver;//司机
    public String driverName;//司机名称
}
