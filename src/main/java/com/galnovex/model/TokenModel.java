/*
 * Holds the login type, account and token in memory and mirrors them into a TrayPreferences store
 * so they survive restarts. setToken writes both places at once. Each getter returns the in-memory
 * value and, when it is missing, reloads it from storage. The getVolatile methods always read
 * storage directly and return null for absent keys. Http reads getToken for every request.
 */
package com.galnovex.model;

import android.text.TextUtils;

import com.galnovex.base.Global;

import net.grandcentrix.tray.TrayPreferences;
import net.grandcentrix.tray.core.ItemNotFoundException;

/**
 * Token数据
 */
public class TokenModel {

    private static TokenModel ourInstance = new TokenModel();

    public static TokenModel getInstance() {
        return ourInstance;
    }

    private TokenModel() {
    }

    private TrayPreferences mStorage;


    private TrayPreferences getStorage() {
        if (mStorage == null) {
            // Created on first use because it needs the application instance from Global.
            mStorage = new TrayPreferences(Global.getInstance().getApp(), "com.galnovex", 1);
        }
        return mStorage;
    }

    private String mToken;


    private String mLoginType;

    private String mLoginAccount;


    public void setToken(String loginType, String loginAccount, String token) {
        mToken = token;
        mLoginAccount = loginAccount;
        mLoginType = loginType;

        TrayPreferences storage = getStorage();
        storage.put("LoginType", loginType);
        storage.put("LoginAccount", loginAccount);
        storage.put("SID", token);
    }


    public String getLoginType() {
        if (TextUtils.isEmpty(mLoginType)) {
            mLoginType = getVolatileLoginType();
        }
        return mLoginType;
    }

    public String getVolatileLoginType() {
        try {
            return getStorage().getString("LoginType");
        } catch (ItemNotFoundException e) {
            return null;
        }
    }




    public String getLoginAccount() {
        if (TextUtils.isEmpty(mLoginAccount)) {
            mLoginAccount = getVolatileLoginAccount();
        }
        return mLoginAccount;
    }

    public String getVolatileLoginAccount() {
        try {
            return getStorage().getString("LoginAccount");
        } catch (ItemNotFoundException e) {
            return null;
        }
    }



    public String getToken() {
        // Unlike the other getters, this checks only for null, so an empty token is kept and
        // storage is not read again.
        if (mToken == null) {
            mToken = getVolatileToken();
        }
        return mToken;
    }

    public String getVolatileToken() {
        try {
            return getStorage().getString("SID");
        } catch (ItemNotFoundException e) {
            return null;
        }
    }


    public boolean hasToken() {
        // True only for a non-empty token, so a stored empty string counts as no token.
        return !TextUtils.isEmpty(getToken());
    }

    public void delToken() {
        mToken = null;
        // Only the token is cleared; login type and account stay in memory and in storage.
        getStorage().remove("SID");
    }

}
