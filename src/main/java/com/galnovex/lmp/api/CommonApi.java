/*
 * Wraps account, captcha, password, wallet, payment, rating, bank-sign and OCR actions shared by
 * all user roles, through one eagerly created instance. Login, sign-up, captcha, password and
 * version calls pass null as the header array. The wallet, payment, mobile, rating, bank-sign, OCR
 * and default-role calls pass the array built by getHeaders. getHeaders reads the stored role on
 * every call, so a role saved later takes effect on the next request with nothing to rebuild. Like
 * the role-specific APIs, each method only hands an action name, callback, headers and key-value
 * parameters to the inherited post.
 */
package com.galnovex.lmp.api;

import com.galnovex.lmp.App;
import com.galnovex.lmp.entity.BankSign;
import com.galnovex.lmp.entity.Comment;
import com.galnovex.lmp.entity.VersionInfo;
import com.galnovex.lmp.entity.WalletBalance;
import com.galnovex.net.BaseResponse;
import com.galnovex.net.Http;
import com.galnovex.net.HttpCallback;
import com.galnovex.net.KV;
import com.galnovex.net.NoDataResponse;
import com.galnovex.utils.SharedPreferencesUtil;

public class CommonApi extends Http {

    /**
     * Created when the class loads, so getInstance needs no null check or lock, unlike CarrierApi
     * and DriverApi.
     */
    private static CommonApi instance = new CommonApi();

    public static CommonApi getInstance() {
        return instance;
    }

    public void login(String loginName, String password, HttpCallback<BaseResponse<String>> callback) {
        post("login", callback, null, new KV("loginName", loginName),
                new KV("password", password));
    }

    /**
     * Sends phone and captcha instead of loginName and password, still with no header array.
     */
    public void loginPC(String phone, String captcha, HttpCallback<BaseResponse<String>> callback) {
        post("loginPC", callback, null, new KV("phone", phone),
                new KV("captcha", captcha));
    }

    /**
     * Callers reach the signup action through the method name singup; the four values go out under
     * the keys shown.
     */
    public void singup(String userlpIdentity, String mobile, String loginName, String password,
                       HttpCallback<BaseResponse<String>> callback) {
        post("signup", callback, null, new KV("userlpIdentity", userlpIdentity)
                , new KV("mobile", mobile), new KV("loginName", loginName)
                , new KV("password", password));


    }

    /**
     * A non-static inner class, so creating one needs an enclosing CommonApi; it extends
     * BaseResponse without a type argument and adds only sid.
     */
    public class LoginResponse extends BaseResponse {
        public String sid;
    }

    public void requestLoginCaptcha(String phone, HttpCallback<NoDataResponse> callback) {
        post("captcha_login_get", callback, null, new KV("phone", phone));
    }

    public void requestResetPwCaptcha(String account, HttpCallback<NoDataResponse> callback) {
        post("captcha_reset_pw_get", callback, null, new KV("account", account));
    }

    public void verifyResetPwCaptcha(String account, String captcha, HttpCallback<NoDataResponse> callback) {
        post("captcha_reset_pw_verify", callback, null,
                new KV("account", account), new KV("captcha", captcha));
    }

    /**
     * Both copies of the new password go out unchanged as pw1 and pw2, with no local comparison.
     */
    public void resetPassword(String account, String captcha, String pw1, String pw2, HttpCallback<NoDataResponse> callback) {
        post("password_reset", callback, null,
                new KV("account", account), new KV("captcha", captcha),
                new KV("pw1", pw1), new KV("pw2", pw2));
    }

    /**
     * Needs the current password pw along with the two new copies, and like the other password
     * calls it sends a null header array.
     */
    public void changePassword(String pw, String pw1, String pw2, HttpCallback<NoDataResponse> callback) {
        post("password_change", callback, null,
                new KV("pw", pw), new KV("pw1", pw1), new KV("pw2", pw2));
    }

    public void requestCaptcha(String phone, HttpCallback<NoDataResponse> callback) {
        post("captcha_get", callback, null,
                new KV("phone", phone));
    }

    public void verifyCaptcha(String phone, String captcha, HttpCallback<NoDataResponse> callback) {
        post("captcha_verify", callback, null,
                new KV("phone", phone), new KV("captcha", captcha));
    }

    public void getVersionInfo(HttpCallback<BaseResponse<VersionInfo>> callback) {
        post("version_info_get", callback, null);
    }

    public void getWalletBalance(HttpCallback<BaseResponse<WalletBalance>> callback) {
        // The wallet calls send whatever getHeaders returns; with no stored role that is null, the
        // same as the login calls.
        post("a_wallet_balance", callback, getHeaders());
    }

    public void getIfWalletSettled(HttpCallback<BaseResponse<String>> callback) {
        post("a_wallet_if_settled", callback, getHeaders());
    }

    public void verifyPayPassword(String payPassword, HttpCallback<NoDataResponse> callback) {
        post("a_wallet_verifyPayPsw", callback, getHeaders(), new KV("payPassword", payPassword));
    }

    public void changePayPassword(String oldPayPassword, String payPassword, String captcha, HttpCallback<NoDataResponse> callback) {
        post("a_wallet_changePsw", callback, getHeaders(),
                new KV("oldPayPassword", oldPayPassword), new KV("payPassword", payPassword),
                new KV("captcha", captcha));
    }

    public void withdrawal(String payPassword, String tranAmount, HttpCallback<NoDataResponse> callback) {
        post("a_wallet_withdrawal", callback, getHeaders(),
                new KV("payPassword", payPassword), new KV("tranAmount", tranAmount));
    }

    public void paySettleStatement(String payPassword, String thirdHtId, String funcFlag,
                                   String tranAmount,
                                   HttpCallback<NoDataResponse> callback) {
        // Uses a c_ action name but sends whichever role header getHeaders returns, not a fixed
        // one.
        post("c_settlements_pay", callback, getHeaders(),
                new KV("payPassword", payPassword),new KV("thirdHtId", thirdHtId),
                new KV("funcFlag", funcFlag), new KV("tranAmount", tranAmount));
    }

    public void changeMobile(String mobile1, String mobile1SmsCode, HttpCallback<NoDataResponse> callback) {
        post("change_mobile", callback, getHeaders(), new KV("mobile1", mobile1),
                new KV("mobile1SmsCode", mobile1SmsCode));
    }

    public void comment(String one, String two, String carrierBillId, String evalType,
                        HttpCallback<NoDataResponse> callback) {
        // remarks is always sent as an empty string; only one, two, carrierBillId and evalType
        // come from the caller.
        post("b_my_consignorevalute", callback, getHeaders(), new KV("one", one),
                new KV("two", two), new KV("remarks", ""),
                new KV("carrierBillId", carrierBillId),
                new KV("evalType", evalType));
    }

    public void getComment(String carrierBillId, String evalType,
                           HttpCallback<BaseResponse<Comment>> callback) {
        post("b_my_getEvaluteInfo", callback, getHeaders(),
                new KV("carrierBillId", carrierBillId),
                new KV("evalType", evalType));
    }

    public void getBankSign(String loginName, HttpCallback<BaseResponse<BankSign>> callback) {
        post("s_signByBank", callback, getHeaders(),
                new KV("loginName", loginName));
    }

    public void ocrIdcard(String imgUrl, boolean isBack, HttpCallback<BaseResponse<String>> callback) {
        post("ocrIdcard", callback, getHeaders(),
                new KV("imgUrl", imgUrl), new KV("idCardSide", isBack? "back" : "front"));
    }

    public void ocrDrivingLicense(String imgUrl, HttpCallback<BaseResponse<String>> callback) {
        post("ocrDrivingLicense", callback, getHeaders(),
                new KV("imgUrl", imgUrl));
    }

    public void getDefaultRole(HttpCallback<BaseResponse<String>> callback) {
        post("b_get_defaultRole", callback, getHeaders());
    }

    /**
     * Maps the stored integer role R to a one-letter P header: 1 gives C, 2 gives B and 3 gives D.
     * Any other value, including the default 0 when nothing is stored, leaves P empty, and the
     * method returns null instead of an array. For example, a stored R of 3 yields a one-element
     * array holding P=D, the same header DriverApi always sends.
     */
    public KV[] getHeaders() {
        // Read from preferences on every call rather than cached, so a newly stored role applies
        // to the next request.
        int role = SharedPreferencesUtil.getInt(App.getApplication(), "R", 0);
        String P = "";
        if (role == 1) {
            P = "C";
        } else if (role == 2) {
            P = "B";
        } else if (role == 3) {
            P = "D";
        }
        return "".equals(P) ? null : new KV[] {
                new KV("P", P)
        };
    }

}
