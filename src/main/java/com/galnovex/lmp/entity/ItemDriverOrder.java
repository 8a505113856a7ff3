/*
 * List row for a driver order with addresses, a selection flag, and helpers that read the raw
 * status, the container flag and the distribution mode.
 */
package com.galnovex.lmp.entity;

import com.galnovex.lmp.global.Constant;

public class ItemDriverOrder extends Entity {

  public String no;
  public String odrType;//Order.DistMode -> 配送/指派/定向
  public String goodsName;
  public String count;
  public String unit;
  public String status;//Status.DriverOrder
  public String completeDate;
  /**
   * Starts false, and nothing in this class changes it.
   */
  public boolean sel = false;
  public String ifContainer;
  public AddressDetails loadAddress;
  public AddressDetails unloadAddress;

  public static ItemDriverOrder dummy() {
    ItemDriverOrder order = new ItemDriverOrder();
    order.no = "4647457457456";
    order.goodsName = "龟苓膏";
    order.unit = "吨";
    order.status = "30";

    order.loadAddress = new AddressDetails();
    order.loadAddress.province = "北京市";
    order.loadAddress.city = "北京市";
    order.loadAddress.area = "东城区";
    order.loadAddress.address = "123";

    order.unloadAddress = new AddressDetails();
    order.unloadAddress.province = "北京市";
    order.unloadAddress.city = "北京市";
    order.unloadAddress.area = "西城区";
    order.unloadAddress.address = "321";
    order.odrType = "配送";

    return order;
  }

  /**
   * Compares the raw status code, so a null status gives false.
   */
  public boolean isPreLoad() {
    return "20".equals(status);
  }

    /**
     * Only the exact string "1" means container; null, "0" or any other value gives false.
     */
    public boolean ifContainer(){
        return "1".equals(ifContainer);
    }

  public Constant.DistMode getDistModeEnum() {
    return Constant.DistMode.parse(odrType);
  }
}
