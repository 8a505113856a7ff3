/*
 * List row for a carrier order, holding cargo fields, addresses and three int tallies of its
 * driver orders by stage. Its getters format the counts and turn the tallies into strings.
 */
package com.galnovex.lmp.entity;

import com.galnovex.lmp.global.Formatter;

import java.math.BigDecimal;

public class ItemCarrierOrder extends Entity {

  public String no;
  public String odrType;//Order.DistMode
  public String goodsName;
  public String count;
  public BigDecimal countLeft;
  public String unit;

  /**
   * The tallies default to 0 and stay there unless set. The ...NumStr getters render them with
   * String.valueOf, so 0 shows as "0".
   */
  public int notAcceptedNum;
  public int acceptedNum;
  public int loadedNum;


  /**
   * This is a separate string and is not derived from the three tallies in this class.
   */
  public String totalDriverOrders;
  public String status;//Status.CarrierOrder

  public AddressDetails loadAddress;
  public AddressDetails unloadAddress;

  public static ItemCarrierOrder dummy() {
    ItemCarrierOrder order = new ItemCarrierOrder();
    order.no = "4647457457456";
    order.odrType = "指派";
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

  public String getNotAcceptedNumStr() { return String.valueOf(notAcceptedNum); }

  public String getAcceptedNumStr() { return String.valueOf(acceptedNum); }

  public String getLoadedNumStr() { return String.valueOf(loadedNum); }
}
