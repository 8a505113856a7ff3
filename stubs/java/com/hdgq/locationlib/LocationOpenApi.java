package com.hdgq.locationlib;

import android.app.Activity;
import android.content.Context;

import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.hdgq.locationlib.listener.OnResultListener;

/**
 * Stand-in for the freight platform's location reporting SDK (an outside service that can't be had):
 * it accepts every call and answers success at once.
 */
public class LocationOpenApi {
    /**
     * Credentials, environment and shipping notes are ignored; nothing is checked or sent.
     */
    public static void init(Activity activity, String appId, String appSecurity, String enterpriseSenderCode,
                            String environment, OnResultListener listener) {
        listener.onSuccess();
    }

    public static void start(Context context, ShippingNoteInfo[] notes, OnResultListener listener) {
        listener.onSuccess();
    }

    public static void stop(Context context, ShippingNoteInfo[] notes, OnResultListener listener) {
        listener.onSuccess();
    }
}
