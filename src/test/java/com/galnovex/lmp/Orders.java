/*
 * Setup helpers that move an order through its life by making the same API calls each user's app
 * makes, or by writing to the server's database where the platform reviews. Each step returns the
 * number the next step needs, read back from the list calls, so the steps chain: publish gives the
 * cargo order, designate gives the carrier order, and dispatch or take gives the driver order.
 * Users are given by account, and every call runs in a fresh session for that account under the
 * role's letter.
 */
package com.galnovex.lmp;

import static com.galnovex.lmp.AppTest.PASSWORD;
import static com.galnovex.lmp.AppTest.api;
import static com.galnovex.lmp.AppTest.gson;
import static com.galnovex.lmp.AppTest.map;
import static com.galnovex.lmp.AppTest.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The steps of an order's life, for setting tests up: each made as its user's app makes the call (AppTest.api)
 * or as the platform does its review. The cargo owner places, the platform passes, the owner designates; the
 * carrier accepts, takes drivers and vehicles on and dispatches; the driver accepts, loads and unloads.
 */
public final class Orders {
    /** Where the orders load and unload, in Beijing ({lat, lon}). */
    public static final double[] LOAD = {39.9288, 116.4164}, UNLOAD = {39.9123, 116.3660};

    /**
     * An order as the order form fills it: 30 t of 螺纹钢 at 10 a ton from LOAD to UNLOAD, to designate (10),
     * open for twelve hours; the keys and values given take the place of those fields.
     */
    public static Map<String, Object> order(Object... keyValues) {
        // Twelve hours from now (12 × 3,600,000 ms), formatted in the JVM's default time zone.
        String deadline = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 12 * 3600000L));
        Map<String, Object> order = map("distMode", "10", "cargoName", "螺纹钢", "cargoCount", "30", "unit", "mt", "price", "10",
                "priceUnit", "w_mt", "settleType", "10", "loadAddress", address("东城区", LOAD), "unloadAddress", address("西城区", UNLOAD),
                "loadDate", "2030-01-01 08:00:00", "unloadDate", "2030-01-02 08:00:00", "deadline", deadline,
                "loadContacts", "装货联系人", "loadCtsPhone", "13800000001", "unloadContacts", "卸货联系人", "unloadCtsPhone", "13800000002",
                "remarks", "轻装轻卸");
        // Given keys replace the defaults in place and new keys are appended; for example,
        // order("cargoCount", "20") keeps every field except the count.
        order.putAll(map(keyValues));
        return order;
    }

    public static Map<String, Object> address(String area, double[] at) {
        // Coordinates are sent as strings: LOAD gives latitude "39.9288" and longitude "116.4164".
        return map("province", "北京市", "city", "北京市", "area", area, "address", area + "1号",
                "latitude", String.valueOf(at[0]), "longitude", String.valueOf(at[1]));
    }

    /** The owner places the order (a map or the app's CargoOrder) under a number asked for first, as the form does: it awaits review (10). */
    public static String place(String owner, Object order) {
        // The number is requested from the server before the order is created, and that same
        // number is then put in the form.
        String no = api(owner, "C", "nc_get_consignorBillId").getAsString();
        // Gson turns either a map or an order object into the same JSON tree; the orderId added
        // afterwards overrides any orderId the order carried.
        JsonObject form = gson().toJsonTree(order).getAsJsonObject();
        form.addProperty("orderId", no);
        api(owner, "C", "c_order_create", "order", form);
        return no;
    }

    /** The owner places the order and the platform passes it (20). */
    public static String publish(String owner, Object order) {
        String no = place(owner, order);
        // Passed directly in the server's database, with no reason given.
        server().db().reviewOrder(no, true, null);
        return no;
    }

    /** The owner designates count of the order to the carrier, to dispatch: the new carrier order (10). */
    public static String designate(String owner, String no, String carrier, String count) {
        return designate(owner, no, carrier, count, "10");
    }

    /** The same, in the mode (10 dispatch, 40 taking), at 10 a ton. */
    public static String designate(String owner, String no, String carrier, String count, String mode) {
        // The designation names the carrier by its user id, not by its account.
        String id = server().db().userByAccount(carrier).id;
        api(owner, "C", "c_designate_info_create", "orderId", no,
                "infoList", new Object[] {map("carrier", id, "distMode", mode, "count", count, "price", "10")});
        String made = null;
        // The new carrier order is found among the cargo order's carrier orders in status 10 by
        // carrier id; if several match, the last one in the list wins, and if none match the
        // result is null.
        for (JsonElement o : rows(api(owner, "C", "c_carrier_order_get", "orderId", no, "status", "10", "pageSize", 100, "pageNo", 1))) {
            if (id.equals(o.getAsJsonObject().get("carrierId").getAsString())) {
                made = no(o);
            }
        }
        return made;
    }

    /** The owner confirms the vehicle of a delivery or pick-up order (50, 60) for the driver (new or not): its driver order (10). */
    public static String confirmVehicle(String owner, String no, String driver) {
        // The plate is built from the driver's phone from index 6 on, so drivers with different
        // phone endings get different plates.
        api(owner, "C", "c_cargo_orders_confirmVeh", "consignorBillId", no, "driverVehlicense", "冀B" + driver.substring(6),
                "driverTrailer", "", "driverName", "钱司机", "driverCard", "", "driverMobile", driver);
        // Takes the first driver order of the cargo order, whatever its status.
        return no(rows(api(owner, "C", "c_driver_orders_get", "orderId", no, "status", "", "pageSize", 10, "pageNo", 1)).get(0));
    }

    /** The carrier accepts its carrier order (20). */
    public static void carrierAccepts(String carrier, String carrierOrder) {
        api(carrier, "B", "b_order_accept", "orderId", carrierOrder);
    }

    /** The carrier grabs count of an order in the pool. */
    public static void grab(String carrier, String cargoOrder, String count) {
        api(carrier, "B", "b_cargo_order_grab", "cargoOrderId", cargoOrder, "count", count);
    }

    /** The carrier takes the driver on (a new account, with the tests' password, if the phone has none). */
    public static void hire(String carrier, String name, String driver) {
        api(carrier, "B", "b_my_driver_add", "name", name, "phone", driver, "password", PASSWORD);
    }

    /** The plate of the truck a driver drives in these tests. */
    public static String plate(String driver) {
        return "冀A" + driver.substring(6);
    }

    /** The carrier adds a 30-ton vehicle of the type (H01 truck, G01 trailer...), its own driver's if one is given; the platform passes it. */
    public static void vehicle(String carrier, String plate, String type, String driver) {
        // driver may be null for a vehicle with no driver of its own; the user id is looked up
        // only when a driver is given.
        api(carrier, "B", "b_my_vehicle_add", "Vehicle", map("plateNo", plate, "type", type, "carryingCapacity", "30",
                "driver", driver == null ? null : server().db().userByAccount(driver).id));
        // The platform's pass is written straight into the server's database, keyed by the plate.
        server().db().reviewVehicle(plate, true, null);
    }

    /** The carrier dispatches count of its order to the driver on its truck with the plate: the new driver order (10). */
    public static String dispatch(String carrier, String carrierOrder, String plate, String driver, String count) {
        String truck = null;
        // The truck is found by plate among the carrier's dispatchable trucks; if none matches, it
        // stays null and is sent as null.
        for (JsonElement t : rows(api(carrier, "B", "b_dispatch_trucks_get"))) {
            if (plate.equals(t.getAsJsonObject().get("plateNo").getAsString())) {
                truck = no(t);
            }
        }
        api(carrier, "B", "b_dispatch_info_create", "orderId", carrierOrder, "infoList",
                new Object[] {map("truck", truck, "driver", server().db().userByAccount(driver).id, "count", count)});
        JsonArray made = rows(api(carrier, "B", "b_driver_orders_get", "orderId", carrierOrder, "status", ""));
        // The last row of the carrier order's driver orders is taken as the one just made.
        return no(made.get(made.size() - 1));
    }

    /**
     * The owner's order, passed and designated whole (mode 10 dispatch, 40 taking) to the carrier, who accepts it
     * and has the driver and his truck: the carrier order.
     */
    public static String carrierOrder(String owner, String carrier, String driver, String mode, Map<String, Object> order) {
        // The whole cargo count is designated, so the carrier order covers the full order; the
        // cast fails if the count given is not a String.
        String count = (String) order.get("cargoCount");
        String carrierOrder = designate(owner, publish(owner, order), carrier, count, mode);
        carrierAccepts(carrier, carrierOrder);
        // Hiring and the vehicle come after acceptance, and the driver's phone is used both as the
        // account and as the source of the plate.
        hire(carrier, "司机", driver);
        vehicle(carrier, plate(driver), "H01", driver);
        return carrierOrder;
    }

    /** The driver accepts the driver order (20). */
    public static void driverAccepts(String driver, String order) {
        api(driver, "D", "d_order_accept", "orderId", order);
    }

    /** The driver sends the load receipt of count with its photo (30). */
    public static void load(String driver, String order, String count) {
        api(driver, "D", "d_load_info_save", "orderId", order, "receiptInfo", receipt(count));
    }

    /** The driver sends the unload receipt of count with its photo: signed for (40). */
    public static void unload(String driver, String order, String count) {
        api(driver, "D", "d_unload_info_save", "orderId", order, "receiptInfo", receipt(count));
    }

    private static Map<String, Object> receipt(String count) {
        return map("count", count, "images", new String[] {"2030/203001/20300101/receipt.jpg"});
    }

    /** The driver accepts the driver order, loads and unloads it (40). */
    public static void deliver(String driver, String order, String loaded, String unloaded) {
        driverAccepts(driver, order);
        load(driver, order, loaded);
        unload(driver, order, unloaded);
    }

    /** The driver takes count of a carrier order published for taking (40) on its carrier's first truck: the new driver order (20). */
    public static String take(String driver, String carrierOrder, String count) {
        // The first vehicle the server offers the driver for this carrier order.
        String truck = rows(api(driver, "D", "d_vehicles_get", "orderId", carrierOrder)).get(0).getAsJsonObject().get("id").getAsString();
        // The new driver order is the number that appears after the call and was not there before;
        // only the first 100 rows are compared, and get(0) fails if nothing new shows up.
        List<String> before = driverOrders(driver);
        api(driver, "D", "d_takeorder_create", "orderId", carrierOrder, "vehicleId", truck, "count", count);
        List<String> after = driverOrders(driver);
        after.removeAll(before);
        return after.get(0);
    }

    private static List<String> driverOrders(String driver) {
        List<String> nos = new ArrayList<>();
        for (JsonElement o : rows(api(driver, "D", "d_driver_orders_get", "status", "", "pageSize", 100, "pageNo", 1))) {
            nos.add(no(o));
        }
        return nos;
    }

    /** The rows of a list's data, a page or a plain list. */
    private static JsonArray rows(JsonElement data) {
        // List calls answer either a bare array or a page object whose rows are under "list".
        return data.isJsonArray() ? data.getAsJsonArray() : data.getAsJsonObject().getAsJsonArray("list");
    }

    /**
     * Every row's number is read from its "no" field.
     */
    private static String no(JsonElement row) {
        return row.getAsJsonObject().get("no").getAsString();
    }
}
