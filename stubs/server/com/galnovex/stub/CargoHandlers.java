// Part of the stand-in for the app's backend server, which can't be had.
// Endpoints of the app's CargoApi (P: C): the cargo owner's credentials, orders, designation,
// progress views, statements, templates, addresses and the customer/material directories.
package com.galnovex.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.galnovex.stub.Call.fail;
import static com.galnovex.stub.Call.o;

class CargoHandlers {
  static void register(Map<String, Call.Handler> m) {
    m.put("c_cred_get", c -> Views.cred(c, c.me(), "C"));
    m.put("c_cred_save", c -> CommonHandlers.saveCred(c, "C", "companyName", "企业名称"));
    m.put("c_order_create", CargoHandlers::create);
    m.put("c_template_create", c -> {
      JsonObject order = c.obj("order");
      if (order == null) throw fail("缺少货源信息");
      Db.Template t = new Db.Template();
      t.no = c.db.next("TP");
      t.ownerId = c.me().id;
      t.name = c.need("name", "模板名称");
      t.order = order;
      c.db.templates.put(t.no, t);
      c.msg = "模板已保存";
      return null;
    });
    m.put("c_templates_delete", c -> {
      for (JsonElement id : c.arr("ids")) {
        Db.Template t = c.db.templates.get(id.getAsString());
        if (t != null && t.ownerId.equals(c.me().id)) c.db.templates.remove(t.no);
      }
      c.msg = "删除成功";
      return null;
    });
    m.put("c_templates_get", c -> {
      JsonArray a = new JsonArray();
      for (Db.Template t : c.db.templates.values()) {
        if (t.ownerId.equals(c.me().id)) a.add(o("no", t.no, "name", t.name, "cargoOrder", t.order));
      }
      return a;
    });
    m.put("c_order_cancel", c -> {
      Db.CargoOrder co = own(c, c.str("orderId"));
      if (!"10".equals(co.status) && !"90".equals(co.status)) throw fail("当前状态不能取消");
      co.status = "99";
      co.updated = Db.now();
      c.msg = "已取消发布";
      return null;
    });
    m.put("c_order_details_get", c -> Views.cargoDetails(own(c, c.str("orderId"))));
    m.put("c_cargo_orders_get", c -> {
      List<Db.CargoOrder> l = new ArrayList<>();
      for (Db.CargoOrder co : c.db.cargoOrders.values()) {
        if (co.ownerId.equals(c.me().id) && Call.in(co.status, c.str("status"))
            && Call.in(co.mode(), c.str("distMode"))) {
          l.add(co);
        }
      }
      l.sort(Comparator.comparingLong((Db.CargoOrder x) -> x.updated).reversed());
      List<JsonObject> out = new ArrayList<>();
      for (Db.CargoOrder co : l) out.add(Views.itemCargo(c.db, co));
      return c.page(out);
    });
    m.put("c_carrier_order_get", c -> {
      Db.CargoOrder co = own(c, c.str("orderId"));
      List<JsonObject> out = new ArrayList<>();
      for (Db.CarrierOrder ko : c.db.carrierOrdersOf(co, false)) {
        if (Call.in(ko.status, c.str("status"))) out.add(Views.cargoCarrier(c, ko));
      }
      String status = c.str("status");
      if (status == null || status.isEmpty()) {
        // open bids, shown as the carrier orders they would become (10: not taken yet)
        for (Db.Bid b : c.db.bids.values()) {
          if (!b.cargoNo.equals(co.no) || b.carrierNo != null) continue;
          Db.User u = c.db.user(b.carrierId);
          out.add(o("carrierId", u.id, "name", c.db.name(u, "B"), "photo", c.url(c.db.logo(u, "B")),
              "count", Call.cnt(b.count), "unit", Views.unit(co.f("unit")), "status", "10", "no", b.no,
              "creditLevel", (int) Math.round(c.db.stars(u, "B")), "price", Call.money(b.price)));
        }
      }
      return c.page(out);
    });
    m.put("c_driver_orders_get", c -> {
      Db.CargoOrder co = own(c, c.str("orderId"));
      List<JsonObject> out = new ArrayList<>();
      for (Db.DriverOrder d : c.db.driverOrdersOf(co.no, false)) {
        if (Call.in(d.status, c.str("status"))) out.add(Views.simpleDriver(c.db, d));
      }
      return c.page(out);
    });
    m.put("c_order_progress", c -> {
      Db.CargoOrder co = own(c, c.str("orderId"));
      int[] k = new int[5], v = new int[5];
      JsonArray carrierAvatars = new JsonArray();
      for (Db.CarrierOrder ko : c.db.carrierOrdersOf(co, true)) {
        k[0]++;
        k[stage(ko.status)]++;
        String logo = c.db.logo(c.db.user(ko.carrierId), "B");
        if (!logo.isEmpty()) carrierAvatars.add(c.url(logo));
      }
      for (Db.DriverOrder d : c.db.driverOrdersOf(co.no, true)) {
        v[0]++;
        v[stage(d.status)]++;
      }
      return o("carrierOrder", progress(k, carrierAvatars), "vehicleOrder", progress(v, new JsonArray()));
    });
    m.put("c_carrier_driver_orders_get", c -> {
      Db.CarrierOrder ko = c.db.carrierOrder(c.str("orderId"));
      own(c, ko.cargoNo);
      JsonArray a = new JsonArray();
      for (Db.DriverOrder d : c.db.driverOrdersOf(ko.no, false)) a.add(Views.simpleDriver(c.db, d));
      return a;
    });
    m.put("c_cargo_driver_order_get", CargoHandlers::driverOrderView);
    m.put("c_statements_get", c -> CommonHandlers.statements(c, "C"));
    m.put("c_settlements_get", c -> CommonHandlers.settlements(c, "C"));
    m.put("c_account_confirm", c -> CommonHandlers.confirm(c, "C"));
    m.put("c_can_designate", c -> {
      Db.CargoOrder co = own(c, c.str("orderId"));
      return "10".equals(co.mode()) && Call.in(co.status, "20,22") && co.countLeft.signum() > 0 && !co.closed;
    });
    m.put("c_designate_info_create", CargoHandlers::designate);
    m.put("c_designate_finish", c -> {
      Db.CargoOrder co = own(c, c.str("orderId"));
      if (!Call.in(co.status, "20,22") || !Call.in(co.mode(), "10,30")) throw fail("当前状态不能结束指派");
      co.status = c.db.carrierOrdersOf(co, true).isEmpty() ? "99" : "30";
      co.closed = true;
      co.dispatched = co.updated = Db.now();
      c.msg = "已结束指派";
      return null;
    });
    m.put("c_designate_carriers_get", c -> {
      JsonArray a = new JsonArray();
      for (Db.User u : c.db.users.values()) {
        if (Db.approved(u.creds.get("B"))) a.add(o("no", u.id, "name", c.db.name(u, "B")));
      }
      return a;
    });
    m.put("c_frequent_address_get", c -> {
      Map<String, JsonObject> seen = new LinkedHashMap<>();
      List<Db.CargoOrder> l = new ArrayList<>(c.db.cargoOrders.values());
      l.sort(Comparator.comparingLong((Db.CargoOrder x) -> x.created).reversed());
      for (Db.CargoOrder co : l) {
        JsonObject a = Views.addr(co, "unloadAddress");
        String key = Call.str(a, "province") + Call.str(a, "city") + Call.str(a, "area") + Call.str(a, "address");
        if (co.ownerId.equals(c.me().id) && a.size() > 0 && !seen.containsKey(key)) seen.put(key, a);
      }
      JsonArray out = new JsonArray();
      for (JsonObject a : seen.values()) out.add(a);
      return out;
    });
    m.put("c_cargo_orders_confirmVeh", CargoHandlers::confirmVehicle);
    m.put("b_customer_get", c -> directory(c, c.db.customers, "pkCustomer"));
    m.put("b_material_get", c -> directory(c, c.db.materials, "pkMaterial"));
    m.put("b_customer_getCurrent", c -> {
      String company = c.db.name(c.me(), "C");
      for (String[] cu : c.db.customers) {
        if (cu[1].equals(company)) return o("pkCustomer", cu[0], "name", cu[1]);
      }
      c.msg = "未绑定客户";
      return null;
    });
    m.put("nc_get_consignorBillId", c -> {
      String no = c.db.next("CO");
      c.db.billIds.add(no);
      return no;
    });
  }

  static Db.CargoOrder own(Call c, String no) {
    Db.CargoOrder co = c.db.cargo(no);
    if (!co.ownerId.equals(c.me().id)) throw fail("无权查看该货源单");
    return co;
  }

  /** Index into the four progress columns: 10 / 20,22 / 30 / 40,50. */
  static int stage(String status) {
    return "10".equals(status) ? 1 : Call.in(status, "20,22") ? 2 : "30".equals(status) ? 3 : 4;
  }

  static JsonObject progress(int[] n, JsonArray avatars) {
    return o("total", n[0], "countStatus1", n[1], "countStatus2", n[2], "countStatus3", n[3], "countStatus4", n[4],
        "avatars", avatars);
  }

  static Object create(Call c) {
    JsonObject o = c.obj("order");
    if (o == null) throw fail("缺少货源信息");
    if (!Db.approved(c.me().creds.get("C"))) throw fail("请先完成托运人认证");
    String mode = Call.str(o, "distMode");
    if (mode == null || !Call.in(mode, "10,20,30,50,60")) throw fail("请选择发布方式");
    String name = Call.str(o, "cargoName");
    if (name == null || name.isEmpty()) throw fail("请输入货物名称");
    BigDecimal count = Call.dec(Call.str(o, "cargoCount"));
    if (count == null || count.signum() <= 0) throw fail("货物数量必须大于0");
    for (String k : new String[] {"loadAddress", "unloadAddress"}) {
      if (o.get(k) == null || !o.get(k).isJsonObject()) throw fail("请选择" + ("loadAddress".equals(k) ? "装" : "卸") + "货地址");
    }
    if (Call.time(Call.str(o, "loadDate")) < 0) throw fail("装货时间格式应为yyyy-MM-dd HH:mm:ss");
    if (Call.time(Call.str(o, "unloadDate")) < 0) throw fail("卸货时间格式应为yyyy-MM-dd HH:mm:ss");
    long deadline = Call.time(Call.str(o, "deadline"));
    if (Call.in(mode, "20,30") && deadline < Db.now()) throw fail("截止时间应晚于当前时间");
    String no = Call.str(o, "orderId");
    Db.CargoOrder co = no == null ? null : c.db.cargoOrders.get(no);
    if (co != null && (!co.ownerId.equals(c.me().id) || !Call.in(co.status, "10,90"))) throw fail("该货源单不能修改");
    if (co == null) {
      co = new Db.CargoOrder();
      co.no = no != null && c.db.billIds.remove(no) ? no : c.db.next("CO");
      co.ownerId = c.me().id;
      co.created = Db.now();
      c.db.cargoOrders.put(co.no, co);
    }
    o.addProperty("orderId", co.no);
    co.data = o;
    co.count = count;
    co.countLeft = count;
    co.price = Call.dec(Call.str(o, "price"));
    if (co.price == null) co.price = BigDecimal.ZERO;
    co.status = "10";
    co.reason = null;
    co.updated = Db.now();
    if (c.db.autoApprove && !Call.in(mode, "50,60")) c.db.reviewOrder(co.no, true, null);
    c.msg = "20".equals(co.status) ? "发布成功" : "发布成功，请等待平台审核";
    return null;
  }

  /** The owner designates carriers (mode 10), or awards bidders (mode 30): one carrier order (10) per row. */
  static Object designate(Call c) {
    Db.CargoOrder co = own(c, c.str("orderId"));
    if (!Call.in(co.mode(), "10,30") || !Call.in(co.status, "20,22") || co.closed) throw fail("当前状态不能指派");
    JsonArray rows = c.arr("infoList");
    if (rows.size() == 0) throw fail("请添加指派信息");
    BigDecimal sum = BigDecimal.ZERO;
    for (JsonElement e : rows) {
      JsonObject r = e.getAsJsonObject();
      Db.User u = c.db.user(Call.str(r, "carrier"));
      if (u == null || !Db.approved(u.creds.get("B"))) throw fail("承运商不可用: " + Call.str(r, "carrier"));
      BigDecimal n = Call.dec(Call.str(r, "count"));
      if (n == null || n.signum() <= 0) throw fail("指派数量必须大于0");
      String mode = Call.str(r, "distMode");
      if (mode != null && !Call.in(mode, "10,40")) throw fail("指派方式错误");
      sum = sum.add(n);
    }
    if (sum.compareTo(co.countLeft) > 0) throw fail("指派数量超过剩余数量 " + Call.cnt(co.countLeft));
    for (JsonElement e : rows) {
      JsonObject r = e.getAsJsonObject();
      String carrier = Call.str(r, "carrier");
      Db.Bid bid = null;
      for (Db.Bid b : c.db.bids.values()) {
        if (b.cargoNo.equals(co.no) && b.carrierId.equals(carrier) && b.carrierNo == null) bid = b;
      }
      BigDecimal price = Call.dec(Call.str(r, "price"));
      if (price == null) price = bid != null ? bid.price : co.price;
      String mode = Call.str(r, "distMode") == null ? "10" : Call.str(r, "distMode");
      Db.CarrierOrder ko = c.db.newCarrierOrder(co, carrier, mode, "10", Call.dec(Call.str(r, "count")), price,
          Call.str(r, "remarks"));
      if (bid != null) bid.carrierNo = ko.no;
    }
    c.db.distributed(co, sum);
    c.msg = "指派成功";
    return null;
  }

  /** Delivery/pick-up orders (50/60): the owner names driver and vehicle; the transport starts (30). */
  static Object confirmVehicle(Call c) {
    Db.CargoOrder co = own(c, c.str("consignorBillId"));
    if (co.mode() == null || !Call.in(co.mode(), "50,60")) throw fail("仅配送/自提单需要确认车辆");
    if (!Call.in(co.status, "10,20")) throw fail("当前状态不能确认车辆");
    String mobile = c.need("driverMobile", "司机手机号");
    String plate = c.need("driverVehlicense", "车牌号");
    String driverName = c.need("driverName", "司机姓名");
    Db.User drv = c.db.userByAccount(mobile);
    if (drv == null) {
      drv = c.db.user(c.db.addUser(mobile, mobile, java.util.UUID.randomUUID().toString(), "D"));
      drv.nickName = driverName;
    }
    Db.Vehicle truck = vehicle(c, plate, co.ownerId);
    String trailer = c.str("driverTrailer");
    Db.Vehicle t = trailer == null || trailer.isEmpty() ? null : vehicle(c, trailer, co.ownerId);
    for (String k : new String[] {"driverName", "driverCard", "driverVehlicense", "driverTrailer", "driverMobile"}) {
      if (c.str(k) != null) co.data.addProperty(k, c.str(k));
    }
    Db.CarrierOrder ko = c.db.newCarrierOrder(co, co.ownerId, co.mode(), "30", co.count, co.price, null);
    ko.countLeft = BigDecimal.ZERO;
    ko.dispatch = Db.now();
    c.db.newDriverOrder(ko, drv.id, truck, t == null ? null : t.id, co.count, "10", null);
    co.audited = co.audited > 0 ? co.audited : Db.now();
    c.db.distributed(co, co.countLeft);
    c.msg = "车辆已确认";
    return null;
  }

  /** A vehicle by plate, registered (approved) for the owner when the platform has not seen it. */
  static Db.Vehicle vehicle(Call c, String plate, String ownerId) {
    for (Db.Vehicle v : c.db.vehicles.values()) {
      if (v.plateNo.equals(plate)) return v;
    }
    Db.Vehicle v = new Db.Vehicle();
    v.id = c.db.next("V");
    v.plateNo = plate;
    v.ownerId = ownerId;
    v.status = "30";
    v.data = o("plateNo", plate);
    v.carriers.add(ownerId);
    c.db.vehicles.put(v.id, v);
    return v;
  }

  /** CargoDriverOrder for the cargo owner (P: C) or the carrier (P: B) of a driver order, or its driver. */
  static Object driverOrderView(Call c) {
    Db.DriverOrder d = c.db.driverOrder(c.str("orderId"));
    Db.CarrierOrder ko = c.db.carrierOrders.get(d.carrierNo);
    Db.CargoOrder co = c.db.cargoOrders.get(d.cargoNo);
    String me = c.me().id;
    if (!me.equals(co.ownerId) && !me.equals(ko.carrierId) && !me.equals(d.driverId)) throw fail("无权查看该运输单");
    long from = d.accept > 0 ? d.accept : d.created;
    long to = d.unloaded > 0 ? d.unloaded : Long.MAX_VALUE;
    JsonArray track = new JsonArray();
    JsonObject last = null;
    List<JsonObject> all = c.db.tracks.get(d.driverId);
    for (JsonObject l : all == null ? new ArrayList<JsonObject>() : all) {
      long t = Call.dec(Call.str(l, "locationTime")) == null ? 0 : Call.dec(Call.str(l, "locationTime")).longValue();
      if (t >= from && t <= to) track.add(l);
      if (t <= to) last = l;
    }
    Db.User carrier = c.db.user(ko.carrierId);
    return o("driverOrderNo", d.no, "carrierOrderNo", ko.no, "carrier", c.db.name(carrier, "B"),
        "carrierOrderDistMode", ko.mode, "loadTime", d.loaded, "unloadTime", d.unloaded, "locations", track,
        "creditRating", (int) Math.round(c.db.stars(carrier, "B")), "location", last,
        "driverOrder", Views.simpleDriver(c.db, d),
        "loadImages", d.load == null ? new JsonArray() : Views.urls(c, d.load.data.get("images")),
        "unloadImages", d.unload == null ? new JsonArray() : Views.urls(c, d.unload.data.get("images")));
  }

  static Object directory(Call c, List<String[]> entries, String pk) {
    String kw = c.str("name");
    List<JsonObject> out = new ArrayList<>();
    for (String[] e : entries) {
      if (kw == null || e[1].contains(kw)) out.add(o(pk, e[0], "name", e[1]));
    }
    return c.page(out);
  }
}
