// Part of the stand-in for the app's backend server, which can't be had.
// Turns the state in Db into the JSON shapes of the app's entity classes (com.galnovex.lmp.entity):
// same field names, numbers only where the app's field is numeric, non-null where the app would crash.
package com.galnovex.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

class Views {
  private static final Map<String, String> NAMES = new HashMap<>();

  static {
    String[] kv = {"mt", "吨", "cum", "方", "pkg", "件", "w_mt", "元/吨", "c_car", "元/车", "wk_mt", "元/吨·公里",
        "n_pkg", "元/件", "v_cum", "元/方", "p_pm", "‰", "p_pc", "%"};
    for (int i = 0; i < kv.length; i += 2) NAMES.put(kv[i], kv[i + 1]);
  }

  /** Display text of a unit code (mt → 吨); other values pass unchanged. */
  static String unit(String code) {
    if (code == null) return "";
    String n = NAMES.get(code);
    return n == null ? code : n;
  }

  static String minutes(long t) {
    return Call.fmt(t, "yyyy-MM-dd HH:mm");
  }

  static JsonObject addr(Db.CargoOrder co, String k) {
    JsonElement e = co.data.get(k);
    return e != null && e.isJsonObject() ? e.getAsJsonObject().deepCopy() : new JsonObject();
  }

  static String timeLeft(Db.CargoOrder co) {
    boolean timed = "20".equals(co.mode()) || "30".equals(co.mode());
    if (!timed || co.deadline() <= 0) return null;
    boolean open = "20".equals(co.status) || "22".equals(co.status);
    return "" + (open ? Math.max(0, (co.deadline() - Db.now()) / 1000) : 0);
  }

  /** CargoOrderDetails: the order as sent, units as display text, plus server fields. */
  static JsonObject cargoDetails(Db.CargoOrder co) {
    JsonObject o = co.data.deepCopy();
    for (String k : new String[] {"unit", "priceUnit", "lossUnit", "goodsPriceUnit"}) {
      if (co.f(k) != null) o.addProperty(k, unit(co.f(k)));
    }
    o.add("loadAddress", addr(co, "loadAddress"));
    o.add("unloadAddress", addr(co, "unloadAddress"));
    o.addProperty("orderId", co.no);
    o.addProperty("no", co.no);
    o.addProperty("status", co.status);
    o.addProperty("countLeft", Call.cnt(co.countLeft));
    String tl = timeLeft(co);
    if (tl != null) o.addProperty("timeLeft", tl);
    o.addProperty("createTime", minutes(co.created));
    put(o, "auditTime", minutes(co.audited));
    put(o, "distributeTime", minutes(co.distributed));
    put(o, "dispatchTime", minutes(co.dispatched));
    put(o, "unloadTime", minutes(co.unloaded));
    put(o, "reason", co.reason);
    return o;
  }

  private static void put(JsonObject o, String k, String v) {
    if (v != null) o.addProperty(k, v);
  }

  static JsonObject itemCargo(Db db, Db.CargoOrder co) {
    int s1 = 0, s2 = 0, s3 = 0, s6 = 0, kos = 0, dos = 0, bids = 0;
    for (Db.CarrierOrder ko : db.carrierOrdersOf(co, false)) {
      if ("10".equals(ko.status)) s1++;
      else if ("99".equals(ko.status)) s6++;
      else if ("50".equals(ko.status) || "40".equals(ko.status)) s3++;
      else s2++;
      if (ko.status.compareTo("40") < 0) kos++;
    }
    for (Db.DriverOrder d : db.driverOrdersOf(co.no, true)) {
      if (d.status.compareTo("40") < 0) dos++;
    }
    for (Db.Bid b : db.bids.values()) {
      if (b.cargoNo.equals(co.no) && "00".equals(db.bidStatus(b))) bids++;
    }
    int total = db.carrierOrdersOf(co, false).size();
    return Call.o("status", co.status, "ifConfirm", co.ifConfirm, "no", co.no, "odrType", co.mode(),
        "goodsName", co.f("cargoName"), "count", Call.cnt(co.count), "countLeft", co.countLeft,
        "unit", unit(co.f("unit")), "updDatetime", "" + co.updated, "unloadContacts", co.f("unloadContacts"),
        "status1", s1, "status2", s2, "status3", s3, "status4", total, "status5", bids, "status6", s6,
        "subOrderNum", "" + total, "countDriverOrder", dos, "countCarrierOrder", kos, "timeLeft", timeLeft(co),
        "customerName", co.f("customerName"), "reason", co.reason);
  }

  static JsonObject itemCarrierCargo(Db.CargoOrder co) {
    return Call.o("no", co.no, "odrType", co.mode(), "goodsName", co.f("cargoName"), "count", Call.cnt(co.count),
        "countLeft", co.countLeft, "unit", unit(co.f("unit")), "status", co.status,
        "loadAddress", addr(co, "loadAddress"), "unloadAddress", addr(co, "unloadAddress"));
  }

  static JsonObject itemCarrier(Db db, Db.CarrierOrder ko) {
    Db.CargoOrder co = db.cargoOrders.get(ko.cargoNo);
    int notAccepted = 0, accepted = 0, loaded = 0, live = 0;
    for (Db.DriverOrder d : db.driverOrdersOf(ko.no, true)) {
      live++;
      if ("10".equals(d.status)) notAccepted++;
      else if ("20".equals(d.status)) accepted++;
      else loaded++;
    }
    return Call.o("no", ko.no, "odrType", ko.mode, "goodsName", co.f("cargoName"), "count", Call.cnt(ko.count),
        "countLeft", ko.countLeft, "unit", unit(co.f("unit")), "notAcceptedNum", notAccepted,
        "acceptedNum", accepted, "loadedNum", loaded, "totalDriverOrders", "" + live, "status", ko.status,
        "loadAddress", addr(co, "loadAddress"), "unloadAddress", addr(co, "unloadAddress"));
  }

  /** CarrierOrderDetails: the cargo order seen through one carrier order. */
  static JsonObject carrierDetails(Db db, Db.CarrierOrder ko) {
    JsonObject o = cargoDetails(db.cargoOrders.get(ko.cargoNo));
    o.addProperty("no", ko.no);
    o.addProperty("status", ko.status);
    o.addProperty("cargoCount", Call.cnt(ko.count));
    o.addProperty("countLeft", Call.cnt(ko.countLeft));
    if (ko.price != null) o.addProperty("price", Call.cnt(ko.price));
    o.addProperty("distMode", ko.mode);
    o.addProperty("effectDate", ko.effect);
    o.addProperty("dispatchDate", ko.dispatch);
    o.addProperty("completeDate", ko.complete);
    return o;
  }

  static JsonObject cargoCarrier(Call c, Db.CarrierOrder ko) {
    Db.CargoOrder co = c.db.cargoOrders.get(ko.cargoNo);
    Db.User u = c.db.user(ko.carrierId);
    return Call.o("carrierId", ko.carrierId, "name", c.db.name(u, "B"), "photo", c.url(c.db.logo(u, "B")),
        "count", Call.cnt(ko.count), "unit", unit(co.f("unit")), "status", ko.status, "no", ko.no,
        "creditLevel", (int) Math.round(c.db.stars(u, "B")));
  }

  static JsonObject itemBid(Db db, Db.Bid b) {
    Db.CargoOrder co = db.cargoOrders.get(b.cargoNo);
    return Call.o("no", co.no, "goodsName", co.f("cargoName"), "loadAddress", addr(co, "loadAddress"),
        "unloadAddress", addr(co, "unloadAddress"), "unit", unit(co.f("unit")), "count", Call.cnt(b.count),
        "biddingPrice", Call.money(b.price), "priceUnit", unit(co.f("priceUnit")),
        "biddingDate", Call.fmt(b.time, "yy/MM/dd HH:mm"), "status", db.bidStatus(b));
  }

  static JsonObject itemDriver(Db db, Db.DriverOrder d) {
    Db.CargoOrder co = db.cargoOrders.get(d.cargoNo);
    return Call.o("no", d.no, "odrType", co.mode(), "goodsName", co.f("cargoName"), "count", Call.cnt(d.count),
        "unit", unit(co.f("unit")), "status", d.status, "completeDate", minutes(d.unloaded),
        "ifContainer", Db.container(co) ? "1" : "0", "loadAddress", addr(co, "loadAddress"),
        "unloadAddress", addr(co, "unloadAddress"));
  }

  /** DriverOrderDetails: the cargo order seen through one driver order. */
  static JsonObject driverDetails(Db db, Db.DriverOrder d) {
    JsonObject o = cargoDetails(db.cargoOrders.get(d.cargoNo));
    Db.User drv = db.user(d.driverId);
    Db.Vehicle trailer = d.trailerId == null ? null : db.vehicles.get(d.trailerId);
    o.addProperty("no", d.no);
    o.addProperty("status", d.status);
    o.addProperty("cargoCount", Call.cnt(d.count));
    o.addProperty("driverName", db.name(drv, "D"));
    o.addProperty("driverMobile", drv.mobile);
    o.addProperty("driverVehlicense", d.plateNo);
    if (trailer != null) o.addProperty("driverTrailer", trailer.plateNo);
    o.addProperty("effectDate", d.created);
    o.addProperty("acceptDate", d.accept);
    o.addProperty("loadedDate", d.loaded);
    o.addProperty("unloadedDate", d.unloaded);
    return o;
  }

  static JsonObject simpleDriver(Db db, Db.DriverOrder d) {
    Db.CargoOrder co = db.cargoOrders.get(d.cargoNo);
    return Call.o("no", d.no, "name", db.name(db.user(d.driverId), "D"), "plateNo", d.plateNo,
        "count", Call.cnt(d.count), "unit", unit(co.f("unit")), "status", d.status, "avatar", "");
  }

  static JsonArray urls(Call c, JsonElement list) {
    JsonArray a = new JsonArray();
    if (list != null && list.isJsonArray()) {
      for (JsonElement e : list.getAsJsonArray()) a.add(c.url(e.isJsonNull() ? "" : e.getAsString()));
    }
    return a;
  }

  static JsonObject receipt(Call c, Db.Receipt r) {
    if (r == null) return null;
    JsonObject o = r.data.deepCopy();
    o.addProperty("no", r.no);
    o.addProperty("status", r.status);
    if (r.reason != null) o.addProperty("reason", r.reason);
    if (!o.has("distance")) o.addProperty("distance", "-1");
    o.add("images", urls(c, r.data.get("images")));
    return o;
  }

  /** Pads every SimpleCredentials' imageList to two slots and turns keys into URLs. */
  static JsonObject images(Call c, JsonObject data) {
    JsonObject o = data.deepCopy();
    for (Map.Entry<String, JsonElement> e : o.entrySet()) {
      if (!e.getValue().isJsonObject() || !e.getValue().getAsJsonObject().has("imageList")) continue;
      JsonObject sc = e.getValue().getAsJsonObject();
      JsonArray a = urls(c, sc.get("imageList"));
      while (a.size() < 2) a.add("");
      sc.add("imageList", a);
    }
    if (o.has("logo")) o.addProperty("logo", c.url(Call.str(o, "logo")));
    return o;
  }

  /** Cargo/Carrier/DriverCredentials of a user in a role; always an object (no status = none). */
  static JsonObject cred(Call c, Db.User u, String role) {
    Db.Cred cr = u.creds.get(role);
    JsonObject o = cr == null ? new JsonObject() : images(c, cr.data);
    if (cr != null) {
      for (Map.Entry<String, JsonElement> e : o.entrySet()) {
        // each document (SimpleCredentials) is reviewed with the credentials it belongs to
        if (e.getValue().isJsonObject()) e.getValue().getAsJsonObject().addProperty("status", cr.status);
      }
      o.addProperty("credentialId", cr.id);
      o.addProperty("status", cr.status);
      put(o, "reason", cr.reason);
    }
    o.addProperty("nickName", c.db.name(u, role));
    o.addProperty("avatar", c.url(c.db.logo(u, role)));
    o.addProperty("starLevel", c.db.starLevel(u, role));
    o.addProperty("rating", String.format(Locale.ROOT, "%.1f", c.db.stars(u, role)));
    if ("B".equals(role)) {
      int vehicles = 0;
      for (Db.Vehicle v : c.db.vehicles.values()) {
        if (v.carriers.contains(u.id)) vehicles++;
      }
      o.addProperty("drivers", u.drivers.size());
      o.addProperty("vehicles", vehicles);
    }
    return o;
  }

  static JsonObject statement(Db db, Db.Statement st) {
    Db.CargoOrder co = db.cargoOrders.get(db.carrierOrders.get(st.carrierNo).cargoNo);
    return Call.o("no", st.no, "time", st.time, "serviceAmount", "0", "transAmount", Call.money(st.amount),
        "oilAmount", "0.00", "amount", Call.money(st.amount), "amountLeft", "0.00", "settlementCount", st.lines.size(),
        "serviceNum", Call.cnt(st.quantity), "serviceUnit", unit(co.f("unit")), "carrierOrderNo", st.carrierNo,
        "desc", st.desc);
  }

  static String driverName(Db db, Db.Vehicle v) {
    Db.User d = db.user(v.f("driver"));
    if (d != null) return db.name(d, "D");
    String n = v.f("driverName");
    return n == null ? "" : n;
  }

  static JsonObject vehicleItem(Db db, Db.Vehicle v) {
    String cap = v.f("carryingCapacity");
    return Call.o("id", v.id, "license", v.plateNo, "length", v.f("length"),
        "carryingCapacity", Call.dec(cap) == null ? "" : cap, "status", v.status, "category", v.f("function"),
        "driverName", driverName(db, v), "type", v.f("type"));
  }

  static JsonObject vehicleInfo(Call c, Db.Vehicle v) {
    JsonObject o = images(c, v.data);
    o.addProperty("vehicleId", v.id);
    o.addProperty("plateNo", v.plateNo);
    o.addProperty("license", v.plateNo);
    o.addProperty("driverName", driverName(c.db, v));
    o.addProperty("status", v.status);
    put(o, "reason", v.reason);
    return o;
  }

  static JsonObject truck(Db db, Db.Vehicle v) {
    return Call.o("no", v.id, "plateNo", v.plateNo, "vehType", v.f("type"), "driver", v.f("driver"),
        "driverName", driverName(db, v));
  }
}
