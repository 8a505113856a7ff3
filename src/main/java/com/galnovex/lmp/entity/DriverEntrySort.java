package com.galnovex.lmp.entity;

public class DriverEntrySort extends Entity {

  public String position;//装车点
  public String driverid;//数据字典指定 - 司机id.
  public String num;//装车数量
  public String material;//型号
  public String vehicle;//指定车辆
  public String remarks;//司机要求装车顺序说明（如 先装XX远大，再装XX光伏）
  /**
   * Stored as a string flag, "1" for yes and "0" for no, not as a boolean.
   */
  public String isPriority;//是否优先 1-是， 0-否
}
