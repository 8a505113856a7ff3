package com.galnovex.lmp.entity;

/**
 * Every value is kept as the string the JSON gives. The status codes are listed beside the status
 * field.
 */
public class ItemBiddingOrder extends Entity {


  /**
   * "updDatetime": 1566282227000,
   * "goodsName":
   * "loadAddress": { "province", "city", "area", "address" },
   * "unloadAddress": { "province", "city", "area", "address" },
   * "unit": "吨",
   * "biddingPrice": 4564,
   * "priceUnit": "吨",
   * "biddingDate": 1566282348000,
   */

  public String no;// 485876151563886654
  public String goodsName;
  public AddressDetails loadAddress;
  public AddressDetails unloadAddress;
  public String unit;
  public String count;
  public String biddingPrice;//投标总金额
  public String priceUnit;//单位
  /**
   * Held as a preformatted string, not as the epoch millis shown in the JSON sample above.
   */
  public String biddingDate;//yy/MM/dd HH:mm
  public String status;//00 投标中 10 物流公司已中标 20 承运商已确认中标 30 承运商已拒绝 40：已分配 50：已完成

  /**
   * Placeholder data with status "30". count, priceUnit and biddingDate stay null.
   */
  public static ItemBiddingOrder dummy() {
    ItemBiddingOrder order = new ItemBiddingOrder();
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

    order.biddingPrice = "12.5";

    return order;
  }
}
