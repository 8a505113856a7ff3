package com.galnovex.stub;

import com.galnovex.testserver.Backend;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * For the tests: the orders a driver works on, made as the cargo owner, the platform and the carrier
 * make them, through the server's own endpoints (called in this JVM, as the server would call them).
 */
public final class Orders {
    private static final Map<String, Call.Handler> API = new HashMap<>();

    static {
        CargoHandlers.register(API);
        CarrierHandlers.register(API);
        DriverHandlers.register(API);
    }

    /** One call of an endpoint as the account in the role (C, B, D); returns the answer's data. */
    public static Object call(StubServer s, String account, String role, String name, Object... params) {
        Db db = s.db();
        synchronized (db) {
            Call c = new Call(db, Call.o(params), db.userByAccount(account), role, "http://localhost:" + s.port());
            db.sweep();
            Object data = API.get(name).handle(c);
            db.sweep();
            return data;
        }
    }

    /**
     * A cargo order of count tons of goods from the load site to the unload site ({lat, lon}, in
     * Beijing), passed by the platform, designated (mode 10 dispatch, 40 taking) to a new carrier who
     * has the driver and a 30-ton truck, and accepted by it. Returns the carrier order's number.
     */
    public static String carrierOrder(StubServer s, String driver, String mode, String goods, String count,
                                      double[] load, double[] unload) {
        Db db = s.db();
        String owner = account(db, "C"), carrier = account(db, "B");
        call(s, owner, "C", "c_order_create", "order", Call.o("distMode", "10", "cargoName", goods,
                "cargoCount", count, "unit", "mt", "price", "50", "priceUnit", "w_mt",
                "loadAddress", address(load, "东城区"), "unloadAddress", address(unload, "西城区"),
                "loadDate", "2030-01-01 08:00:00", "unloadDate", "2030-01-02 08:00:00",
                "loadContacts", "装货联系人", "loadCtsPhone", "13800000001",
                "unloadContacts", "卸货联系人", "unloadCtsPhone", "13800000002", "remarks", "轻装轻卸"));
        String cargo = newest(db.cargoOrders.keySet());
        if ("10".equals(db.cargoOrders.get(cargo).status)) db.reviewOrder(cargo, true, null);
        JsonArray rows = new JsonArray();
        rows.add(Call.o("carrier", db.userByAccount(carrier).id, "count", count, "distMode", mode));
        call(s, owner, "C", "c_designate_info_create", "orderId", cargo, "infoList", rows);
        String no = newest(db.carrierOrders.keySet());
        call(s, carrier, "B", "b_order_accept", "orderId", no);
        call(s, carrier, "B", "b_my_driver_add", "name", "司机", "phone", driver);
        String plate = "京A" + carrier.substring(6);
        call(s, carrier, "B", "b_my_vehicle_add", "Vehicle", Call.o("plateNo", plate, "type", "H01",
                "carryingCapacity", "30", "driver", db.userByAccount(driver).id));
        db.reviewVehicle(plate, true, null);
        return no;
    }

    /** The carrier dispatches count of its order to the driver on its truck: a new driver order (10). */
    public static String driverOrder(StubServer s, String carrierOrder, String driver, String count) {
        Db db = s.db();
        Db.CarrierOrder ko = db.carrierOrders.get(carrierOrder);
        String truck = null;
        for (Db.Vehicle v : db.vehicles.values()) {
            if (v.carriers.contains(ko.carrierId)) truck = v.id;
        }
        JsonArray rows = new JsonArray();
        rows.add(Call.o("truck", truck, "driver", db.userByAccount(driver).id, "count", count));
        call(s, db.user(ko.carrierId).loginName, "B", "b_dispatch_info_create", "orderId", carrierOrder, "infoList", rows);
        return newest(db.driverOrders.keySet());
    }

    /** A driver order in the status a driver's own steps take it to (10, 20 accepted, 30 loaded, 40 unloaded, 99). */
    public static String driverOrder(StubServer s, String carrierOrder, String driver, String count, String status) {
        String no = driverOrder(s, carrierOrder, driver, count);
        String[] steps = {"d_order_accept", "d_load_info_save", "d_unload_info_save"};
        for (int i = 0; !"99".equals(status) && i < Integer.parseInt(status) / 10 - 1; i++) {
            JsonArray images = new JsonArray();
            images.add("2030/203001/20300101/receipt.jpg");
            call(s, driver, "D", steps[i], "orderId", no, "receiptInfo", Call.o("count", count, "images", images));
        }
        if ("99".equals(status)) call(s, driver, "D", "d_takeorder_cancel", "orderId", no);
        return no;
    }

    /** The state of a driver order on the server: status, load receipt and unload receipt (JSON or null). */
    public static String[] driverOrderState(StubServer s, String no) {
        Db.DriverOrder d = s.db().driverOrders.get(no);
        synchronized (s.db()) {
            return new String[] {d.status, d.load == null ? null : d.load.data.toString(),
                    d.unload == null ? null : d.unload.data.toString(), d.reportStatus};
        }
    }

    /** The driver takes count of a carrier order published for taking (40) on the carrier's truck; returns the new driver order. */
    public static String take(StubServer s, String carrierOrder, String driver, String count) {
        String truck = ((JsonArray) call(s, driver, "D", "d_vehicles_get", "orderId", carrierOrder))
                .get(0).getAsJsonObject().get("id").getAsString();
        call(s, driver, "D", "d_takeorder_create", "orderId", carrierOrder, "vehicleId", truck, "count", count);
        return newest(s.db().driverOrders.keySet());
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
            for (JsonObject l : s.db().tracks.getOrDefault(s.db().userByAccount(account).id, new ArrayList<>())) {
                track.add(new double[] {l.get("latitude").getAsDouble(), l.get("longitude").getAsDouble()});
            }
        }
        return track;
    }

    private static String account(Db db, String role) {
        String phone = Backend.newPhone();
        db.addUser(phone, phone, "abc12345", role);
        db.certify(phone, role, ("C".equals(role) ? "货主" : "承运商") + phone.substring(7));
        return phone;
    }

    private static JsonObject address(double[] at, String area) {
        return Call.o("province", "北京市", "city", "北京市", "area", area, "address", area + "1号",
                "latitude", String.valueOf(at[0]), "longitude", String.valueOf(at[1]));
    }

    private static String newest(Iterable<String> nos) {
        String last = null;
        for (String no : nos) last = no;
        return last;
    }
}
