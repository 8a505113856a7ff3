// Part of the stand-in for the app's backend server, which can't be had.
// Endpoints of the app's DriverApi (P: D): the driver's credentials, driver orders, taking orders,
// load/unload receipts, location tracks, geofence SMS, check-in and the loading queue.
package com.galnovex.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.galnovex.stub.Call.fail;
import static com.galnovex.stub.Call.o;

class DriverHandlers {
  static void register(Map<String, Call.Handler> m) {
    m.put("d_cred_get", c -> Views.cred(c, c.me(), "D"));
    m.put("d_cred_save", c -> CommonHandlers.saveCred(c, "D", "realName", "姓名"));
    m.put("d_driver_orders_get", c -> {
      String report = c.str("reportStatus");
      List<Db.DriverOrder> l = new ArrayList<>();
      for (Db.DriverOrder d : c.db.driverOrders.values()) {
        if (!d.driverId.equals(c.me().id)) continue;
        boolean match = report != null ? "20".equals(d.status) && report.equals(d.reportStatus)
            : Call.in(d.status, c.str("status"));
        if (match) l.add(d);
      }
      l.sort(Comparator.comparingLong((Db.DriverOrder x) -> x.updated).reversed());
      List<JsonObject> out = new ArrayList<>();
      for (Db.DriverOrder d : l) out.add(Views.itemDriver(c.db, d));
      return c.page(out);
    });
    m.put("d_takeorders_get", c -> {
      List<JsonObject> out = new ArrayList<>();
      for (Db.CarrierOrder ko : c.db.carrierOrders.values()) {
        if (takeable(c, ko)) out.add(0, Views.itemCarrier(c.db, ko));
      }
      return c.page(out);
    });
    m.put("d_order_accept", c -> {
      Db.DriverOrder d = mine(c, c.str("orderId"));
      if (!"10".equals(d.status)) throw fail("该运输单已接单");
      d.status = "20";
      d.accept = d.updated = Db.now();
      c.msg = "接单成功";
      return null;
    });
    m.put("d_order_details_get", c -> Views.driverDetails(c.db, visible(c, c.str("orderId"))));
    m.put("d_order_receipts_get", c -> {
      Db.DriverOrder d = visible(c, c.str("orderId"));
      Db.CargoOrder co = c.db.cargoOrders.get(d.cargoNo);
      JsonObject load = Views.receipt(c, d.load), unload = Views.receipt(c, d.unload);
      for (JsonObject r : new JsonObject[] {load, unload}) {
        if (r != null) r.addProperty("unit", Views.unit(co.f("unit")));
      }
      return o("loadContacts", co.f("loadContacts"), "loadCtsPhone", co.f("loadCtsPhone"),
          "unloadContacts", co.f("unloadContacts"), "unloadCtsPhone", co.f("unloadCtsPhone"),
          "loadReceipt", load, "unloadReceipt", unload);
    });
    m.put("d_load_info_save", c -> receipt(c, true));
    m.put("d_unload_info_save", c -> receipt(c, false));
    m.put("locations_save", c -> {
      List<JsonObject> track = c.db.tracks.computeIfAbsent(c.me().id, k -> new ArrayList<>());
      int n = 0;
      for (JsonElement e : c.arr("locationList")) {
        JsonObject l = e.getAsJsonObject();
        BigDecimal lat = Call.dec(Call.str(l, "latitude")), lon = Call.dec(Call.str(l, "longitude"));
        BigDecimal t = Call.dec(Call.str(l, "locationTime"));
        if (lat == null || lon == null || lat.signum() == 0 && lon.signum() == 0) continue; // a failed fix: no position
        track.add(o("latitude", lat.doubleValue(), "longitude", lon.doubleValue(), "loginName", Call.str(l, "loginName"),
            "phoneNo", Call.str(l, "phoneNo"), "remarks", Call.str(l, "remarks"),
            "locationTime", t == null ? Db.now() : t.longValue()));
        n++;
      }
      track.sort(Comparator.comparingLong(l -> l.get("locationTime").getAsLong()));
      c.msg = "已保存" + n + "个位置";
      return null;
    });
    m.put("d_container_no_list_get", c -> {
      Db.DriverOrder d = mine(c, c.str("orderId"));
      List<String> used = new ArrayList<>();
      for (Db.DriverOrder o : c.db.driverOrders.values()) {
        if (o == d) continue;
        for (Db.Receipt r : new Db.Receipt[] {o.load, o.unload}) {
          if (r != null && Call.str(r.data, "containerNo") != null) used.add(Call.str(r.data, "containerNo"));
        }
      }
      JsonArray a = new JsonArray();
      for (String no : c.db.containerNos) {
        if (!used.contains(no)) a.add(no);
      }
      return a;
    });
    m.put("d_load_sms", c -> sms(c, "20", "loadCtsPhone", "即将到达装货地"));
    m.put("d_unload_sms", c -> sms(c, "30", "unloadCtsPhone", "即将到达卸货地"));
    m.put("d_takeorder_cancel", c -> {
      Db.DriverOrder d = mine(c, c.str("orderId"));
      if (!Call.in(d.status, "10,20")) throw fail("当前状态不能取消");
      d.status = "99";
      d.updated = Db.now();
      c.db.giveBack(d);
      c.msg = "已取消";
      return null;
    });
    m.put("d_vehicles_get", c -> {
      Db.CarrierOrder ko = c.db.carrierOrder(c.str("orderId"));
      JsonArray a = new JsonArray();
      for (Db.Vehicle v : c.db.vehicles.values()) {
        boolean usable = v.carriers.contains(ko.carrierId) || c.me().id.equals(v.f("driver"));
        if (usable && "30".equals(v.status) && !v.trailer()) a.add(Views.vehicleItem(c.db, v));
      }
      return a;
    });
    m.put("d_takeorder_create", c -> {
      Db.CarrierOrder ko = c.db.carrierOrder(c.str("orderId"));
      if (!takeable(c, ko)) throw fail("该承运单不可领取");
      Db.Vehicle v = c.db.vehicles.get(c.need("vehicleId", "车辆"));
      boolean usable = v != null && (v.carriers.contains(ko.carrierId) || c.me().id.equals(v.f("driver")));
      if (!usable || !"30".equals(v.status) || v.trailer()) throw fail("车辆不可用");
      String trailer = c.str("trailerId");
      if (trailer != null && !c.db.vehicles.containsKey(trailer)) throw fail("挂车不存在");
      BigDecimal count = c.num("count", "领单数量");
      if (count.compareTo(ko.countLeft) > 0) throw fail("领单数量超过剩余数量 " + Call.cnt(ko.countLeft));
      c.db.newDriverOrder(ko, c.me().id, v, trailer, count, "20", null);
      c.db.dispatched(ko, count);
      c.msg = "领单成功";
      return null;
    });
    m.put("d_driver_report", c -> {
      String ids = c.need("transBillIds", "运输单");
      List<Db.DriverOrder> l = new ArrayList<>();
      for (String no : ids.split(";")) {
        Db.DriverOrder d = mine(c, no.trim());
        if (!"20".equals(d.status) || !"10".equals(d.reportStatus)) throw fail("运输单不能报到: " + d.no);
        l.add(d);
      }
      for (Db.DriverOrder d : l) {
        d.reportStatus = "30";
        d.reportTime = d.updated = Db.now();
      }
      c.msg = "报到成功";
      return null;
    });
    m.put("nc_get_queueList", c -> {
      JsonArray a = new JsonArray();
      for (JsonObject e : queue(c, null)) a.add(e);
      return a;
    });
    m.put("nc_get_queueDriver", c -> {
      List<JsonObject> mine = queue(c, c.me().id);
      if (mine.isEmpty()) c.msg = "未在排队中";
      return mine.isEmpty() ? null : mine.get(0);
    });
  }

  static Db.DriverOrder mine(Call c, String no) {
    Db.DriverOrder d = c.db.driverOrder(no);
    if (!d.driverId.equals(c.me().id)) throw fail("无权操作该运输单");
    return d;
  }

  /** A driver order its driver, carrier or cargo owner may read. */
  static Db.DriverOrder visible(Call c, String no) {
    Db.DriverOrder d = c.db.driverOrder(no);
    String me = c.me().id;
    if (!me.equals(d.driverId) && !me.equals(c.db.carrierOrders.get(d.carrierNo).carrierId)
        && !me.equals(c.db.cargoOrders.get(d.cargoNo).ownerId)) {
      throw fail("无权查看该运输单");
    }
    return d;
  }

  /** Carrier orders published for taking (designation mode 40) to the carrier's own drivers. */
  static boolean takeable(Call c, Db.CarrierOrder ko) {
    Db.User carrier = c.db.user(ko.carrierId);
    boolean ours = ko.carrierId.equals(c.me().id) || carrier.drivers.contains(c.me().id);
    return "40".equals(ko.mode) && Call.in(ko.status, "20,22") && ko.countLeft.signum() > 0 && ours;
  }

  /** Saves a load (DO 20 → 30) or unload (DO 30 → 40) receipt; a saved one stays editable in 5/10/90. */
  static Object receipt(Call c, boolean load) {
    Db.DriverOrder d = mine(c, c.str("orderId"));
    JsonObject info = c.obj("receiptInfo");
    if (info == null) throw fail("缺少回单信息");
    BigDecimal count = Call.dec(Call.str(info, "count"));
    if (count == null || count.signum() <= 0) throw fail("请输入" + (load ? "装车" : "卸车") + "净重");
    JsonElement images = info.get("images");
    if (images == null || !images.isJsonArray() || images.getAsJsonArray().size() == 0) throw fail("请上传回单照片");
    Db.Receipt r = load ? d.load : d.unload;
    if (r != null && !Call.in(r.status, "5,10,90")) throw fail("回单已审核通过，不能修改");
    if (r == null) {
      if (!(load ? "20" : "30").equals(d.status)) throw fail(load ? "运输单不在待装车状态" : "运输单不在待卸车状态");
      r = new Db.Receipt();
      r.no = c.db.next("RC");
      if (load) {
        d.load = r;
        d.status = "30";
        d.loaded = Db.now();
      } else {
        d.unload = r;
        d.status = "40";
        d.unloaded = Db.now();
      }
    }
    info.remove("no");
    r.data = info;
    r.status = c.db.autoApprove ? "30" : "10";
    r.reason = null;
    d.updated = Db.now();
    c.msg = "回单已提交";
    return null;
  }

  static Object sms(Call c, String status, String phoneKey, String what) {
    Db.DriverOrder d = mine(c, c.str("orderNo"));
    if (!status.equals(d.status)) {
      c.msg = "无需发送";
      return null;
    }
    Db.CargoOrder co = c.db.cargoOrders.get(d.cargoNo);
    String phone = co.f(phoneKey);
    c.db.sms(phone == null ? "" : phone, "司机" + c.db.name(c.me(), "D") + "(" + d.plateNo + ")" + what + "，运输单" + d.no);
    c.msg = "短信已发送";
    return null;
  }

  /** Checked-in driver orders waiting to load, by check-in time, for the goods and mode asked. */
  static List<JsonObject> queue(Call c, String driverId) {
    String material = c.str("materialName"), mode = c.str("odrType");
    List<Db.DriverOrder> l = new ArrayList<>();
    for (Db.DriverOrder d : c.db.driverOrders.values()) {
      Db.CargoOrder co = c.db.cargoOrders.get(d.cargoNo);
      boolean sameGoods = material == null || material.isEmpty() || material.equals(co.f("cargoName"));
      boolean sameMode = mode == null || mode.isEmpty() || mode.equals(co.mode());
      if ("20".equals(d.status) && "30".equals(d.reportStatus) && sameGoods && sameMode) l.add(d);
    }
    l.sort(Comparator.comparingLong((Db.DriverOrder x) -> x.reportTime));
    List<JsonObject> out = new ArrayList<>();
    for (int i = 0; i < l.size(); i++) {
      Db.DriverOrder d = l.get(i);
      if (driverId != null && !driverId.equals(d.driverId)) continue;
      out.add(o("position", "" + (i + 1), "driverid", c.db.name(c.db.user(d.driverId), "D"), "num", Call.cnt(d.count),
          "material", c.db.cargoOrders.get(d.cargoNo).f("cargoName"), "vehicle", d.plateNo,
          "remarks", d.remarks == null ? "" : d.remarks, "isPriority", "0"));
    }
    return out;
  }
}
