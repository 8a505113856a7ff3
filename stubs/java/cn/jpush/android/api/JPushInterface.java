package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for the JPush SDK (the push service can't be had): registration is accepted and kept by
 * nobody; notifications reach the app's receiver as broadcasts of ACTION_NOTIFICATION_RECEIVED.
 */
public class JPushInterface {
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String EXTRA_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    /**
     * Does nothing here, unlike JPush, whose init starts the push service.
     */
    public static void init(Context context) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
    }
}
