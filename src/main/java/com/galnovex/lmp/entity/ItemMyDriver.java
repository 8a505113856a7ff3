/*
 * Row for one of the user's drivers. dummy() fills only name and phone, leaving avatar and id
 * null.
 */
package com.galnovex.lmp.entity;

public class ItemMyDriver extends Entity {

  public String name;
  public String phone;
  public String avatar;
  public String id;//传参id

  public static ItemMyDriver dummy() {
    ItemMyDriver driver = new ItemMyDriver();
    driver.name = "姓名";
    driver.phone = "12345678901";

    return driver;
  }
}
