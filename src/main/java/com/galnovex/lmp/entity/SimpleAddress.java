/*
 * Flat pair of load and unload addresses, each split into province, city, area and detail. It is
 * built empty, from two AddressDetails, or as a sample.
 */
package com.galnovex.lmp.entity;

//一段地址的操作太过频繁，需要单独列出统一管理
public class SimpleAddress {

  public String loadProvince;
  public String loadCity;
  public String loadArea;
  public String loadDetail;

  public String unloadProvince;
  public String unloadCity;
  public String unloadArea;
  public String unloadDetail;

  /**
   * Every part starts as an empty string, so a fresh instance has no nulls until its fields are
   * overwritten.
   */
  public SimpleAddress() {
    loadProvince = "";
    loadCity = "";
    loadArea = "";
    loadDetail = "";

    unloadProvince = "";
    unloadCity = "";
    unloadArea = "";
    unloadDetail = "";
  }

  public static SimpleAddress dummy() {
    SimpleAddress address = new SimpleAddress();
    address.loadProvince = "山东省";
    address.loadCity = "烟台市";
    address.loadArea = "芝罘区";
    address.loadDetail = "大海阳路15号";

    address.unloadProvince = "山东省";
    address.unloadCity = "烟台市";
    address.unloadArea = "开发区";
    address.unloadDetail = "长江路35号";

    return address;
  }

  /**
   * Copies the four parts of each address field by field. A null argument throws
   * NullPointerException, and null parts inside an argument replace the empty defaults.
   */
  public static SimpleAddress createFrom(AddressDetails loadAddr, AddressDetails unloadAddr) {

    SimpleAddress simpleAddr = new SimpleAddress();
    simpleAddr.loadProvince = loadAddr.province;
    simpleAddr.loadCity = loadAddr.city;
    simpleAddr.loadArea = loadAddr.area;
    simpleAddr.loadDetail = loadAddr.address;

    simpleAddr.unloadProvince = unloadAddr.province;
    simpleAddr.unloadCity = unloadAddr.city;
    simpleAddr.unloadArea = unloadAddr.area;
    simpleAddr.unloadDetail = unloadAddr.address;

    return simpleAddr;
  }
}
