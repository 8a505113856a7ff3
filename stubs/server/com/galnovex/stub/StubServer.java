// Part of the stand-in for the app's backend server, which can't be had.
//
// StubServer: a small working replacement of the app's HTTP backend, state in memory for one run.
// Start: new StubServer(port).start() (port 0 picks a free one, see port()), or
//   mvn exec:java -Dexec.classpathScope=test -Dexec.mainClass=com.galnovex.stub.StubServer [-Dstub.port=8090]
//
// What it serves on one port:
//   POST /api/<name>     the app's 99 endpoints, encoded as com.galnovex.net.Http sends them: form fields
//                        appid, param = Base64(JSON of the params), sign = Base64(HmacSHA1(param, app key));
//                        headers token and P (C cargo owner, B carrier, D driver). Always HTTP 200 with
//                        {code, msg, data}; code 0 = success; a missing/unknown token gives 401 "未登录".
//   PUT/GET /<key>       Aliyun OSS objects for the app's uploads (bytes kept in memory). Set the app's OSS
//                        endpoint to "http://localhost:<port>" (a host NAME): oss-android-sdk 2.9.5 then sends
//                        the key as the whole path (CNAME form, no bucket). Path-style "/<bucket>/<key>" and the
//                        SDK's IP form "//<key>" are found too. Image fields are answered as full URLs here.
//   GET /download/<file> the release that version_info_get announces.
//   /debug/<name>?...    unsigned steps that are the platform's own (GET or POST, answers {code,msg,data}):
//     reviewOrder?no=&pass=true|false&reason=                 cargo order 10 → 20 or 90
//     reviewCredentials?account=&role=C|B|D&pass=&reason=     credentials 10 → 30 or 90
//     reviewReceipt?no=<driver order>&type=load|unload&pass=&reason=   receipt 10 → 30 or 90
//     reviewVehicle?plateNo=&pass=&reason=                    vehicle 10 → 30 or 90
//     deposit?account=&amount=                                money into a wallet (bank top-up)
//     bindBankCard?account=&cardNo=                           the bank's signing finished
//     release?version=&content=&forced=   (body = the file)   what version_info_get offers
//     captcha?target=<phone or account>                       newest captcha code
//     outbox                                                  every CAPTCHA / SMS line so far
//   The same steps are Java methods on db() (reviewOrder, reviewCredentials, reviewReceipt, reviewVehicle,
//   deposit, bindBankCard, setRelease), with seeding helpers addUser, certify, completedOrder, newSession and the switch
//   db().autoApprove (or -Dstub.autoApprove=true). -Dstub.captcha=123456 makes every captcha that code.
// Captchas are never sent: each is printed as "CAPTCHA <purpose> <target> <code>" (purposes sms, login,
// reset) and kept (lastCaptcha, outbox). App id/key: -Dstub.appid / -Dstub.appkey (YOUR_APP_ID/YOUR_APP_KEY).
package com.galnovex.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class StubServer {
  static final String APP_ID = System.getProperty("stub.appid", "YOUR_APP_ID");
  static final String APP_KEY = System.getProperty("stub.appkey", "YOUR_APP_KEY");
  /** Endpoints answered without a session. */
  static final Set<String> OPEN = new HashSet<>(Arrays.asList("login", "loginPC", "signup", "captcha_login_get",
      "captcha_reset_pw_get", "captcha_reset_pw_verify", "password_reset", "captcha_get", "captcha_verify",
      "version_info_get"));
  private static final Gson OUT = new GsonBuilder().disableHtmlEscaping().create();

  private final int requestedPort;
  private final Db db = new Db();
  private final Map<String, Call.Handler> api = new HashMap<>();
  private HttpServer server;
  private ExecutorService pool;

  public StubServer(int port) {
    this.requestedPort = port;
    CommonHandlers.register(api);
    CargoHandlers.register(api);
    CarrierHandlers.register(api);
    DriverHandlers.register(api);
  }

  public StubServer start() {
    try {
      server = HttpServer.create(new InetSocketAddress(requestedPort), 0);
    } catch (IOException e) {
      throw new IllegalStateException("cannot listen on port " + requestedPort, e);
    }
    pool = Executors.newCachedThreadPool(r -> {
      Thread t = new Thread(r, "stub-server");
      t.setDaemon(true);
      return t;
    });
    server.createContext("/", this::handle);
    server.setExecutor(pool);
    server.start();
    return this;
  }

  public void stop() {
    if (server != null) server.stop(0);
    if (pool != null) pool.shutdownNow();
  }

  public int port() {
    return server != null ? server.getAddress().getPort() : requestedPort;
  }

  public Db db() {
    return db;
  }

  /** Number of endpoints served under /api/. */
  public int endpointCount() {
    return api.size();
  }

  public String lastCaptcha(String target) {
    return db.lastCaptcha(target);
  }

  public List<String> outbox() {
    return db.outbox();
  }

  public void reviewOrder(String no, boolean pass, String reason) {
    db.reviewOrder(no, pass, reason);
  }

  public void reviewCredentials(String account, String role, boolean pass, String reason) {
    db.reviewCredentials(account, role, pass, reason);
  }

  public static void main(String[] args) {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.port", 8090);
    StubServer s = new StubServer(port).start();
    System.out.println("StubServer listening on port " + s.port() + ": API http://localhost:" + s.port()
        + "/api/ , OSS endpoint http://localhost:" + s.port() + " , " + s.endpointCount() + " endpoints");
  }

  // ------------------------------------------------------------------ dispatch

  private void handle(HttpExchange ex) throws IOException {
    try {
      String path = ex.getRequestURI().getPath();
      if (path.startsWith("/api/")) {
        json(ex, api(ex, path.substring(5)));
      } else if (path.startsWith("/debug/")) {
        json(ex, debug(ex, path.substring(7)));
      } else if (path.startsWith("/download/")) {
        byte[] file;
        synchronized (db) {
          file = db.releaseFile;
        }
        send(ex, 200, "application/vnd.android.package-archive", file);
      } else {
        oss(ex, path);
      }
    } catch (RuntimeException e) {
      e.printStackTrace();
      send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
    } finally {
      ex.close();
    }
  }

  private JsonObject api(HttpExchange ex, String name) throws IOException {
    Map<String, String> form = form(new String(read(ex.getRequestBody()), StandardCharsets.UTF_8));
    form.putAll(form(ex.getRequestURI().getRawQuery()));
    Headers h = ex.getRequestHeaders();
    String host = h.getFirst("Host");
    String base = "http://" + (host != null ? host : "localhost:" + port());
    synchronized (db) {
      try {
        Call.Handler handler = api.get(name);
        if (handler == null) throw new Call.ApiError(404, "接口不存在: " + name);
        if (!APP_ID.equals(form.get("appid"))) throw new Call.ApiError(403, "appid错误");
        String param = form.get("param");
        if (param == null || !sign(param).equals(form.get("sign"))) throw new Call.ApiError(403, "签名错误");
        JsonElement p = new JsonParser().parse(new String(Base64.getDecoder().decode(param), StandardCharsets.UTF_8));
        if (!p.isJsonObject()) throw new Call.ApiError(400, "参数错误");
        String token = h.getFirst("token");
        Db.User user = token == null ? null : db.user(db.sessions.get(token));
        if (user == null && !OPEN.contains(name)) throw new Call.ApiError(401, "未登录或登录已过期");
        Call c = new Call(db, p.getAsJsonObject(), user, h.getFirst("P"), base);
        db.sweep();
        Object data = handler.handle(c);
        db.sweep();
        return Call.o("code", 0, "msg", c.msg, "data", data);
      } catch (Call.ApiError e) {
        return Call.o("code", e.code, "msg", e.getMessage());
      } catch (RuntimeException e) {
        e.printStackTrace();
        return Call.o("code", 500, "msg", "服务器错误: " + e);
      }
    }
  }

  static String sign(String param) {
    try {
      Mac mac = Mac.getInstance("HmacSHA1");
      mac.init(new SecretKeySpec(APP_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
      return Base64.getEncoder().encodeToString(mac.doFinal(param.getBytes(StandardCharsets.UTF_8)));
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  private JsonObject debug(HttpExchange ex, String name) throws IOException {
    Map<String, String> q = form(ex.getRequestURI().getRawQuery());
    byte[] body = read(ex.getRequestBody());
    boolean pass = !"false".equals(q.get("pass")) && !"0".equals(q.get("pass"));
    String reason = q.get("reason");
    Object data = null;
    try {
      switch (name) {
        case "reviewOrder": db.reviewOrder(q.get("no"), pass, reason); break;
        case "reviewCredentials": db.reviewCredentials(q.get("account"), q.get("role"), pass, reason); break;
        case "reviewReceipt": db.reviewReceipt(q.get("no"), q.get("type"), pass, reason); break;
        case "reviewVehicle": db.reviewVehicle(q.get("plateNo"), pass, reason); break;
        case "deposit": db.deposit(q.get("account"), new BigDecimal(q.get("amount"))); break;
        case "bindBankCard": db.bindBankCard(q.get("account"), q.get("cardNo")); break;
        case "release": db.setRelease(q.get("version"), q.get("content"), "true".equals(q.get("forced")), body); break;
        case "captcha": data = db.lastCaptcha(q.get("target")); break;
        case "outbox": data = db.outbox(); break;
        default: throw new Call.ApiError(404, "unknown debug step: " + name);
      }
      return Call.o("code", 0, "msg", "ok", "data", data);
    } catch (Call.ApiError e) {
      return Call.o("code", e.code, "msg", e.getMessage());
    } catch (RuntimeException e) {
      return Call.o("code", 400, "msg", String.valueOf(e));
    }
  }

  // ------------------------------------------------------------------ OSS object store

  private void oss(HttpExchange ex, String path) throws IOException {
    String method = ex.getRequestMethod();
    String key = path;
    while (key.startsWith("/")) key = key.substring(1);
    // The upload is stored without looking at the request's Authorization header, so any PUT
    // succeeds in this stub, unlike Aliyun OSS, which rejects an unsigned or wrongly signed write
    // to a bucket that is not public-write.
    if ("PUT".equals(method) && !key.isEmpty()) {
      byte[] body = read(ex.getRequestBody());
      String type = ex.getRequestHeaders().getFirst("Content-Type");
      synchronized (db) {
        db.objects.put(key, body);
        db.objectTypes.put(key, type == null ? "application/octet-stream" : type);
      }
      ex.getResponseHeaders().set("ETag", "\"" + md5(body) + "\"");
      ex.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
      ex.sendResponseHeaders(200, -1);
      return;
    }
    byte[] bytes;
    String type;
    synchronized (db) {
      String k = db.storedKey(key);
      bytes = k == null ? null : db.objects.get(k);
      type = k == null ? null : db.objectTypes.get(k);
      // DELETE removes only a key that is stored. A missing key falls through to the NoSuchKey 404
      // below in this stub, unlike Aliyun OSS, whose DeleteObject answers 204 even when the object
      // does not exist.
      if (k != null && "DELETE".equals(method)) {
        db.objects.remove(k);
        ex.sendResponseHeaders(204, -1);
        return;
      }
    }
    if (bytes == null) {
      String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>NoSuchKey</Code>"
          + "<Message>The specified key does not exist.</Message><Key>" + key + "</Key></Error>";
      send(ex, 404, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
      return;
    }
    ex.getResponseHeaders().set("ETag", "\"" + md5(bytes) + "\"");
    if ("HEAD".equals(method)) {
      ex.getResponseHeaders().set("Content-Type", type);
      ex.sendResponseHeaders(200, -1);
    } else {
      // A Range header is ignored here, so a GET always returns the whole object with 200. Aliyun
      // OSS answers a valid Range with 206 and only the requested bytes.
      send(ex, 200, type, bytes);
    }
  }

  private static String md5(byte[] b) {
    try {
      StringBuilder s = new StringBuilder();
      for (byte x : MessageDigest.getInstance("MD5").digest(b)) s.append(String.format("%02X", x));
      return s.toString();
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  // ------------------------------------------------------------------ plumbing

  static Map<String, String> form(String s) {
    Map<String, String> m = new HashMap<>();
    if (s == null || s.isEmpty()) return m;
    try {
      for (String pair : s.split("&")) {
        int i = pair.indexOf('=');
        String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
        m.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
      }
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
    return m;
  }

  private static byte[] read(InputStream in) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buf = new byte[8192];
    for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
    return out.toByteArray();
  }

  private static void json(HttpExchange ex, JsonObject o) throws IOException {
    send(ex, 200, "application/json;charset=UTF-8", OUT.toJson(o).getBytes(StandardCharsets.UTF_8));
  }

  private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
    ex.getResponseHeaders().set("Content-Type", type);
    ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
    try (OutputStream out = ex.getResponseBody()) {
      out.write(body);
    }
  }
}
