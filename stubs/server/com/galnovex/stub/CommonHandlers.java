// Part of the stand-in for the app's backend server, which can't be had.
// Endpoints of the app's CommonApi (account, captchas, wallet, comments, bank, OCR, version) plus
// userinfo_get, which every role asks for, and helpers the role handlers share.
package com.galnovex.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.galnovex.stub.Call.fail;
import static com.galnovex.stub.Call.o;

class CommonHandlers {
  static void register(Map<String, Call.Handler> m) {
    m.put("login", c -> {
      Db.User u = c.db.userByAccount(c.need("loginName", "账号"));
      if (u == null || !u.password.equals(c.str("password"))) throw fail("账号或密码错误");
      c.msg = "登录成功";
      return c.db.newSession(u.loginName);
    });
    m.put("loginPC", c -> {
      String phone = c.need("phone", "手机号");
      Db.User u = c.db.userByAccount(phone);
      if (u == null || !phone.equals(u.mobile)) throw fail("该手机号未注册");
      c.db.checkCaptcha("login", phone, c.need("captcha", "验证码"));
      c.db.consumeCaptcha("login", phone);
      c.msg = "登录成功";
      return c.db.newSession(u.loginName);
    });
    m.put("signup", c -> {
      String role = c.need("userlpIdentity", "身份");
      String mobile = c.need("mobile", "手机号");
      String loginName = c.need("loginName", "账号");
      String pw = c.need("password", "密码");
      if (!mobile.matches("\\d{11}")) throw fail("手机号格式不正确");
      if (loginName.length() < 4) throw fail("账号至少4位");
      if (pw.length() < 6) throw fail("密码至少6位");
      if (!c.db.verifiedPhones.contains(mobile)) throw fail("请先验证手机号");
      if (c.db.userByAccount(mobile) != null) throw fail("该手机号已注册");
      if (c.db.userByAccount(loginName) != null) throw fail("该账号已存在");
      c.db.addUser(loginName, mobile, pw, role);
      c.db.verifiedPhones.remove(mobile);
      c.msg = "注册成功";
      return c.db.newSession(loginName);
    });
    m.put("captcha_login_get", c -> {
      String phone = c.need("phone", "手机号");
      Db.User u = c.db.userByAccount(phone);
      if (u == null || !phone.equals(u.mobile)) throw fail("该手机号未注册");
      c.db.issueCaptcha("login", phone);
      c.msg = "验证码已发送";
      return null;
    });
    m.put("captcha_reset_pw_get", c -> {
      String account = c.need("account", "账号");
      if (c.db.userByAccount(account) == null) throw fail("账号不存在");
      c.db.issueCaptcha("reset", account);
      c.msg = "验证码已发送";
      return null;
    });
    m.put("captcha_reset_pw_verify", c -> {
      c.db.checkCaptcha("reset", c.need("account", "账号"), c.need("captcha", "验证码"));
      c.msg = "验证成功";
      return null;
    });
    m.put("password_reset", c -> {
      String account = c.need("account", "账号");
      c.db.checkCaptcha("reset", account, c.need("captcha", "验证码"));
      String pw = newPassword(c, c.str("pw1"), c.str("pw2"));
      c.db.userByAccount(account).password = pw;
      c.db.consumeCaptcha("reset", account);
      c.msg = "密码重置成功，请重新登录";
      return null;
    });
    m.put("password_change", c -> {
      if (!c.me().password.equals(c.str("pw"))) throw fail("原密码错误");
      c.me().password = newPassword(c, c.str("pw1"), c.str("pw2"));
      c.msg = "密码修改成功";
      return null;
    });
    m.put("captcha_get", c -> {
      String phone = c.need("phone", "手机号");
      if (!phone.matches("\\d{11}")) throw fail("手机号格式不正确");
      c.db.issueCaptcha("sms", phone);
      c.msg = "验证码已发送";
      return null;
    });
    m.put("captcha_verify", c -> {
      String phone = c.need("phone", "手机号");
      c.db.checkCaptcha("sms", phone, c.need("captcha", "验证码"));
      c.db.verifiedPhones.add(phone);
      c.msg = "验证成功";
      return null;
    });
    m.put("version_info_get", c -> o("version", c.db.releaseVersion,
        "url", c.base + "/download/app-" + c.db.releaseVersion + ".apk", "content", c.db.releaseContent,
        "isForced", c.db.releaseForced));
    m.put("b_get_defaultRole", c -> c.me().defaultRole);
    m.put("userinfo_get", CommonHandlers::userInfo);

    // ---- wallet (one per account, whatever the role header)
    m.put("a_wallet_balance", c -> {
      String card = c.me().bankCard;
      return o("balance", c.me().balance.setScale(2, RoundingMode.HALF_UP),
          "bankCard", card.length() > 4 ? card.substring(card.length() - 4) : card);
    });
    m.put("a_wallet_if_settled", c -> c.me().payPassword == null ? "0" : "1");
    m.put("a_wallet_verifyPayPsw", c -> {
      checkPayPassword(c, c.str("payPassword"));
      c.msg = "验证成功";
      return null;
    });
    m.put("a_wallet_changePsw", c -> {
      Db.User u = c.me();
      String pw = c.str("payPassword");
      if (pw == null || !pw.matches("\\d{6}")) throw fail("支付密码须为6位数字");
      String captcha = c.str("captcha");
      if (u.payPassword == null) {
        c.msg = "支付密码设置成功";
      } else if (captcha != null && !captcha.isEmpty()) {
        c.db.checkCaptcha("sms", u.mobile, captcha);
        c.db.consumeCaptcha("sms", u.mobile);
        c.msg = "支付密码已重置";
      } else if (u.payPassword.equals(c.str("oldPayPassword"))) {
        c.msg = "支付密码修改成功";
      } else {
        throw fail("原支付密码错误");
      }
      u.payPassword = pw;
      return null;
    });
    m.put("a_wallet_withdrawal", c -> {
      if (c.me().bankCard.isEmpty()) throw fail("请先完成银行签约");
      checkPayPassword(c, c.str("payPassword"));
      BigDecimal amount = c.num("tranAmount", "提现金额");
      if (amount.compareTo(c.me().balance) > 0) throw fail("余额不足");
      c.me().balance = c.me().balance.subtract(amount);
      c.msg = "提现申请已提交";
      return null;
    });
    m.put("c_settlements_pay", c -> {
      Db.Statement st = c.db.statements.get(c.str("thirdHtId"));
      if (st == null || !"C".equals(st.side) || !st.userId.equals(c.me().id)) throw fail("对账单不存在");
      if ("0".equals(st.status)) throw fail("对账单尚未确认");
      if ("2".equals(st.status)) throw fail("对账单已支付");
      checkPayPassword(c, c.str("payPassword"));
      BigDecimal amount = Call.dec(c.str("tranAmount"));
      if (amount == null || amount.compareTo(st.amount) != 0) throw fail("支付金额与对账单金额不符");
      c.db.pay(st);
      c.msg = "支付成功";
      return null;
    });
    m.put("change_mobile", c -> {
      String mobile = c.need("mobile1", "新手机号");
      c.db.checkCaptcha("sms", mobile, c.need("mobile1SmsCode", "验证码"));
      Db.User other = c.db.userByAccount(mobile);
      if (other != null && other != c.me()) throw fail("该手机号已被使用");
      c.me().mobile = mobile;
      c.db.consumeCaptcha("sms", mobile);
      c.msg = "手机号修改成功";
      return null;
    });

    // ---- comments: evalType 10 = cargo owner rates carrier, 20 = carrier rates cargo owner
    m.put("b_my_consignorevalute", c -> {
      Db.CarrierOrder ko = c.db.carrierOrder(c.str("carrierBillId"));
      String type = c.need("evalType", "评价类型");
      String rater = "10".equals(type) ? c.db.cargoOrders.get(ko.cargoNo).ownerId : ko.carrierId;
      if (!"10".equals(type) && !"20".equals(type)) throw fail("评价类型错误");
      if (!rater.equals(c.me().id)) throw fail("无权评价该订单");
      if (ko.status.compareTo("40") < 0 || "99".equals(ko.status)) throw fail("订单未完成，暂不能评价");
      String key = ko.no + "|" + type;
      if (c.db.evals.containsKey(key)) throw fail("该订单已评价");
      String one = c.str("one"), two = c.str("two");
      if (one == null || two == null || !Call.in(one, "10,20,30") || !Call.in(two, "10,20,30")) {
        throw fail("请选择评分");
      }
      c.db.evals.put(key, new String[] {one, two});
      c.msg = "评价成功";
      return null;
    });
    m.put("b_my_getEvaluteInfo", c -> {
      Db.CarrierOrder ko = c.db.carrierOrder(c.str("carrierBillId"));
      String[] e = c.db.evals.get(ko.no + "|" + c.str("evalType"));
      JsonArray list = new JsonArray();
      for (int i = 0; e != null && i < e.length; i++) {
        list.add(o("evalIndex", "" + (i + 1), "score", "10".equals(e[i]) ? "0" : "20".equals(e[i]) ? "60" : "100"));
      }
      return o("transEvalDetailList", list);
    });

    m.put("s_signByBank", c -> {
      Db.User u = c.me();
      String role = Call.in(c.role, "C,B,D") && !c.role.isEmpty() ? c.role : "C";
      Db.Cred cr = u.creds.get(role);
      JsonElement id = cr == null ? null : cr.data.get("idCard");
      boolean company = !"D".equals(role) && cr != null && !"22".equals(cr.f("identityType"));
      return o("clubName", "平安银行", "idtype", "1", "CONTACTER_NAME", c.db.name(u, role), "OldRelatedAcctId", "",
          "MainAcctId", "", "idnumber", id != null && id.isJsonObject() ? Call.str(id.getAsJsonObject(), "no") : "",
          "clubType", company ? "E" : "P", "cardNo", u.bankCard, "ThirdCustId", u.id, "returnUrl", "",
          "CustAcctId", "", "submitUrl", "", "mobile", u.mobile);
    });
    m.put("ocrIdcard", CommonHandlers::ocr);
    m.put("ocrDrivingLicense", CommonHandlers::ocr);
  }

  static Object userInfo(Call c) {
    Db.User u = c.me();
    String role = "B".equals(c.role) || "D".equals(c.role) ? c.role : "C";
    List<String> banners = new ArrayList<>();
    for (String k : c.db.objects.keySet()) {
      if (k.startsWith("banner/")) banners.add(c.url(k));
    }
    return o("id", u.id, "avatar", c.url(c.db.logo(u, role)), "nickName", c.db.name(u, role),
        "starLevel", c.db.starLevel(u, role), "sliderImage", String.join(";", banners), "distModes", u.distModes);
  }

  /** OCR cannot be done: an uploaded object that is JSON text supplies the words, else none. */
  static Object ocr(Call c) {
    String key = c.db.storedKey(c.need("imgUrl", "图片"));
    JsonObject words = new JsonObject();
    if (key != null) {
      try {
        JsonElement e = new JsonParser().parse(new String(c.db.objects.get(key), StandardCharsets.UTF_8));
        if (e.isJsonObject() && e.getAsJsonObject().has("words_result")) {
          c.msg = "识别完成";
          return e.toString();
        }
        if (e.isJsonObject()) {
          for (Map.Entry<String, JsonElement> w : e.getAsJsonObject().entrySet()) {
            words.add(w.getKey(), w.getValue().isJsonObject() ? w.getValue() : o("words", w.getValue()));
          }
        }
      } catch (RuntimeException notJson) {
        // an image: nothing can be read from it
      }
    }
    c.msg = "识别完成";
    return o("words_result", words, "words_result_num", words.size()).toString();
  }

  static String newPassword(Call c, String pw1, String pw2) {
    if (pw1 == null || pw1.length() < 6) throw fail("密码至少6位");
    if (!pw1.equals(pw2)) throw fail("两次输入的密码不一致");
    return pw1;
  }

  static void checkPayPassword(Call c, String pw) {
    if (c.me().payPassword == null) throw fail("请先设置支付密码");
    if (!c.me().payPassword.equals(pw)) throw fail("支付密码错误");
  }

  // ---- shared by the role handlers

  /** Stores a role's credentials as sent; they wait for the platform's review (status 10). */
  static Object saveCred(Call c, String role, String nameKey, String what) {
    JsonObject data = c.obj("Credentials");
    if (data == null || Call.str(data, nameKey) == null || Call.str(data, nameKey).isEmpty()) {
      throw fail("请输入" + what);
    }
    Db.User u = c.me();
    Db.Cred cr = u.creds.get(role);
    if (cr == null) {
      cr = new Db.Cred();
      cr.id = c.db.next("CR");
      u.creds.put(role, cr);
    }
    for (String k : new String[] {"credentialId", "status", "starLevel", "rating", "nickName", "avatar", "drivers",
        "vehicles", "reason"}) {
      data.remove(k);
    }
    cr.data = data;
    cr.status = c.db.autoApprove ? "30" : "10";
    cr.reason = null;
    if ("B".equals(role) && "22".equals(Call.str(data, "identityType"))) u.drivers.add(u.id);
    String company = Call.str(data, "companyName");
    boolean known = false;
    for (String[] cu : c.db.customers) known |= cu[1].equals(company);
    if ("C".equals(role) && !known) c.db.customers.add(new String[] {c.db.next("CU"), company});
    c.msg = c.db.autoApprove ? "认证已通过" : "提交成功，请等待平台审核";
    return null;
  }

  static Object statements(Call c, String side) {
    List<Db.Statement> l = new ArrayList<>();
    for (Db.Statement st : c.db.statements.values()) {
      if (st.side.equals(side) && st.userId.equals(c.me().id) && Call.in(st.status, c.str("status"))) l.add(st);
    }
    l.sort(Comparator.comparingLong((Db.Statement s) -> s.time).reversed());
    List<JsonObject> out = new ArrayList<>();
    for (Db.Statement st : l) out.add(Views.statement(c.db, st));
    return c.page(out);
  }

  static Db.Statement myStatement(Call c, String no, String side) {
    Db.Statement st = c.db.statements.get(no);
    if (st == null || !st.side.equals(side) || !st.userId.equals(c.me().id)) throw fail("对账单不存在: " + no);
    return st;
  }

  static Object settlements(Call c, String side) {
    return c.page(myStatement(c, c.str("id"), side).lines);
  }

  /** confirmFlag 0 agrees (statement 0 → 1); 1 objects, the statement stays unconfirmed with the reason. */
  static Object confirm(Call c, String side) {
    Db.Statement st = myStatement(c, c.str("accountNo"), side);
    if (!"0".equals(st.status)) throw fail("对账单已确认");
    st.desc = c.str("confirmDesc");
    if ("1".equals(c.str("confirmFlag"))) {
      c.msg = "已提交异议";
    } else {
      st.status = "1";
      c.msg = "对账单已确认";
    }
    return null;
  }
}
