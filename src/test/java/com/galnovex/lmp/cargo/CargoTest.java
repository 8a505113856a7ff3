package com.galnovex.lmp.cargo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galnovex.lmp.AppTest;
import com.galnovex.lmp.R;
import com.galnovex.lmp.main.MainActivity;
import com.galnovex.net.Http;
import com.galnovex.widget.PtrListFragment;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The cargo owner's order screens: orders are set up with the backend's own calls, made as the app
 * makes them (as whichever user the step belongs to), and the platform's review steps; the screens
 * are then reached from the main screen.
 */
public abstract class CargoTest extends AppTest {
    private static final Map<String, String> SESSIONS = new LinkedHashMap<>();

    /** One call of the backend as the app makes it, by account in role P (C, B, D); fails unless it succeeds. */
    protected static JsonObject api(String account, String role, String name, Object... kv) {
        Map<String, Object> params = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            params.put((String) kv[i], kv[i + 1]);
        }
        try {
            String param = Base64.getEncoder().encodeToString(new Gson().toJson(params).getBytes(StandardCharsets.UTF_8));
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec("YOUR_APP_KEY".getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            String sign = Base64.getEncoder().encodeToString(mac.doFinal(param.getBytes(StandardCharsets.UTF_8)));
            HttpURLConnection http = (HttpURLConnection) new URL(Http.HOST + name).openConnection();
            http.setDoOutput(true);
            String token = SESSIONS.computeIfAbsent(account, a -> server().db().newSession(a));
            http.setRequestProperty("token", token);
            http.setRequestProperty("P", role);
            try (OutputStream out = http.getOutputStream()) {
                out.write(("appid=YOUR_APP_ID&param=" + URLEncoder.encode(param, "UTF-8") + "&sign="
                        + URLEncoder.encode(sign, "UTF-8")).getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = http.getInputStream()) {
                for (int b; (b = in.read()) >= 0; ) {
                    body.write(b);
                }
            }
            JsonObject answer = new JsonParser().parse(body.toString("UTF-8")).getAsJsonObject();
            assertEquals(name + ": " + answer.get("msg"), 0, answer.get("code").getAsInt());
            return answer;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static JsonObject address(String city, double lat, double lon) {
        JsonObject a = new JsonObject();
        a.addProperty("province", "河北省");
        a.addProperty("city", city);
        a.addProperty("area", "开发区");
        a.addProperty("address", city + "物流园");
        a.addProperty("latitude", "" + lat);
        a.addProperty("longitude", "" + lon);
        return a;
    }

    /** A certified cargo owner. */
    protected static String owner() {
        return newUser("10", true);
    }

    /**
     * A new order of the owner in mode (10 designate, 20 grab, 30 bid, 50 delivery, 60 pick-up) of
     * count tonnes, as the order form sends it; it awaits the platform's review (10). Returns its number.
     */
    protected static String order(String owner, String mode, int count) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long day = 24 * 3600 * 1000L;
        JsonObject o = new JsonObject();
        o.addProperty("distMode", mode);
        o.addProperty("cargoName", "螺纹钢");
        o.addProperty("cargoCount", "" + count);
        o.addProperty("unit", "mt");
        o.addProperty("price", "120");
        o.addProperty("priceUnit", "w_mt");
        o.add("loadAddress", address("唐山市", 39.63, 118.18));
        o.add("unloadAddress", address("保定市", 38.87, 115.46));
        o.addProperty("loadDate", f.format(new Date(System.currentTimeMillis() + day)));
        o.addProperty("unloadDate", f.format(new Date(System.currentTimeMillis() + 2 * day)));
        o.addProperty("deadline", f.format(new Date(System.currentTimeMillis() + day / 2)));
        o.addProperty("loadContacts", "王装");
        o.addProperty("unloadContacts", "李卸");
        o.addProperty("settleType", "10");
        if ("50".equals(mode) || "60".equals(mode)) {
            o.addProperty("driverName", "赵司机");
            o.addProperty("driverVehlicense", "冀B" + newPhone().substring(6));
            o.addProperty("driverMobile", newPhone());
        }
        List<String> before = placed(owner);
        api(owner, "C", "c_order_create", "order", o);
        List<String> after = placed(owner);
        after.removeAll(before);
        assertEquals(1, after.size());
        return after.get(0);
    }

    /** The numbers of the owner's orders awaiting review. */
    private static List<String> placed(String owner) {
        List<String> nos = new ArrayList<>();
        for (JsonElement o : api(owner, "C", "c_cargo_orders_get", "status", "10", "distMode", "", "order", "",
                "pageSize", 100, "pageNo", 1).getAsJsonObject("data").getAsJsonArray("list")) {
            nos.add(o.getAsJsonObject().get("no").getAsString());
        }
        return nos;
    }

    /** The order's status as its owner's details show it. */
    protected static String status(String owner, String no) {
        return api(owner, "C", "c_order_details_get", "orderId", no).getAsJsonObject("data").get("status").getAsString();
    }

    /** An order that passed the platform's review (20). */
    protected static String reviewed(String owner, String mode, int count) {
        String no = order(owner, mode, count);
        server().db().reviewOrder(no, true, null);
        return no;
    }

    /** Designates count of the order to the carrier (a new carrier order, 10); returns its number. */
    protected static String designate(String owner, String no, String carrier, int count) {
        String carrierId = server().db().userByAccount(carrier).id;
        JsonObject row = new JsonObject();
        row.addProperty("carrier", carrierId);
        row.addProperty("distMode", "10");
        row.addProperty("count", count);
        row.addProperty("price", "110");
        JsonArray rows = new JsonArray();
        rows.add(row);
        api(owner, "C", "c_designate_info_create", "orderId", no, "infoList", rows);
        for (JsonElement o : api(owner, "C", "c_carrier_order_get", "orderId", no, "status", "10", "pageSize", 10, "pageNo", 1)
                .getAsJsonObject("data").getAsJsonArray("list")) {
            if (carrierId.equals(o.getAsJsonObject().get("carrierId").getAsString())) {
                return o.getAsJsonObject().get("no").getAsString();
            }
        }
        throw new AssertionError("no carrier order of " + carrier);
    }

    /**
     * A delivery order whose vehicle the owner confirmed for a new driver (phone): the order is in
     * transit (30), its driver order awaits the driver (10). Returns the driver order's number.
     */
    protected static String confirmed(String owner, String no, String driver) {
        api(owner, "C", "c_cargo_orders_confirmVeh", "consignorBillId", no, "driverVehlicense", "冀B" + driver.substring(6),
                "driverTrailer", "", "driverName", "钱司机", "driverCard", "", "driverMobile", driver);
        return api(owner, "C", "c_driver_orders_get", "orderId", no, "status", "", "pageSize", 10, "pageNo", 1)
                .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject().get("no").getAsString();
    }

    /** The driver takes the driver order, loads and unloads it (receipts with a photo): it is signed for (40). */
    protected static void delivered(String driver, String driverOrder) {
        api(driver, "D", "d_order_accept", "orderId", driverOrder);
        unloaded(driver, driverOrder);
    }

    /** The driver loads and unloads the driver order he took, with photos of the receipts (30, then 40). */
    protected static void unloaded(String driver, String driverOrder) {
        for (String step : new String[] {"d_load_info_save", "d_unload_info_save"}) {
            JsonObject receipt = new JsonObject();
            receipt.addProperty("count", "30");
            receipt.addProperty("status", "10");
            JsonArray images = new JsonArray();
            images.add("2026/202612/20261214/receipt.jpg");
            receipt.add("images", images);
            api(driver, "D", step, "orderId", driverOrder, "receiptInfo", receipt);
        }
    }

    /**
     * The carrier takes the carrier order (10 → 20) and dispatches one truck with a driver of his own for
     * each count; returns the drivers' accounts, each with one driver order (10).
     */
    protected static String[] dispatch(String carrier, String carrierOrder, int... counts) {
        api(carrier, "B", "b_order_accept", "orderId", carrierOrder);
        String[] drivers = new String[counts.length];
        JsonArray rows = new JsonArray();
        for (int i = 0; i < counts.length; i++) {
            drivers[i] = newPhone();
            api(carrier, "B", "b_my_driver_add", "name", "司机" + i, "phone", drivers[i], "password", PASSWORD);
            JsonObject truck = new JsonObject();
            truck.addProperty("plateNo", "冀A" + drivers[i].substring(6));
            truck.addProperty("type", "H01");
            api(carrier, "B", "b_my_vehicle_add", "Vehicle", truck);
            server().db().reviewVehicle("冀A" + drivers[i].substring(6), true, null);
            JsonObject row = new JsonObject();
            row.addProperty("truck", plateId(carrier, "冀A" + drivers[i].substring(6)));
            row.addProperty("driver", server().db().userByAccount(drivers[i]).id);
            row.addProperty("count", counts[i]);
            rows.add(row);
        }
        api(carrier, "B", "b_dispatch_info_create", "orderId", carrierOrder, "infoList", rows);
        return drivers;
    }

    private static String plateId(String carrier, String plate) {
        for (JsonElement t : api(carrier, "B", "b_dispatch_trucks_get").getAsJsonArray("data")) {
            if (plate.equals(t.getAsJsonObject().get("plateNo").getAsString())) {
                return t.getAsJsonObject().get("no").getAsString();
            }
        }
        throw new AssertionError("no truck " + plate);
    }

    /** The driver's one driver order awaiting him. */
    protected static String driverOrder(String driver) {
        return api(driver, "D", "d_driver_orders_get", "status", "10", "pageSize", 10, "pageNo", 1)
                .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject().get("no").getAsString();
    }

    /** The driver's phone reports where it is now (the location service's upload). */
    protected static void located(String driver, double lat, double lon) {
        located(driver, lat, lon, System.currentTimeMillis());
    }

    /** The driver's phone reports where it was at the time. */
    protected static void located(String driver, double lat, double lon, long time) {
        JsonObject l = new JsonObject();
        l.addProperty("latitude", lat);
        l.addProperty("longitude", lon);
        l.addProperty("loginName", driver);
        l.addProperty("locationTime", time);
        JsonArray list = new JsonArray();
        list.add(l);
        api(driver, "D", "locations_save", "locationList", list);
    }

    /** Logs the owner in and opens the main screen's order tab (tab 2). */
    protected static CargoOrdersFragment ordersTab(String owner) {
        login(owner);
        MainActivity main = next(MainActivity.class).get();
        waitFor("the cargo owner's tabs", () -> main.getSupportFragmentManager().getFragments().size() > 0);
        click(main, R.id.item_tab2);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CargoOrdersFragment) {
                return (CargoOrdersFragment) f;
            }
        }
        throw new AssertionError("no order tab");
    }

    /** Selects the order tab's status tab (0 placed .. 4 returned) and waits for its list. */
    protected static PtrListFragment<?, ?> statusTab(CargoOrdersFragment orders, int index) {
        return page(orders.getView(), index);
    }

    /** Selects the screen's tab and waits for its list. */
    protected static PtrListFragment<?, ?> page(View screen, int index) {
        ((TabLayout) screen.findViewById(R.id.tablayout)).getTabAt(index).select();
        ViewPager pager = screen.findViewById(R.id.view_pager);
        return loaded(((FragmentPagerAdapter) pager.getAdapter()).getItem(index));
    }

    /** The list fragment, once its first page has arrived. */
    protected static PtrListFragment<?, ?> loaded(Fragment fragment) {
        PtrListFragment<?, ?> list = (PtrListFragment<?, ?>) fragment;
        waitFor("the list", () -> list.getRecyclerView() != null && list.getRecyclerView().getAdapter().getItemCount() > 0
                && !refreshing(list));
        return list;
    }

    /** What pulling the list down ends in: the spinner shows and the list's pull-to-refresh listener runs. */
    protected static void pull(PtrListFragment<?, ?> list) {
        ((SwipeRefreshLayout) list.getView()).setRefreshing(true);
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(list.getView())).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        waitFor("the first page", () -> !refreshing(list));
    }

    protected static boolean refreshing(PtrListFragment<?, ?> list) {
        return ((SwipeRefreshLayout) list.getView()).isRefreshing();
    }

    /** The fragment of the type inside the screen, at any depth. */
    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        T found = fragment(activity.getSupportFragmentManager().getFragments(), type);
        if (found == null) {
            throw new AssertionError("no " + type.getSimpleName());
        }
        return found;
    }

    private static <T extends Fragment> T fragment(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            T found = type.isInstance(f) ? type.cast(f) : fragment(f.getChildFragmentManager().getFragments(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The shown row holding this text (an order number), scrolling the list to it. */
    protected static View row(PtrListFragment<?, ?> list, String text) {
        RecyclerView recycler = list.getRecyclerView();
        for (int i = 0; i < recycler.getAdapter().getItemCount(); i++) {
            recycler.scrollToPosition(i);
            waitFor("the row", () -> true);
            RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(i);
            if (holder != null && find(holder.itemView, text) != null) {
                return holder.itemView;
            }
        }
        fail("no row shows " + text);
        return null;
    }

    /** The TextView showing exactly this text, or null. */
    protected static TextView find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    protected static void tap(View view) {
        assertNotNull(view);
        view.performClick();
        waitFor("the tap", () -> true);
    }

    /** Taps the text as a finger does: the nearest view that takes clicks gets it; then half a second passes. */
    protected static void tapText(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        tap(view);
        // the toolbar's actions take no second tap for half a second
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    /** Answers the dialog on screen with its positive button. */
    protected static void confirmDialog() {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        tap(dialog.getActionButton(DialogAction.POSITIVE));
    }

    private static Intent copy(Intent intent) {
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    /** Hands the result the finished screen set back (a copy, as the system does) to the screen that started it. */
    protected static void returnResult(Activity from, Activity to) {
        assertTrue(from.isFinishing());
        Intent result = shadowOf(from).getResultIntent();
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), result == null ? null : copy(result));
        waitFor("the result", () -> true);
    }
}
