/*
 * Driver order detail record that adds an order number, a status code and four milestone
 * timestamps to the cargo order fields. Each timestamp is read only through a getter that returns
 * display text.
 */
package com.galnovex.lmp.entity;

import com.galnovex.lmp.global.DateFormatHelper;
import com.galnovex.lmp.global.Status;

public class DriverOrderDetails extends CargoOrder {
  public String no;
  public String status;//Status.CarrierOrder， Status.DriverOrder通用，助记符DriverOrderStatus对应其集合子集

  /**
   * Each of the four timestamps keeps -1 until it is set. While it is -1, its getter returns the
   * label for the current status instead of a formatted date.
   */
  private long effectDate = -1;//有效装车时间，仅供UI显示
  private long acceptDate = -1;//接单时间，仅供UI显示
  private long loadedDate = -1;//已装车时间，仅供UI显示
  private long unloadedDate = -1;//已卸车时间，仅供UI显示

  public String getEffectDate() {
    return effectDate == -1 ? Status.getCarrierOrderStatusStr(status) : DateFormatHelper.formatDateTime(effectDate);
  }

  public String getAcceptDate() {
    return acceptDate == -1 ? Status.getCarrierOrderStatusStr(status) : DateFormatHelper.formatDateTime(acceptDate);
  }

  public String getLoadedDate() {
    return loadedDate == -1 ? Status.getCarrierOrderStatusStr(status) : DateFormatHelper.formatDateTime(loadedDate);
  }

  public String getUnloadedDate() {
    return unloadedDate == -1 ? Status.getCarrierOrderStatusStr(status) : DateFormatHelper.formatDateTime(unloadedDate);
  }
}
