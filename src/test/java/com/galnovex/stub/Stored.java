/*
 * Each method takes the running StubServer and reads its db maps by the order number or account
 * given, which must be present there. driverOrderState and track read under the db's monitor, and
 * every method copies what it reads into new arrays, lists or strings, so callers keep no live
 * references into the db.
 */
package com.galnovex.stub;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * For the tests: what the server keeps of the orders and tracks, read as it stores it (a receipt as sent, a
 * count left, the track's points), which no endpoint hands out as such.
 */
public final class Stored {
    /** The state of a driver order on the server: status, load receipt and unload receipt (JSON or null), report status. */
    public static String[] driverOrderState(StubServer s, String no) {
        // The order is fetched before the lock is taken; only the reads of its fields and receipt
        // JSON happen under it.
        Db.DriverOrder d = s.db().driverOrders.get(no);
        synchronized (s.db()) {
            return new String[] {d.status, d.load == null ? null : d.load.data.toString(),
                    d.unload == null ? null : d.unload.data.toString(), d.reportStatus};
        }
    }

    /** The numbers of a carrier order's driver orders, oldest first. */
    public static List<String> driverOrdersOf(StubServer s, String carrierOrder) {
        List<String> nos = new ArrayList<>();
        for (Db.DriverOrder d : s.db().driverOrdersOf(carrierOrder, false)) nos.add(d.no);
        return nos;
    }

    /** What is left of a carrier order to dispatch or take. */
    public static String countLeft(StubServer s, String carrierOrder) {
        return Call.cnt(s.db().carrierOrders.get(carrierOrder).countLeft);
    }

    /** The status of a carrier order and of its cargo order. */
    public static String[] statuses(StubServer s, String carrierOrder) {
        Db.CarrierOrder ko = s.db().carrierOrders.get(carrierOrder);
        return new String[] {ko.status, s.db().cargoOrders.get(ko.cargoNo).status};
    }

    /** The fixes the server keeps for an account ({lat, lon} each), oldest first. */
    public static List<double[]> track(StubServer s, String account) {
        List<double[]> track = new ArrayList<>();
        synchronized (s.db()) {
            // An account with no stored fix gives an empty list through getOrDefault; each stored
            // JSON object must carry latitude and longitude.
            for (JsonObject l : s.db().tracks.getOrDefault(s.db().userByAccount(account).id, new ArrayList<>())) {
                track.add(new double[] {l.get("latitude").getAsDouble(), l.get("longitude").getAsDouble()});
            }
        }
        return track;
    }
}
