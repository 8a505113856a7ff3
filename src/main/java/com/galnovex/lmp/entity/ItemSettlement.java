/*
 * Settlement list row with every field held as a string. dummy() fills the number, carrier,
 * vehicle, quantity, unit and amount with sample text.
 */
package com.galnovex.lmp.entity;

import java.util.Random;

public class ItemSettlement extends Entity {

  /**
   * amount: "10000.00",
   * no: "1452251478552",
   * quantity: "50.00",
   * unit: "吨",
   */

  public String no;
  public String carrier;
  public String vehicle;
  public String quantity;
  public String amount;
  public String unit;
  public String avatar;
  public String transAmount;
  public String oilAmount;

  public static ItemSettlement dummy() {
    ItemSettlement settlement = new ItemSettlement();
    settlement.no = "4647457457456";
    settlement.carrier = "所属承运商";
    settlement.vehicle = "车牌号";
    settlement.quantity = "结算数量";
    settlement.unit = "结算单位";
    // Random.nextInt() spans the whole int range, so the sample amount can be negative, such as
    // "-123456".
    settlement.amount = String.valueOf(new Random().nextInt());

    return settlement;
  }
}
