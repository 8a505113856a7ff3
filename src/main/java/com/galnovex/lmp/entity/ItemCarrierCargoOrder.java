/*
 * List row for a carrier-side cargo order with load and unload addresses. Its getters pass count
 * (a string) and countLeft (a BigDecimal) to the matching Formatter.formatCount overload for
 * display.
 */
package com.galnovex.lmp.entity;

import com.galnovex.lmp.global.Formatter;

import java.math.BigDecimal;

public class ItemCarrierCargoOrder extends Entity {

  public String no;
  public String odrType;//Order.DistMode -> 配送/指派/定向
  public String goodsName;
  public String count;
  public BigDecimal countLeft;
  public String unit;
  public String status;//Status.CarrierCargoOrder

  public AddressDetails loadAddress;
  public AddressDetails unloadAddress;

  /**
   * The sample leaves count and countLeft null, so both getters hand null to the formatter when
   * called on it.
   */
  public static ItemCarrierCargoOrder dummy() {
    ItemCarrierCargoOrder order = new ItemCarrierCargoOrder();
    order.no = "4647457457456";
    order.odrType = "20";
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

    return order;
  }

  public String getCount() {
    return Formatter.formatCount(count);
  }

  public String getCountLeft() { return Formatter.formatCount(countLeft); }
}
