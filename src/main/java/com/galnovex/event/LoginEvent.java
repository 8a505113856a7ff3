/*
 * Carries a successful login's type, account and session id to every EventBus subscriber; the
 * fields are public and mutable.
 */
package com.galnovex.event;

/**
 * A login succeeded; loginType is "AP" (account and password) or "PC" (phone and captcha).
 */
public class LoginEvent extends Event {
    public String loginType;
    public String loginAccount;
    public String sid;

    public LoginEvent(String loginType, String loginAccount, String sid) {
        this.loginType = loginType;
        this.loginAccount = loginAccount;
        this.sid = sid;
    }
}
