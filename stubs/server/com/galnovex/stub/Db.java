// Part of the stand-in for the app's backend server, which can't be had.
// All state of one run, in memory: users and sessions, captchas and the SMS outbox, credentials,
// vehicles, cargo/carrier/driver orders with their receipts and bids, statements, wallets, ratings,
// location tracks, templates, seed directories and uploaded objects. The status cascade of the
// order lifecycle and the platform's own review steps live here too.
// Every public method locks this object; the HTTP side holds the same lock for a whole call.
package com.galnovex.stub;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

public class Db {
  /** When true, credentials, orders, vehicles and receipts pass review as soon as they arrive. */
  public boolean autoApprove = Boolean.getBoolean("stub.autoApprove");
  /** When set (system property stub.captcha), every captcha issued is this code. */
  public String fixedCaptcha = System.getProperty("stub.captcha");
  /** Container numbers the platform knows (d_container_no_list_get offers the unused ones). */
  public final List<String> containerNos = new ArrayList<>(Arrays.asList(
      "TGHU1234560", "MSCU7654321", "CSNU6166920", "OOLU1548378", "TCLU9876543", "CBHU3202732"));

  private int seq = 1000;
  private final Random random = new Random();

  final Map<String, User> users = new LinkedHashMap<>();
  final Map<String, String> sessions = new HashMap<>();
  final Map<String, String[]> captchas = new HashMap<>();
  final Map<String, String> lastCaptcha = new HashMap<>();
  final Set<String> verifiedPhones = new HashSet<>();
  final List<String> outbox = new ArrayList<>();
  final Map<String, Vehicle> vehicles = new LinkedHashMap<>();
  final Map<String, CargoOrder> cargoOrders = new LinkedHashMap<>();
  final Map<String, CarrierOrder> carrierOrders = new LinkedHashMap<>();
  final Map<String, DriverOrder> driverOrders = new LinkedHashMap<>();
  final Map<String, Bid> bids = new LinkedHashMap<>();
  final Map<String, Statement> statements = new LinkedHashMap<>();
  final Map<String, Template> templates = new LinkedHashMap<>();
  final Map<String, String[]> evals = new HashMap<>();
  final Map<String, List<JsonObject>> tracks = new HashMap<>();
  final Set<String> billIds = new HashSet<>();
  final Map<String, byte[]> objects = new LinkedHashMap<>();
  final Map<String, String> objectTypes = new HashMap<>();
  final List<String[]> customers = new ArrayList<>();
  final List<String[]> materials = new ArrayList<>();
  String releaseVersion = System.getProperty("stub.appVersion", "1.0.0");
  String releaseContent = "当前版本";
  boolean releaseForced;
  byte[] releaseFile = "stand-in release file".getBytes(StandardCharsets.UTF_8);

  public Db() {
    String[] cs = {"华北钢铁集团", "东方建材有限公司", "远大光伏科技", "新兴化工有限公司", "中原粮油贸易"};
    for (int i = 0; i < cs.length; i++) customers.add(new String[] {"CU" + (101 + i), cs[i]});
    String[] ms = {"螺纹钢", "热轧卷板", "水泥", "光伏组件", "煤炭", "玉米", "集装箱货物", "化肥"};
    for (int i = 0; i < ms.length; i++) materials.add(new String[] {"MT" + (201 + i), ms[i]});
  }

  // ------------------------------------------------------------------ models

  public static class User {
    public final String id;
    public String loginName, mobile, password, defaultRole, nickName, payPassword;
    public String bankCard = "";
    public BigDecimal balance = BigDecimal.ZERO;
    public String distModes = "10,20,30";
    final Map<String, Cred> creds = new HashMap<>();
    final LinkedHashSet<String> drivers = new LinkedHashSet<>();

    User(String id) {
      this.id = id;
    }
  }

  static class Cred {
    String id, status, reason;
    JsonObject data;

    String f(String k) {
      return Call.str(data, k);
    }
  }

  static class Vehicle {
    String id, plateNo, ownerId, status = "10", reason;
    JsonObject data;
    final LinkedHashSet<String> carriers = new LinkedHashSet<>();

    String f(String k) {
      return Call.str(data, k);
    }

    boolean trailer() {
      String t = f("type");
      return t != null && (t.startsWith("G") || t.startsWith("B"));
    }
  }

  static class CargoOrder {
    String no, ownerId, status = "10", reason, ifConfirm = "10";
    JsonObject data;
    BigDecimal count, countLeft, price;
    long created, updated, audited, distributed, dispatched, unloaded;
    boolean closed;

    String f(String k) {
      return Call.str(data, k);
    }

    String mode() {
      return f("distMode");
    }

    long deadline() {
      return Call.time(f("deadline"));
    }
  }

  static class CarrierOrder {
    String no, cargoNo, carrierId, mode, status, remarks;
    BigDecimal count, countLeft, price;
    long created, updated, effect = -1, dispatch = -1, complete = -1;
  }

  static class DriverOrder {
    String no, carrierNo, cargoNo, driverId, truckId, trailerId, plateNo, status, remarks;
    String reportStatus = "10";
    BigDecimal count;
    long created, updated, accept = -1, loaded = -1, unloaded = -1, reportTime;
    Receipt load, unload;
  }

  static class Receipt {
    String no, status, reason;
    JsonObject data;
  }

  static class Bid {
    String no, cargoNo, carrierId, carrierNo;
    BigDecimal count, price;
    long time;
  }

  static class Statement {
    String no, side, userId, carrierNo, status = "0", desc;
    BigDecimal amount, quantity;
    long time;
    final List<JsonObject> lines = new ArrayList<>();
  }

  static class Template {
    String no, ownerId, name;
    JsonObject order;
  }

  // ------------------------------------------------------------------ basics

  static long now() {
    return System.currentTimeMillis();
  }

  String next(String prefix) {
    return prefix + (++seq);
  }

  /** The user with this login name or mobile, or null. */
  public User userByAccount(String account) {
    if (account == null) return null;
    for (User u : users.values()) {
      if (account.equals(u.loginName) || account.equals(u.mobile)) return u;
    }
    return null;
  }

  User user(String id) {
    return id == null ? null : users.get(id);
  }

  static String roleKey(String r) {
    if ("C".equals(r) || "1".equals(r) || "10".equals(r)) return "C";
    if ("B".equals(r) || "2".equals(r) || "20".equals(r)) return "B";
    if ("D".equals(r) || "3".equals(r) || "30".equals(r)) return "D";
    throw Call.fail("未知角色: " + r);
  }

  static boolean approved(Cred c) {
    return c != null && ("30".equals(c.status) || "99".equals(c.status));
  }

  /** Name shown for a user in a role: company or real name from credentials, else nickname. */
  String name(User u, String role) {
    if (u == null) return "";
    Cred c = u.creds.get(role);
    String n = c == null ? null : c.f("D".equals(role) ? "realName" : "companyName");
    if (n == null || n.isEmpty()) n = u.nickName;
    return n == null || n.isEmpty() ? u.loginName : n;
  }

  /** Logo key of a cargo owner or carrier ("" when none). */
  String logo(User u, String role) {
    Cred c = u == null ? null : u.creds.get(role);
    String l = c == null ? null : c.f("logo");
    return l == null ? "" : l;
  }

  /** Average stars (1..3) a user received in a role; 0 when nobody rated yet. */
  double stars(User u, String role) {
    int n = 0;
    double sum = 0;
    for (Map.Entry<String, String[]> e : evals.entrySet()) {
      String[] k = e.getKey().split("\\|");
      CarrierOrder ko = carrierOrders.get(k[0]);
      if (ko == null) continue;
      String rated = "10".equals(k[1]) ? ko.carrierId : cargoOrders.get(ko.cargoNo).ownerId;
      if (!u.id.equals(rated) || !role.equals("10".equals(k[1]) ? "B" : "C")) continue;
      for (String s : e.getValue()) {
        sum += Math.max(1, Math.min(3, Integer.parseInt(s) / 10));
        n++;
      }
    }
    return n == 0 ? 0 : sum / n;
  }

  String starLevel(User u, String role) {
    return "" + Math.round(stars(u, role));
  }

  void sms(String phone, String text) {
    String line = "SMS " + phone + " " + text;
    outbox.add(line);
    System.out.println(line);
  }

  // ------------------------------------------------------------------ captchas

  String issueCaptcha(String purpose, String target) {
    String code = fixedCaptcha != null ? fixedCaptcha : String.format("%06d", random.nextInt(1000000));
    captchas.put(purpose + "|" + target, new String[] {code, "" + (now() + 5 * 60 * 1000)});
    lastCaptcha.put(target, code);
    String line = "CAPTCHA " + purpose + " " + target + " " + code;
    outbox.add(line);
    System.out.println(line);
    return code;
  }

  void checkCaptcha(String purpose, String target, String code) {
    String[] c = captchas.get(purpose + "|" + target);
    if (c == null || Long.parseLong(c[1]) < now()) throw Call.fail("验证码已失效，请重新获取");
    if (!c[0].equals(code)) throw Call.fail("验证码错误");
  }

  void consumeCaptcha(String purpose, String target) {
    captchas.remove(purpose + "|" + target);
  }

  // ------------------------------------------------------------------ lookups that fail politely

  CargoOrder cargo(String no) {
    CargoOrder co = no == null ? null : cargoOrders.get(no);
    if (co == null) throw Call.fail("货源单不存在: " + no);
    return co;
  }

  CarrierOrder carrierOrder(String no) {
    CarrierOrder ko = no == null ? null : carrierOrders.get(no);
    if (ko == null) throw Call.fail("承运单不存在: " + no);
    return ko;
  }

  DriverOrder driverOrder(String no) {
    DriverOrder d = no == null ? null : driverOrders.get(no);
    if (d == null) throw Call.fail("运输单不存在: " + no);
    return d;
  }

  List<CarrierOrder> carrierOrdersOf(CargoOrder co, boolean liveOnly) {
    List<CarrierOrder> l = new ArrayList<>();
    for (CarrierOrder ko : carrierOrders.values()) {
      if (ko.cargoNo.equals(co.no) && (!liveOnly || !"99".equals(ko.status))) l.add(ko);
    }
    return l;
  }

  List<DriverOrder> driverOrdersOf(String carrierOrCargoNo, boolean liveOnly) {
    List<DriverOrder> l = new ArrayList<>();
    for (DriverOrder d : driverOrders.values()) {
      if ((d.carrierNo.equals(carrierOrCargoNo) || d.cargoNo.equals(carrierOrCargoNo))
          && (!liveOnly || !"99".equals(d.status))) {
        l.add(d);
      }
    }
    return l;
  }

  /** Bid status derived from what became of the bid: 00 open, 10 won, 20 accepted, 40, 50, 30. */
  String bidStatus(Bid b) {
    CarrierOrder ko = b.carrierNo == null ? null : carrierOrders.get(b.carrierNo);
    if (ko == null) return "00";
    switch (ko.status) {
      case "10": return "10";
      case "20": case "22": return "20";
      case "30": return "40";
      case "99": return "30";
      default: return "50";
    }
  }

  static boolean container(CargoOrder co) {
    String n = co.f("cargoName") + " " + co.f("cargoType");
    return n.contains("集装箱") || "1".equals(co.f("ifContainer"));
  }

  // ------------------------------------------------------------------ lifecycle

  /** Evaluates deadlines and cascades statuses upwards; run around every API call. */
  void sweep() {
    long now = now();
    for (CargoOrder co : cargoOrders.values()) {
      boolean open = "20".equals(co.status) || "22".equals(co.status);
      if (open && "20".equals(co.mode()) && co.deadline() > 0 && co.deadline() < now) {
        co.status = carrierOrdersOf(co, true).isEmpty() ? "99" : "30";
        co.dispatched = now;
        co.updated = now;
      }
    }
    for (CarrierOrder ko : carrierOrders.values()) {
      if (!"30".equals(ko.status)) continue;
      List<DriverOrder> ds = driverOrdersOf(ko.no, true);
      boolean done = !ds.isEmpty();
      for (DriverOrder d : ds) done &= d.status.compareTo("40") >= 0;
      if (done) {
        ko.status = "40";
        ko.complete = now;
        ko.updated = now;
        createStatements(ko);
      }
    }
    for (CargoOrder co : cargoOrders.values()) {
      List<CarrierOrder> ks = carrierOrdersOf(co, true);
      if (ks.isEmpty()) continue;
      boolean all40 = true, all50 = true;
      for (CarrierOrder k : ks) {
        all40 &= k.status.compareTo("40") >= 0;
        all50 &= "50".equals(k.status);
      }
      if ("30".equals(co.status) && all40) {
        co.status = "40";
        co.unloaded = now;
        co.updated = now;
      }
      if ("40".equals(co.status) && all50) {
        co.status = "50";
        co.ifConfirm = "20";
        co.updated = now;
      }
    }
  }

  /** Settled quantity of a driver order by the cargo order's settleType (10 unload, 20 load, 30 min). */
  BigDecimal quantity(DriverOrder d, CargoOrder co) {
    BigDecimal l = d.load == null ? null : Call.dec(Call.str(d.load.data, "count"));
    BigDecimal u = d.unload == null ? null : Call.dec(Call.str(d.unload.data, "count"));
    if (l == null) l = d.count;
    if (u == null) u = l;
    String t = co.f("settleType");
    if ("20".equals(t)) return l;
    if ("30".equals(t)) return l.min(u);
    return u;
  }

  /** Two statements per completed carrier order: one the cargo owner pays, one the carrier gets. */
  void createStatements(CarrierOrder ko) {
    CargoOrder co = cargoOrders.get(ko.cargoNo);
    User carrier = user(ko.carrierId);
    BigDecimal price = ko.price != null ? ko.price : co.price;
    BigDecimal distance = Call.dec(co.f("distance"));
    String unit = Views.unit(co.f("unit"));
    BigDecimal total = BigDecimal.ZERO, qty = BigDecimal.ZERO;
    List<JsonObject> lines = new ArrayList<>();
    for (DriverOrder d : driverOrdersOf(ko.no, true)) {
      BigDecimal q = quantity(d, co);
      BigDecimal a;
      if ("c_car".equals(co.f("priceUnit"))) a = price;
      else if ("wk_mt".equals(co.f("priceUnit"))) a = price.multiply(q).multiply(distance == null ? BigDecimal.ONE : distance);
      else a = price.multiply(q);
      a = a.setScale(2, RoundingMode.HALF_UP);
      total = total.add(a);
      qty = qty.add(q);
      User drv = user(d.driverId);
      lines.add(Call.o("no", d.no, "carrier", name(carrier, "B"), "vehicle", d.plateNo, "quantity", Call.cnt(q),
          "amount", Call.money(a), "unit", unit, "avatar", "", "transAmount", Call.money(a), "oilAmount", "0.00",
          "driver", name(drv, "D")));
    }
    for (String side : new String[] {"C", "B"}) {
      Statement st = new Statement();
      st.no = next("ST");
      st.side = side;
      st.userId = "C".equals(side) ? co.ownerId : ko.carrierId;
      st.carrierNo = ko.no;
      st.amount = total;
      st.quantity = qty;
      st.time = now();
      st.lines.addAll(lines);
      statements.put(st.no, st);
    }
  }

  /** The cargo owner paid a confirmed statement: money moves and the orders behind it complete. */
  void pay(Statement st) {
    User owner = user(st.userId);
    CarrierOrder ko = carrierOrders.get(st.carrierNo);
    Statement other = null;
    for (Statement s : statements.values()) {
      if (s != st && s.carrierNo.equals(st.carrierNo)) other = s;
    }
    if (other != null && "0".equals(other.status)) throw Call.fail("承运商尚未确认对账单");
    if (owner.balance.compareTo(st.amount) < 0) throw Call.fail("余额不足");
    owner.balance = owner.balance.subtract(st.amount);
    User carrier = user(ko.carrierId);
    carrier.balance = carrier.balance.add(st.amount);
    st.status = "2";
    if (other != null) other.status = "2";
    ko.status = "50";
    ko.updated = now();
    for (DriverOrder d : driverOrdersOf(ko.no, true)) {
      d.status = "50";
      d.updated = now();
    }
    sweep();
  }

  /** A driver order was cancelled: its count goes back to the carrier order, which reopens. */
  void giveBack(DriverOrder d) {
    CarrierOrder ko = carrierOrders.get(d.carrierNo);
    ko.countLeft = ko.countLeft.add(d.count);
    if ("22".equals(ko.status) || "30".equals(ko.status)) {
      ko.status = driverOrdersOf(ko.no, true).isEmpty() ? "20" : "22";
      ko.dispatch = -1;
    }
    ko.updated = now();
  }

  DriverOrder newDriverOrder(CarrierOrder ko, String driverId, Vehicle truck, String trailerId, BigDecimal count,
                             String status, String remarks) {
    DriverOrder d = new DriverOrder();
    d.no = next("DO");
    d.carrierNo = ko.no;
    d.cargoNo = ko.cargoNo;
    d.driverId = driverId;
    d.truckId = truck == null ? null : truck.id;
    d.plateNo = truck == null ? "" : truck.plateNo;
    d.trailerId = trailerId;
    d.count = count;
    d.status = status;
    d.remarks = remarks;
    d.created = d.updated = now();
    if ("20".equals(status)) d.accept = d.created;
    driverOrders.put(d.no, d);
    return d;
  }

  CarrierOrder newCarrierOrder(CargoOrder co, String carrierId, String mode, String status, BigDecimal count,
                               BigDecimal price, String remarks) {
    CarrierOrder ko = new CarrierOrder();
    ko.no = next("KO");
    ko.cargoNo = co.no;
    ko.carrierId = carrierId;
    ko.mode = mode;
    ko.status = status;
    ko.count = count;
    ko.countLeft = count;
    ko.price = price;
    ko.remarks = remarks;
    ko.created = ko.updated = now();
    if (!"10".equals(status)) ko.effect = ko.created;
    carrierOrders.put(ko.no, ko);
    return ko;
  }

  /** Takes count off a cargo order's remainder; 20 goes to 22, nothing left ends distribution (30). */
  void distributed(CargoOrder co, BigDecimal count) {
    co.countLeft = co.countLeft.subtract(count);
    co.distributed = co.updated = now();
    if ("20".equals(co.status)) co.status = "22";
    if (co.countLeft.signum() <= 0) {
      co.status = "30";
      co.closed = true;
      co.dispatched = now();
    }
  }

  /** Stored key of an uploaded object (also found when one side carries a bucket segment), or null. */
  String storedKey(String key) {
    if (key == null || key.isEmpty()) return null;
    if (key.startsWith("http://") || key.startsWith("https://")) {
      int i = key.indexOf('/', key.indexOf("//") + 2);
      key = i < 0 ? "" : key.substring(i);
    }
    while (key.startsWith("/")) key = key.substring(1);
    if (key.isEmpty()) return null;
    if (objects.containsKey(key)) return key;
    for (String k : objects.keySet()) {
      if (key.endsWith("/" + k) || k.endsWith("/" + key)) return k;
    }
    return null;
  }

  /** Takes count off a carrier order's remainder; 20 goes to 22, nothing left closes dispatch (30). */
  void dispatched(CarrierOrder ko, BigDecimal count) {
    ko.countLeft = ko.countLeft.subtract(count);
    if ("20".equals(ko.status)) ko.status = "22";
    if (ko.countLeft.signum() <= 0) {
      ko.status = "30";
      ko.dispatch = now();
    }
    ko.updated = now();
  }

  // ------------------------------------------------------------------ platform steps (also /debug)

  /** Platform review of a new cargo order: 10 → 20 (pass) or 90 with the reason. */
  public synchronized void reviewOrder(String no, boolean pass, String reason) {
    CargoOrder co = cargo(no);
    if (!"10".equals(co.status)) throw Call.fail("货源单不在待审核状态: " + co.status);
    co.status = pass ? "20" : "90";
    co.reason = pass ? null : (reason == null ? "审核未通过" : reason);
    co.audited = co.updated = now();
  }

  /** Platform review of a role's credentials (role C/B/D or 10/20/30): 10 → 30 or 90. */
  public synchronized void reviewCredentials(String account, String role, boolean pass, String reason) {
    User u = userByAccount(account);
    Cred c = u == null ? null : u.creds.get(roleKey(role));
    if (c == null) throw Call.fail("没有待审核的认证: " + account + " " + role);
    c.status = pass ? "30" : "90";
    c.reason = pass ? null : (reason == null ? "资料不符" : reason);
  }

  /** Platform review of a load or unload receipt of a driver order: 10 → 30 or 90. */
  public synchronized void reviewReceipt(String driverOrderNo, String type, boolean pass, String reason) {
    DriverOrder d = driverOrder(driverOrderNo);
    Receipt r = "unload".equals(type) ? d.unload : d.load;
    if (r == null) throw Call.fail("回单不存在: " + driverOrderNo + " " + type);
    r.status = pass ? "30" : "90";
    r.reason = pass ? null : (reason == null ? "回单不清晰" : reason);
  }

  /** Platform review of a vehicle by plate: → 30 or 90. */
  public synchronized void reviewVehicle(String plateNo, boolean pass, String reason) {
    for (Vehicle v : vehicles.values()) {
      if (v.plateNo.equals(plateNo)) {
        v.status = pass ? "30" : "90";
        v.reason = pass ? null : reason;
        return;
      }
    }
    throw Call.fail("车辆不存在: " + plateNo);
  }

  /** Money arrives in a wallet from outside (a bank top-up). */
  public synchronized void deposit(String account, BigDecimal amount) {
    User u = userByAccount(account);
    if (u == null) throw Call.fail("用户不存在: " + account);
    u.balance = u.balance.add(amount);
  }

  /** The bank's signing page finished: the account now has a card. */
  public synchronized void bindBankCard(String account, String cardNo) {
    User u = userByAccount(account);
    if (u == null) throw Call.fail("用户不存在: " + account);
    u.bankCard = cardNo == null ? "" : cardNo;
  }

  /** The release that version_info_get announces and /download/ serves. */
  public synchronized void setRelease(String version, String content, boolean forced, byte[] file) {
    releaseVersion = version;
    releaseContent = content == null ? "" : content;
    releaseForced = forced;
    if (file != null && file.length > 0) releaseFile = file;
  }

  // ------------------------------------------------------------------ seeding helpers

  /** Creates an account (role C/B/D or 10/20/30 = its default role); returns the user id. */
  public synchronized String addUser(String loginName, String mobile, String password, String role) {
    if (userByAccount(loginName) != null || (mobile != null && userByAccount(mobile) != null)) {
      throw Call.fail("账号已存在");
    }
    User u = new User(next("U"));
    u.loginName = loginName;
    u.mobile = mobile;
    u.password = password;
    u.nickName = loginName;
    u.defaultRole = "C".equals(roleKey(role)) ? "10" : "B".equals(roleKey(role)) ? "20" : "30";
    users.put(u.id, u);
    return u.id;
  }

  /** Gives an account approved credentials for a role, named name, as if the forms were sent. */
  public synchronized void certify(String account, String role, String name) {
    User u = userByAccount(account);
    if (u == null) throw Call.fail("用户不存在: " + account);
    String r = roleKey(role);
    Cred c = new Cred();
    c.id = next("CR");
    c.status = "30";
    c.data = "D".equals(r) ? Call.o("realName", name, "phoneNum", u.mobile)
        : Call.o("companyName", name, "legalPerson", name, "identityType", "B".equals(r) ? "20" : null);
    u.creds.put(r, c);
  }

  /**
   * Seeds an order that went all the way: the owner's cargo order, carried (and driven) by the carrier, paid,
   * so the cargo, carrier and driver orders are all 50. Returns the carrier order's number.
   */
  public synchronized String completedOrder(String owner, String carrier) {
    CargoOrder co = new CargoOrder();
    co.no = next("CO");
    co.ownerId = userByAccount(owner).id;
    co.data = Call.o("orderId", co.no, "distMode", "10", "cargoName", "螺纹钢", "cargoCount", "30", "unit", "mt",
        "price", "100", "priceUnit", "w_mt", "settleType", "10",
        "loadAddress", Call.o("province", "北京市", "city", "北京市", "area", "东城区", "address", "示例路1号"),
        "unloadAddress", Call.o("province", "江苏省", "city", "南京市", "area", "玄武区", "address", "示例路2号"));
    co.count = new BigDecimal(30);
    co.countLeft = BigDecimal.ZERO;
    co.price = new BigDecimal(100);
    co.status = "50";
    co.ifConfirm = "20";
    co.closed = true;
    co.created = co.updated = co.audited = co.distributed = co.dispatched = co.unloaded = now();
    cargoOrders.put(co.no, co);
    String carrierId = userByAccount(carrier).id;
    CarrierOrder ko = newCarrierOrder(co, carrierId, "10", "50", co.count, co.price, null);
    ko.countLeft = BigDecimal.ZERO;
    ko.dispatch = ko.complete = now();
    DriverOrder d = newDriverOrder(ko, carrierId, null, null, co.count, "50", null);
    d.accept = d.loaded = d.unloaded = now();
    return ko.no;
  }

  /** Opens a session for an account and returns its token, as login would. */
  public synchronized String newSession(String account) {
    User u = userByAccount(account);
    if (u == null) throw Call.fail("用户不存在: " + account);
    String t = UUID.randomUUID().toString().replace("-", "");
    sessions.put(t, u.id);
    return t;
  }

  /** Newest captcha issued for a phone or account, or null. */
  public synchronized String lastCaptcha(String target) {
    return lastCaptcha.get(target);
  }

  /** Every CAPTCHA and SMS line sent so far. */
  public synchronized List<String> outbox() {
    return new ArrayList<>(outbox);
  }
}
