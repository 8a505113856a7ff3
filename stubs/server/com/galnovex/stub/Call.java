// Part of the stand-in for the app's backend server, which can't be had.
// One decoded API call: its parameters, caller, role header, and the helpers the handlers share
// for reading loose JSON values and building answers.
package com.galnovex.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class Call {
  static final Gson GSON = new Gson();

  /** A failed call: answered as {code, msg} with HTTP 200. */
  public static class ApiError extends RuntimeException {
    private static final long serialVersionUID = 1L;
    final int code;

    ApiError(int code, String msg) {
      super(msg);
      this.code = code;
    }
  }

  /** One endpoint. Returns the {@code data} of the answer (null for none). */
  public interface Handler {
    Object handle(Call c);
  }

  final Db db;
  final JsonObject p;
  final Db.User user;
  final String role;
  final String base;
  String msg = "操作成功";

  Call(Db db, JsonObject p, Db.User user, String role, String base) {
    this.db = db;
    this.p = p;
    this.user = user;
    this.role = role == null ? "" : role;
    this.base = base;
  }

  static ApiError fail(String msg) {
    return new ApiError(1, msg);
  }

  // ---- reading parameters (numbers and strings are read alike) ----

  String str(String k) {
    return str(p, k);
  }

  String need(String k, String what) {
    String v = str(k);
    if (v == null || v.trim().isEmpty()) throw fail("请输入" + what);
    return v.trim();
  }

  BigDecimal num(String k, String what) {
    BigDecimal v = dec(str(k));
    if (v == null || v.signum() <= 0) throw fail(what + "必须大于0");
    return v;
  }

  int intv(String k, int def) {
    BigDecimal v = dec(str(k));
    return v == null ? def : v.intValue();
  }

  JsonObject obj(String k) {
    JsonElement e = p.get(k);
    return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
  }

  JsonArray arr(String k) {
    JsonElement e = p.get(k);
    return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
  }

  /** The caller's user; endpoints needing a token never see null here. */
  Db.User me() {
    return user;
  }

  /** Full URL for a bare object key (values already holding a URL stay as they are). */
  String url(String key) {
    if (key == null || key.isEmpty() || key.startsWith("http://") || key.startsWith("https://")) {
      return key == null ? "" : key;
    }
    return base + "/" + (key.startsWith("/") ? key.substring(1) : key);
  }

  /** One page of a list: {total, pageSize, pageNo, list}; pages are 1-based. */
  JsonObject page(List<? extends JsonElement> all) {
    int size = Math.max(1, intv("pageSize", 10));
    int no = Math.max(1, intv("pageNo", 1));
    JsonArray list = new JsonArray();
    for (int i = (no - 1) * size; i < all.size() && i < no * size; i++) list.add(all.get(i));
    return o("total", all.size(), "pageSize", "" + size, "pageNo", "" + no, "list", list);
  }

  // ---- static JSON helpers ----

  static String str(JsonObject o, String k) {
    if (o == null) return null;
    JsonElement e = o.get(k);
    if (e == null || e.isJsonNull()) return null;
    return e.isJsonPrimitive() ? e.getAsString() : e.toString();
  }

  static BigDecimal dec(String s) {
    if (s == null) return null;
    try {
      return new BigDecimal(s.trim());
    } catch (NumberFormatException e) {
      return null;
    }
  }

  /** Builds a JSON object from key/value pairs; null values are left out. */
  static JsonObject o(Object... kv) {
    JsonObject o = new JsonObject();
    for (int i = 0; i + 1 < kv.length; i += 2) {
      String k = (String) kv[i];
      Object v = kv[i + 1];
      if (v == null) continue;
      if (v instanceof JsonElement) o.add(k, (JsonElement) v);
      else if (v instanceof String) o.addProperty(k, (String) v);
      else if (v instanceof Number) o.addProperty(k, (Number) v);
      else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
      else o.add(k, GSON.toJsonTree(v));
    }
    return o;
  }

  static JsonArray strings(List<String> l) {
    JsonArray a = new JsonArray();
    for (String s : l) a.add(s);
    return a;
  }

  /** Count text without trailing zeros, e.g. 30 or 12.5. */
  static String cnt(BigDecimal v) {
    if (v == null) return "0";
    return v.signum() == 0 ? "0" : v.stripTrailingZeros().toPlainString();
  }

  static String money(BigDecimal v) {
    return (v == null ? BigDecimal.ZERO : v).setScale(2, RoundingMode.HALF_UP).toPlainString();
  }

  static String fmt(long t, String pattern) {
    return t <= 0 ? null : new SimpleDateFormat(pattern).format(new Date(t));
  }

  /** Parses yyyy-MM-dd HH:mm:ss (the app's date-time form); -1 when missing or malformed. */
  static long time(String s) {
    if (s == null || s.isEmpty()) return -1;
    try {
      return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s).getTime();
    } catch (Exception e) {
      return -1;
    }
  }

  static boolean in(String v, String commaList) {
    if (commaList == null || commaList.trim().isEmpty()) return true;
    for (String s : commaList.split(",")) {
      if (s.trim().equals(v)) return true;
    }
    return false;
  }
}
