// Part of the stand-in for the app's backend server, which can't be had.
// Endpoints of the app's CarrierApi (P: B): the carrier's credentials, the cargo pool (grab/bid),
// carrier orders (accept, dispatch), drivers and vehicles, statements.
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

class CarrierHandlers {
  static void register(Map<String, Call.Handler> m) {
    m.put("b_cred_get", c -> Views.cred(c, c.me(), "B"));
    m.put("b_cred_save", c -> CommonHandlers.saveCred(c, "B", "companyName", "承运商名称"));
    m.put("b_cred_save_owner", c -> {
      Db.Cred d = c.me().creds.get("D");
      if (d == null) {
        c.msg = "请先认证司机信息";
        return null;
      }
      Db.Cred cr = new Db.Cred();
      cr.id = c.db.next("CR");
      cr.data = o("identityType", "22", "companyName", d.f("realName"), "legalPerson", d.f("realName"),
          "idCard", d.data.get("idCard"));
      cr.status = c.db.autoApprove ? "30" : "10";
      c.me().creds.put("B", cr);
      c.me().drivers.add(c.me().id);
      c.msg = "车主认证已提交，请等待平台审核";
      return null;
    });
    m.put("b_carrier_orders_get", c -> {
      List<Db.CarrierOrder> l = new ArrayList<>();
      for (Db.CarrierOrder ko : c.db.carrierOrders.values()) {
        if (ko.carrierId.equals(c.me().id) && Call.in(ko.status, c.str("status"))) l.add(ko);
      }
      l.sort(Comparator.comparingLong((Db.CarrierOrder x) -> x.updated).reversed());
      List<JsonObject> out = new ArrayList<>();
      for (Db.CarrierOrder ko : l) out.add(Views.itemCarrier(c.db, ko));
      return c.page(out);
    });
    m.put("b_carrier_bid_orders_get", c -> {
      boolean open = !"20".equals(c.str("status"));
      List<JsonObject> out = new ArrayList<>();
      for (Db.Bid b : c.db.bids.values()) {
        Db.CargoOrder co = c.db.cargoOrders.get(b.cargoNo);
        boolean live = "00".equals(c.db.bidStatus(b)) && Call.in(co.status, "20,22");
        if (b.carrierId.equals(c.me().id) && live == open) out.add(0, Views.itemBid(c.db, b));
      }
      return c.page(out);
    });
    m.put("b_order_details_get", c -> {
      Db.CarrierOrder ko = c.db.carrierOrder(c.str("orderId"));
      Db.User carrier = c.db.user(ko.carrierId);
      String me = c.me().id;
      if (!me.equals(ko.carrierId) && !carrier.drivers.contains(me)
          && !me.equals(c.db.cargoOrders.get(ko.cargoNo).ownerId)) {
        throw fail("无权查看该承运单");
      }
      return Views.carrierDetails(c.db, ko);
    });
    m.put("b_order_accept", c -> {
      Db.CarrierOrder ko = mine(c, c.str("orderId"));
      if (!Db.approved(c.me().creds.get("B"))) throw fail("请先完成承运商认证");
      if (!"10".equals(ko.status)) throw fail("该承运单已接单");
      ko.status = "20";
      ko.effect = ko.updated = Db.now();
      Db.Cred cr = c.me().creds.get("B");
      boolean owner = "22".equals(cr.f("identityType")) && !vehicles(c, false).isEmpty();
      c.msg = "接单成功";
      return o("showAD", owner);
    });
    m.put("b_dispatch_info_create", CarrierHandlers::dispatch);
    m.put("b_dispatch_finish", c -> {
      Db.CarrierOrder ko = mine(c, c.str("orderId"));
      if (!Call.in(ko.status, "20,22")) throw fail("当前状态不能结束调度");
      if (c.db.driverOrdersOf(ko.no, true).isEmpty()) throw fail("尚未调度车辆");
      ko.status = "30";
      ko.dispatch = ko.updated = Db.now();
      c.msg = "已结束调度";
      return null;
    });
    m.put("b_dispatch_trucks_get", c -> trucks(c, false));
    m.put("b_dispatch_trailers_get", c -> trucks(c, true));
    m.put("b_dispatch_drivers_get", c -> {
      JsonArray a = new JsonArray();
      for (String id : c.me().drivers) a.add(o("no", id, "name", c.db.name(c.db.user(id), "D")));
      return a;
    });
    m.put("b_driver_orders_get", c -> {
      Db.CarrierOrder ko = c.db.carrierOrder(c.str("orderId"));
      if (!ko.carrierId.equals(c.me().id) && !c.db.cargoOrders.get(ko.cargoNo).ownerId.equals(c.me().id)) {
        throw fail("无权查看该承运单");
      }
      JsonArray a = new JsonArray();
      for (Db.DriverOrder d : c.db.driverOrdersOf(ko.no, false)) {
        if (Call.in(d.status, c.str("status"))) a.add(Views.simpleDriver(c.db, d));
      }
      return a;
    });
    m.put("b_carrier_cargo_orders_get", c -> {
      List<JsonObject> out = new ArrayList<>();
      for (Db.CargoOrder co : c.db.cargoOrders.values()) {
        if (pool(co) && Call.in(co.mode(), c.str("distMode"))) out.add(0, Views.itemCarrierCargo(co));
      }
      return c.page(out);
    });
    m.put("b_cargo_order_details_get", c -> Views.cargoDetails(c.db.cargo(c.str("orderId"))));
    m.put("b_cargo_order_grab", c -> {
      Db.CargoOrder co = poolOrder(c, "20");
      BigDecimal count = c.num("count", "抢单数量");
      if (count.compareTo(co.countLeft) > 0) throw fail("抢单数量超过剩余数量 " + Call.cnt(co.countLeft));
      c.db.newCarrierOrder(co, c.me().id, "20", "20", count, co.price, null);
      c.db.distributed(co, count);
      c.msg = "抢单成功";
      return null;
    });
    m.put("b_cargo_order_bid", c -> {
      Db.CargoOrder co = poolOrder(c, "30");
      BigDecimal count = c.num("count", "竞价数量");
      BigDecimal price = c.num("price", "竞价价格");
      if (count.compareTo(co.countLeft) > 0) throw fail("竞价数量超过剩余数量 " + Call.cnt(co.countLeft));
      Db.Bid bid = null;
      for (Db.Bid b : c.db.bids.values()) {
        if (b.cargoNo.equals(co.no) && b.carrierId.equals(c.me().id) && b.carrierNo == null) bid = b;
      }
      if (bid == null) {
        bid = new Db.Bid();
        bid.no = c.db.next("BD");
        bid.cargoNo = co.no;
        bid.carrierId = c.me().id;
        c.db.bids.put(bid.no, bid);
      }
      bid.count = count;
      bid.price = price;
      bid.time = Db.now();
      if ("20".equals(co.status)) co.status = "22";
      co.updated = Db.now();
      c.msg = "竞标成功";
      return null;
    });
    m.put("b_auto_dispatch", c -> {
      Db.CarrierOrder ko = mine(c, c.str("orderId"));
      if (!Call.in(ko.status, "20,22") || ko.countLeft.signum() <= 0) throw fail("当前状态不能自动调度");
      List<Db.Vehicle> vs = vehicles(c, false);
      if (vs.isEmpty()) throw fail("没有可用车辆");
      Db.Vehicle truck = vs.get(0);
      for (Db.Vehicle v : vs) {
        if (c.me().id.equals(v.f("driver"))) truck = v;
      }
      c.me().drivers.add(c.me().id);
      c.db.newDriverOrder(ko, c.me().id, truck, null, ko.countLeft, "10", null);
      c.db.dispatched(ko, ko.countLeft);
      c.msg = "自动调度成功，请到司机端接单";
      return null;
    });
    m.put("b_my_drivers_get", c -> {
      JsonArray a = new JsonArray();
      for (String id : c.me().drivers) {
        Db.User u = c.db.user(id);
        a.add(o("name", c.db.name(u, "D"), "phone", u.mobile, "avatar", "", "id", u.id));
      }
      return a;
    });
    m.put("b_my_vehicles_get", c -> {
      JsonArray a = new JsonArray();
      for (Db.Vehicle v : c.db.vehicles.values()) {
        if (v.carriers.contains(c.me().id)) a.add(Views.vehicleItem(c.db, v));
      }
      return a;
    });
    m.put("b_my_driver_add", c -> {
      String name = c.need("name", "司机姓名");
      String phone = c.need("phone", "手机号");
      if (!phone.matches("\\d{11}")) throw fail("手机号格式不正确");
      Db.User u = c.db.userByAccount(phone);
      if (u == null) {
        String pw = c.need("password", "登录密码");
        if (pw.length() < 6) throw fail("密码至少6位");
        u = c.db.user(c.db.addUser(phone, phone, pw, "D"));
        u.nickName = name;
      }
      if (!c.me().drivers.add(u.id)) throw fail("该司机已添加");
      c.msg = "添加成功";
      return null;
    });
    m.put("b_my_vehicle_add", c -> {
      JsonObject info = c.obj("Vehicle");
      if (info == null) throw fail("缺少车辆信息");
      String plate = Call.str(info, "plateNo");
      if (plate == null || plate.isEmpty()) plate = Call.str(info, "license");
      if (plate == null || plate.isEmpty()) throw fail("请输入车牌号");
      Db.Vehicle same = byPlate(c, plate);
      String id = c.str("vehicleId");
      Db.Vehicle v = id == null || id.isEmpty() ? null : c.db.vehicles.get(id);
      if (id != null && !id.isEmpty() && (v == null || !v.carriers.contains(c.me().id))) throw fail("车辆不存在");
      if (same != null && same != v) throw fail("该车辆已注册，请关联");
      if (v == null) {
        v = new Db.Vehicle();
        v.id = c.db.next("V");
        v.ownerId = c.me().id;
        v.carriers.add(c.me().id);
        c.db.vehicles.put(v.id, v);
      }
      info.remove("vehicleId");
      info.remove("status");
      v.plateNo = plate;
      v.data = info;
      v.status = c.db.autoApprove ? "30" : "10";
      v.reason = null;
      c.msg = c.db.autoApprove ? "车辆已通过审核" : "提交成功，请等待平台审核";
      return null;
    });
    m.put("b_my_vehicle_getInfo", c -> {
      Db.Vehicle v = c.db.vehicles.get(c.str("vehicleId"));
      if (v == null || !v.carriers.contains(c.me().id)) throw fail("车辆不存在");
      return Views.vehicleInfo(c, v);
    });
    m.put("b_vehicle_check", c -> {
      Db.Vehicle v = byPlate(c, c.need("plateNo", "车牌号"));
      if (v != null && v.carriers.contains(c.me().id)) throw fail("该车辆已在您的车辆中");
      if (v != null) throw fail("该车辆已注册，可直接关联");
      c.msg = "车辆可以添加";
      return null;
    });
    m.put("b_vehicle_associat", c -> {
      Db.Vehicle v = byPlate(c, c.need("plateNo", "车牌号"));
      if (v == null) throw fail("车辆不存在");
      v.carriers.add(c.me().id);
      c.msg = "关联成功";
      return null;
    });
    m.put("b_statements_get", c -> CommonHandlers.statements(c, "B"));
    m.put("b_settlements_get", c -> CommonHandlers.settlements(c, "B"));
    m.put("b_account_confirm", c -> CommonHandlers.confirm(c, "B"));
  }

  static Db.CarrierOrder mine(Call c, String no) {
    Db.CarrierOrder ko = c.db.carrierOrder(no);
    if (!ko.carrierId.equals(c.me().id)) throw fail("无权操作该承运单");
    return ko;
  }

  static Db.Vehicle byPlate(Call c, String plate) {
    for (Db.Vehicle v : c.db.vehicles.values()) {
      if (v.plateNo.equals(plate)) return v;
    }
    return null;
  }

  /** The caller's approved vehicles: trucks, or trailers (types G../B..). */
  static List<Db.Vehicle> vehicles(Call c, boolean trailers) {
    List<Db.Vehicle> l = new ArrayList<>();
    for (Db.Vehicle v : c.db.vehicles.values()) {
      if (v.carriers.contains(c.me().id) && "30".equals(v.status) && v.trailer() == trailers) l.add(v);
    }
    return l;
  }

  static JsonArray trucks(Call c, boolean trailers) {
    JsonArray a = new JsonArray();
    for (Db.Vehicle v : vehicles(c, trailers)) a.add(Views.truck(c.db, v));
    return a;
  }

  /** In the cargo pool: grab/bid order, open, something left, before its deadline. */
  static boolean pool(Db.CargoOrder co) {
    return co.mode() != null && Call.in(co.mode(), "20,30") && Call.in(co.status, "20,22")
        && co.countLeft.signum() > 0 && co.deadline() > Db.now();
  }

  static Db.CargoOrder poolOrder(Call c, String mode) {
    if (!Db.approved(c.me().creds.get("B"))) throw fail("请先完成承运商认证");
    Db.CargoOrder co = c.db.cargo(c.str("cargoOrderId"));
    if (!mode.equals(co.mode())) throw fail("20".equals(mode) ? "该货源不是抢单货源" : "该货源不是竞价货源");
    if (!pool(co)) throw fail("该货源已结束");
    return co;
  }

  /** Carrier dispatches trucks and drivers: one driver order (10) per row. */
  static Object dispatch(Call c) {
    Db.CarrierOrder ko = mine(c, c.str("orderId"));
    if (!Call.in(ko.status, "20,22")) throw fail("当前状态不能调度");
    JsonArray rows = c.arr("infoList");
    if (rows.size() == 0) throw fail("请添加调度信息");
    BigDecimal sum = BigDecimal.ZERO;
    for (JsonElement e : rows) {
      JsonObject r = e.getAsJsonObject();
      Db.Vehicle truck = c.db.vehicles.get(Call.str(r, "truck"));
      if (truck == null || !vehicles(c, false).contains(truck)) throw fail("车辆不可用: " + Call.str(r, "truck"));
      String trailer = Call.str(r, "trailer");
      if (trailer != null && !trailer.isEmpty() && !vehicles(c, true).contains(c.db.vehicles.get(trailer))) {
        throw fail("挂车不可用: " + trailer);
      }
      if (!c.me().drivers.contains(Call.str(r, "driver"))) throw fail("司机不可用: " + Call.str(r, "driver"));
      BigDecimal n = Call.dec(Call.str(r, "count"));
      if (n == null || n.signum() <= 0) throw fail("调度数量必须大于0");
      sum = sum.add(n);
    }
    if (sum.compareTo(ko.countLeft) > 0) throw fail("调度数量超过剩余数量 " + Call.cnt(ko.countLeft));
    for (JsonElement e : rows) {
      JsonObject r = e.getAsJsonObject();
      String trailer = Call.str(r, "trailer");
      BigDecimal n = Call.dec(Call.str(r, "count"));
      c.db.newDriverOrder(ko, Call.str(r, "driver"), c.db.vehicles.get(Call.str(r, "truck")),
          trailer == null || trailer.isEmpty() ? null : trailer, n, "10", Call.str(r, "remarks"));
      c.db.dispatched(ko, n);
    }
    c.msg = "调度成功";
    return null;
  }
}
