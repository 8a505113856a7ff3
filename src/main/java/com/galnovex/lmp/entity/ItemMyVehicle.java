/*
 * Row for one of the user's vehicles, with every field held as a string. dummy() fills license,
 * length, capacity, status and type, but leaves id, category and driverName null.
 */
package com.galnovex.lmp.entity;

public class ItemMyVehicle extends Entity {

  //"license": "车牌照",
  //"length": "12",
  //"carryingCapacity": "30",
  //"status": "10",
  //"type": "10"

  public String id;
  public String license;
  public String length;
  public String carryingCapacity;
  public String status;
  public String category;//种类

  public String driverName;
  public String type;//类型

  public static ItemMyVehicle dummy() {
    ItemMyVehicle vehicle = new ItemMyVehicle();
    vehicle.license = "车牌照";
    vehicle.length = "12";
    vehicle.carryingCapacity = "30";
    vehicle.status = "10";
    vehicle.type = "10";

    return vehicle;
  }
}
