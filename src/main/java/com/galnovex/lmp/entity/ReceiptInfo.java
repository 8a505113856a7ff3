/*
 * Load or unload receipt with its verification status, transported amount, position, distance and
 * image URLs.
 */
package com.galnovex.lmp.entity;

import java.util.ArrayList;
import java.util.List;

public class ReceiptInfo extends Entity {

  public String no;
  public String containerNo;//箱号
  public String status;//Status.Receipt
  public String reason;//验证失败原因（装车单验证时一定有）
  public String count;//运输数量
  public String unit;//运输单位

  public String longitude;//经度
  public String latitude;//纬度
  /**
   * Kept as a string; "-1" is the value until a distance is obtained, while dummy() sets "0".
   */
  public String distance = "-1";// -1 即未获取到距离
  public List<String> images;

  public static ReceiptInfo dummy() {
    return dummy("30");
  }

  public static ReceiptInfo dummy(String status) {
    ReceiptInfo details = new ReceiptInfo();
    details.no = "11111111111111";
    details.distance = "0";
    details.count = "30";
    details.unit = "吨";

    details.images = new ArrayList<>();
    details.images.add("http://images.example/2018/201808/20180821/TNbAkH3cQysEYMfYTkKKjkHytdRCKRJW.png");

    details.status = status;
    details.reason = "1、balabala\n2、阿萨德发垃圾地方";
    details.containerNo = "JZX00001";

    return details;
  }

  /**
   * A null image list counts as zero images instead of throwing.
   */
  public int getReceiptImageCount() {
    return images != null ? images.size() : 0;
  }
}
