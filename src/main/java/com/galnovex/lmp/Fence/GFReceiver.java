/*
 * Handles geofence broadcasts by matching the event's custom id against the order map FenceService
 * stores, and for entry events posts a load or unload request for that order. The id's first
 * letter selects load or unload and the rest is the order number. A persisted map from order
 * number to the last letter sent, stamped with its creation time under TS, stops the same request
 * going out twice in a row and is discarded once that stamp is no longer today.
 */
package com.galnovex.lmp.Fence;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;

import com.galnovex.lmp.api.DriverApi;
import com.galnovex.lmp.entity.ItemDriverOrder;
import com.galnovex.model.TokenModel;
import com.galnovex.net.HttpCallback;
import com.galnovex.net.NoDataResponse;
import com.galnovex.utils.ParseUtil;
import com.galnovex.utils.SharedPreferencesUtil;

import java.util.HashMap;

public class GFReceiver extends BroadcastReceiver {

    public static final String GEOFENCE_BROADCAST_ACTION = "com.galnovex.lmp.gf";
    public static final String NOTIFIED_KEY = "FENCE_";
    public static final String LAST_STATUS = "FENCE_LAST";

    /**
     * Lazily loaded copy of the NOTIFIED_KEY map; besides order entries it holds a TS entry with
     * the millisecond time it was started.
     */
    private HashMap<String, String> mLastNotifyMap;
    private HashMap<String, Integer> mLastStatusMap;

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent.getAction().equals(GEOFENCE_BROADCAST_ACTION)) {
            Bundle bundle = intent.getExtras();
            String customId = bundle.getString("customId");
            String fenceId = bundle.getString("fenceid");
            int status = bundle.getInt("event");
            boolean doNotify = status == 1;
            if(doNotify) {
                Log.d("FENCE", "customId = " + customId + ", status = " + status);
                // For customId "L1001" type is "L" and no is "1001"; a first letter other than L
                // or U matches no case and the event is dropped.
                String type = customId.substring(0, 1);
                String no = customId.substring(1);
                ItemDriverOrder order = getDriverOrder(context, no);
                if(order != null) {
                    switch (type) {
                        case "L":
                            // A load request goes out only while the stored order has status 20
                            // and the last letter recorded for it is not already L; the unload
                            // branch does the same with 30 and U.
                            if("20".equals(order.status)) {
                                if(!"L".equals(getLastNotify(context, no))) {
                                    doNotifyLoad(context, order);
                                }
                            }
                            break;
                        case "U":
                            if("30".equals(order.status)) {
                                if(!"U".equals(getLastNotify(context, no))) {
                                    doNotifyUnload(context, order);
                                }
                            }
                            break;
                    }
                }
            }
        }
    }

    /**
     * Returns null when no map is stored or the order number is absent, which makes onReceive skip
     * the event.
     */
    private ItemDriverOrder getDriverOrder(Context context, String no) {
        HashMap<String, ItemDriverOrder> map = (HashMap<String, ItemDriverOrder>) SharedPreferencesUtil.getObj(context, FenceService.FENCE_KEY);
        if(map != null) {
            ItemDriverOrder order = map.get(no);
            return order;
        }
        return null;
    }

    private void doNotifyLoad(Context context, ItemDriverOrder order) {
        Log.d("FENCE", String.format("Fire load: %s, %s", order.loadAddress.longitude, order.loadAddress.latitude));
        // Recorded before the request is sent, so a repeated event is suppressed however the
        // request ends.
        saveLastNotify(context, order.no, "L");
        DriverApi.getInstance().loadSms(TokenModel.getInstance().getToken(), order.no, new HttpCallback<NoDataResponse>() {
            @Override
            public void onDataReturn(NoDataResponse response) {
                Log.d("FENCE", "Load Sms");
            }
        });
    }

    private void doNotifyUnload(Context context, ItemDriverOrder order) {
        Log.d("FENCE", String.format("Fire unload: %s, %s", order.unloadAddress.longitude, order.unloadAddress.latitude));
        saveLastNotify(context, order.no, "U");
        DriverApi.getInstance().unloadSms(TokenModel.getInstance().getToken(), order.no, new HttpCallback<NoDataResponse>() {
            @Override
            public void onDataReturn(NoDataResponse response) {
                Log.d("FENCE", "Unload Sms");
            }
        });
    }

    /**
     * Creates the map with a fresh TS stamp when none is stored, then overwrites this order's
     * entry and persists the whole map.
     */
    private void saveLastNotify(Context context, String no, String status) {
        if(mLastNotifyMap == null) {
            mLastNotifyMap = (HashMap<String, String>) SharedPreferencesUtil.getObj(context, NOTIFIED_KEY);
        }
        if(mLastNotifyMap == null) {
            mLastNotifyMap = new HashMap<>();
            mLastNotifyMap.put("TS", "" + System.currentTimeMillis());
        }
        mLastNotifyMap.put(no, status);
        SharedPreferencesUtil.saveObj(context, NOTIFIED_KEY, mLastNotifyMap);
    }

    private String getLastNotify(Context context, String no) {
        if(mLastNotifyMap == null) {
            mLastNotifyMap = (HashMap<String, String>) SharedPreferencesUtil.getObj(context, NOTIFIED_KEY);
        }
        if(mLastNotifyMap == null) {
            mLastNotifyMap = new HashMap<>();
        }
        // A map whose TS is not today is cleared and restamped, so an L recorded yesterday no
        // longer blocks today's load request for the same order.
        if(!DateUtils.isToday(ParseUtil.parseLong(mLastNotifyMap.get("TS")))) {
            mLastNotifyMap.clear();
            mLastNotifyMap.put("TS", "" + System.currentTimeMillis());
            SharedPreferencesUtil.saveObj(context, NOTIFIED_KEY, mLastNotifyMap);
        }
        return mLastNotifyMap.get(no);
    }
}
