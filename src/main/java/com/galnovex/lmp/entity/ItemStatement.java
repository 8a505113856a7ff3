/*
 * Statement list row whose time is a millisecond value formatted by getTimeUI, and whose service
 * amount is shown as a percentage.
 */
package com.galnovex.lmp.entity;

import com.galnovex.lmp.global.DateFormatHelper;

import java.util.Random;

public class ItemStatement extends Entity {

  /**
   * no: "1452251478552",
   * time: 1447495900000,
   */
  public String no;
  public long time;
  public String serviceAmount;//服务金额*
  public String transAmount;//运输金额*
  public String oilAmount;//油补金额*
  public String amount;//结算申请总金额
  public String amountLeft;//本次已开票金额
  public int settlementCount;//结算单个数
  public String serviceNum;//服务数量
  public String serviceUnit;//服务单位
  public static ItemStatement dummy() {
    ItemStatement statement = new ItemStatement();
    statement.no = "4647457457456";
    statement.time = System.currentTimeMillis() - new Random().nextInt();
    statement.amount = String.valueOf( new Random().nextInt(9999999));
    // nextInt(3) returns 0 in one case out of three. About a third of samples therefore get a
    // random amountLeft, and the rest get an empty string.
    statement.amountLeft = new Random().nextInt(3) == 0 ? String.valueOf(new Random().nextInt(9999999)) : "";
    statement.settlementCount = new Random().nextInt(99);

    return statement;
  }

  public String getTimeUI() {
    return DateFormatHelper.formatDisplayTime(time);
  }

  /**
   * A null value or the text "null" gives "0%". Otherwise a missing sign is appended, so "12"
   * becomes "12%", and a later call sees "12%" and returns it unchanged.
   */
  public String getServiceAmount(){
    if(serviceAmount == null || "null".equals(serviceAmount)){
      return "0%";
    }
    // the field itself keeps the appended percent sign
    if(!serviceAmount.endsWith("%")){
      serviceAmount = serviceAmount + "%";
    }
    return serviceAmount;
  }
}
