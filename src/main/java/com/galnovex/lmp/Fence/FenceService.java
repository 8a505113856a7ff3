/*
 * Keeps a persisted map of driver orders, keyed by order number, that GFReceiver reads when a
 * fence event arrives. addData rebuilds or extends the map from a fetched list, updateData syncs
 * one order's status or drops it, and eraseData wipes it together with the receiver's notified
 * record. Reads and writes in addData and updateData run in AsyncTask background work, and
 * onPostExecute calls LS.startService with the application's makeMessage() result only when the
 * map gained or changed entries.
 */
package com.galnovex.lmp.Fence;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.galnovex.lmp.App;
import com.galnovex.lmp.entity.ItemDriverOrder;
import com.galnovex.lmp.main.LS;
import com.galnovex.utils.ParseUtil;
import com.galnovex.utils.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.List;

public class FenceService {

    /**
     * Preference key for the order map; GFReceiver reads the same key, so changing it here breaks
     * event lookup there.
     */
    public static final String FENCE_KEY = "FENCE";

    /**
     * Only orders already in the stored map are touched: status 20 or 30 copies the new status
     * onto the stored entry, and any other status removes the order. Nothing is written when the
     * map is missing or empty.
     */
    public static void updateData(final ItemDriverOrder order) {
        if(order != null) {
            new AsyncTask<ItemDriverOrder, String, Boolean>() {
                @Override
                protected Boolean doInBackground(ItemDriverOrder... args) {
                    boolean changed = false;
                    HashMap<String, ItemDriverOrder> map = (HashMap<String, ItemDriverOrder>) SharedPreferencesUtil.getObj(App.getApplication(), FENCE_KEY);
                    if(map != null && !map.isEmpty()) {
                        if("20".equals(order.status) || "30".equals(order.status)) {
                            ItemDriverOrder item = map.get(order.no);
                            if(item != null) {
                                item.status = order.status;
                                changed = true;
                                SharedPreferencesUtil.saveObj(App.getApplication(), FENCE_KEY, map);
                            }
                        } else {
                            // Removal and save run even if the order number is absent, so changed
                            // is true in that case too.
                            map.remove(order.no);
                            changed = true;
                            SharedPreferencesUtil.saveObj(App.getApplication(), FENCE_KEY, map);
                        }
                    }
                    return changed;
                }

                @Override
                protected void onPostExecute(Boolean changed) {
                    if(changed) {
                        LS.startService(App.getApplication(), ((App)App.getApplication()).makeMessage());
                    }
                }
            }.execute(order);
        }
    }

    /**
     * With isLoadMore false the stored map is replaced by the qualifying orders of list, so a null
     * or empty list clears it; with isLoadMore true orders are merged in, and an empty page
     * returns before any storage access.
     */
    public static void addData(final List<ItemDriverOrder> list, final boolean isLoadMore) {
        if(isLoadMore && (list == null || list.isEmpty())) {
            return;
        }
        new AsyncTask<Void, Void, Boolean>() {

            @Override
            protected Boolean doInBackground(Void... args) {
                HashMap<String, ItemDriverOrder> map = (HashMap<String, ItemDriverOrder>) SharedPreferencesUtil.getObj(App.getApplication(), FENCE_KEY);
                if (map == null) {
                    map = new HashMap<>();
                } else if (!isLoadMore) {
                    map.clear();
                }
                boolean hasData = false;
                for(int i = 0; list != null && i < list.size(); i++) {
                    ItemDriverOrder order = list.get(i);
                    // A later order with the same number overwrites the earlier entry.
                    if(("20".equals(order.status) || "30".equals(order.status)) && isLatLonValid(order)) {
                        map.put(order.no, order);
                        hasData = true;
                    }
                }
                // An empty result is saved as null, which updateData and GFReceiver's lookup both
                // treat as no stored orders.
                SharedPreferencesUtil.saveObj(App.getApplication(), FENCE_KEY, map.isEmpty() ? null : map);
                return hasData;
            }

            @Override
            protected void onPostExecute(Boolean hasData) {
                if(hasData) {
                    LS.startService(App.getApplication(), ((App)App.getApplication()).makeMessage());
                }
            }
        }.execute();
    }

    /**
     * Needs all four strings non-empty and each parsed value above zero; 31.2 and 121.5 at both
     * ends passes, while a 0 or negative value at either end fails.
     */
    protected static boolean isLatLonValid(ItemDriverOrder order) {
        boolean isValid;
        String lon1 = order.loadAddress.longitude;
        String lat1 = order.loadAddress.latitude;
        String lon2 = order.unloadAddress.longitude;
        String lat2 = order.unloadAddress.latitude;
        if(TextUtils.isEmpty(lat1) || TextUtils.isEmpty(lon1) || TextUtils.isEmpty(lat2) || TextUtils.isEmpty(lon2)) {
            isValid = false;
        } else {
            double p1 = ParseUtil.parseDouble(lat1);
            double p2 = ParseUtil.parseDouble(lon1);
            double q1 = ParseUtil.parseDouble(lat2);
            double q2 = ParseUtil.parseDouble(lon2);
            isValid = p1 > 0 && p2 > 0 && q1 > 0 && q2 > 0;
        }
        return isValid;
    }

    /**
     * Clears both keys, so later fence events find no orders and the per-order notify record
     * starts afresh.
     */
    public static void eraseData(Context context) {
        SharedPreferencesUtil.saveObj(context, FENCE_KEY, null);
        SharedPreferencesUtil.saveObj(context, GFReceiver.NOTIFIED_KEY, null);
    }
}
