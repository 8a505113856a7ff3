/*
 * Runs the driver's location-bound jobs under Robolectric. The location service LS is built by
 * hand and registered for binding, and GPS fixes go in through the shadow LocationManager. The
 * effects show in what the server stored: the track, the SMS outbox and each driver order's state.
 * Orders are set up with the helpers of DriverOrdersTest and Orders. underWay opens the driver's
 * orders tab and refreshes it, so the fences kept are those of the order under test. Each fix
 * moves the clock a minute, and each test waits for the server to show the point before acting on
 * it.
 */
package com.galnovex.lmp.driver;

import static com.galnovex.lmp.driver.DriverOrdersTest.addPhoto;
import static com.galnovex.lmp.driver.DriverOrdersTest.carrierOrder;
import static com.galnovex.lmp.driver.DriverOrdersTest.driverOrder;
import static com.galnovex.lmp.driver.DriverOrdersTest.shows;
import static com.galnovex.lmp.driver.DriverOrdersTest.page;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.galnovex.lmp.AppTest;
import com.galnovex.lmp.Orders;
import com.galnovex.lmp.R;
import com.galnovex.lmp.entity.ItemDriverOrder;
import com.galnovex.lmp.main.LS;
import com.galnovex.lmp.main.MainActivity;
import com.galnovex.stub.Stored;
import com.galnovex.widget.PtrListFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Jobs that need the phone's location: location reporting and fences, receipts, check-in. */
public class DriverLocationTest extends AppTest {
    /**
     * The orders' load and unload sites as {lat, lon}.
     */
    static final double[] LOAD = Orders.LOAD, UNLOAD = Orders.UNLOAD;
    /**
     * Set only by locationService and destroyed after each test.
     */
    private ServiceController<LS> ls;

    /**
     * The location service as the system would run it for the app: created when the app first
     * starts it, bound to whoever binds its action, location allowed.
     */
    void locationService() {
        Application app = RuntimeEnvironment.getApplication();
        // Location permissions are granted before the service is created.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Binding any intent equal to this package-scoped action yields the service's own binder.
        Intent action = new Intent(app.getPackageName() + ".BGS_ACTION").setPackage(app.getPackageName());
        // Created only, not started.
        ls = Robolectric.buildService(LS.class, action).create();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(action,
                new ComponentName(app, LS.class), ls.get().onBind(action));
    }

    @After
    public void stopLocationService() {
        // Null when a test never called locationService.
        if (ls != null) ls.destroy();
    }

    static LocationManager locations() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    /** A GPS fix of the phone at {lat, lon} (WGS-84), a minute after the last. */
    static void fix(double[] at) {
        // 61 seconds puts each fix more than a minute after the previous one.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        firstFix(at);
    }

    /** A GPS fix of the phone at {lat, lon} (WGS-84), now. */
    static void firstFix(double[] at) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(at[0]);
        fix.setLongitude(at[1]);
        fix.setAltitude(45);
        fix.setSpeed(12);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        Bundle extras = new Bundle();
        extras.putInt("satellites", 9);
        fix.setExtras(extras);
        // Delivers the fix to the listeners registered with the shadow manager.
        shadowOf(locations()).simulateLocation(fix);
    }

    /**
     * The driver's orders tab on the main screen with the orders of a status tab (1 待装车, 2
     * 待卸车), refreshed last so that their fences are the ones kept; the location service runs.
     */
    static Fragment underWay(String driver, int statusTab, String no) {
        Fragment orders = tab(main(driver), R.id.item_tab2);
        ((TabLayout) orders.getView().findViewById(R.id.tablayout)).getTabAt(statusTab).select();
        // Waits for the order, refreshes, and waits again, so this tab's list is the one loaded
        // last.
        waitFor("the order under way", () -> shows(page(orders), no));
        page(orders).refresh();
        waitFor("the list", () -> shows(page(orders), no));
        waitFor("the location service", () -> shadowOf(locations()).getLocationRequests(LocationManager.GPS_PROVIDER).size() > 1);
        return orders;
    }

    /** Whether the track holds a point within a kilometre of the place (the SDK's GCJ-02 shift is some hundred metres). */
    static boolean near(List<double[]> track, double[] at) {
        // 0.01 degree is about a kilometre of latitude; e.g. a stored 39.955 against 39.95 differs
        // by 0.005 and counts as near.
        return track.stream().anyMatch(p -> Math.abs(p[0] - at[0]) < 0.01 && Math.abs(p[1] - at[1]) < 0.01);
    }

    @Test
    public void reportsFixesWhileAnOrderIsUnderWayAndEnteringTheLoadSiteSendsItsSms() {
        String driver = newUser("30", true), carrier = newUser("20", true);
        String ko = carrierOrder(carrier, driver, "10", "化肥", "60");
        String no = driverOrder(carrier, ko, driver, "30", "20");
        locationService();
        underWay(driver, 1, no);
        // A first fix, three seconds, then a fix a minute later, both at the load site.
        firstFix(LOAD);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        fix(LOAD);
        waitFor("the fix on the server", () -> near(Stored.track(server(), driver), LOAD));
        // The SMS line names the order number.
        waitFor("the load site's SMS", () -> server().outbox().stream().anyMatch(l -> l.contains("即将到达装货地，运输单" + no)));
        double[] onTheWay = {39.95, 116.45};
        fix(onTheWay);
        waitFor("the next fix", () -> near(Stored.track(server(), driver), onTheWay));
        // Moving away sends no second SMS: only one outbox line names the order.
        assertEquals(1, server().outbox().stream().filter(l -> l.contains(no)).count());
        // Every stored point has a latitude above 1, so no zero fix reached the track.
        assertTrue("no failed fix in the track", Stored.track(server(), driver).stream().allMatch(p -> p[0] > 1));
    }

    @Test
    public void sendsALoadReceiptThenAnUnloadReceipt() throws Exception {
        String driver = newUser("30", true), carrier = newUser("20", true);
        String ko = carrierOrder(carrier, driver, "10", "光伏组件", "30");
        String no = driverOrder(carrier, ko, driver, "30", "20");
        locationService();
        Fragment orders = underWay(driver, 1, no);
        fix(LOAD);
        waitFor("the fix", () -> near(Stored.track(server(), driver), LOAD));

        DriverOrdersTest.buttons(page(orders), R.id.load).get(0).performClick();
        ReceiptActivity load = next(ReceiptActivity.class).get();
        // Waits until the screen shows the load site within reach before adding photos.
        waitFor("the distance to the load site", () -> load.findViewById(R.id.tip_loc_ok).getVisibility() == View.VISIBLE);
        addPhoto(load, "load-1.png");
        addPhoto(load, "load-2.png");
        type(load, R.id.count, "29.6");
        click(load, R.id.submit);
        waitFor("the load receipt", load::isFinishing);
        // [0] is the order's status, [1] the load receipt and [2] the unload receipt, both as JSON
        // text.
        String[] state = Stored.driverOrderState(server(), no);
        assertEquals("30", state[0]);
        // The receipt keeps the count typed and a latitude beginning 39.93.
        assertTrue(state[1], state[1].contains("\"count\":\"29.6\"") && state[1].contains("\"latitude\":\"39.93"));
        // Splitting on .png gives one piece more than the names, so 2 photos give 3 pieces, as
        // long as text follows the last name.
        assertEquals(2, state[1].split("\\.png").length - 1);

        ((TabLayout) orders.getView().findViewById(R.id.tablayout)).getTabAt(2).select();
        waitFor("the order to unload", () -> shows(page(orders), no));
        fix(UNLOAD);
        waitFor("the fix", () -> near(Stored.track(server(), driver), UNLOAD));
        DriverOrdersTest.buttons(page(orders), R.id.unload).get(0).performClick();
        ReceiptActivity unload = next(ReceiptActivity.class).get();
        waitFor("the distance to the unload site", () -> unload.findViewById(R.id.tip_loc_ok).getVisibility() == View.VISIBLE);
        addPhoto(unload, "unload.png");
        // With a photo but no weight, submit stays disabled.
        assertFalse("no weight yet", unload.findViewById(R.id.submit).isEnabled());
        type(unload, R.id.count, "29.4");
        click(unload, R.id.submit);
        waitFor("the unload receipt", unload::isFinishing);
        state = Stored.driverOrderState(server(), no);
        assertEquals("40", state[0]);
        assertTrue(state[2], state[2].contains("\"count\":\"29.4\""));
        // Both the carrier order and the cargo order end at 40.
        assertArrayEquals("the carrier and cargo orders are done", new String[] {"40", "40"}, Stored.statuses(server(), ko));
    }

    @Test
    public void checksInAtTheLoadSiteAndSeesTheEntryQueue() {
        String ahead = newUser("30", true), driver = newUser("30", true);
        String aheadsCarrier = newUser("20", true), carrier = newUser("20", true);
        // Goods named with the driver's digits, so the queue holds only these two drivers.
        String goods = "块煤" + driver.substring(7);
        String earlier = driverOrder(aheadsCarrier, carrierOrder(aheadsCarrier, ahead, "10", goods, "30"), ahead, "30", "20");
        // The earlier driver reports first through the API, which puts him ahead in the queue.
        api(ahead, "D", "d_driver_report", "transBillIds", earlier);
        String ko = carrierOrder(carrier, driver, "10", goods, "30");
        String no = driverOrder(carrier, ko, driver, "30", "20");
        locationService();
        MainActivity main = main(driver);
        waitFor("the location service", () -> !shadowOf(locations()).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());

        Fragment checkin = tab(main, R.id.item_tab3);
        waitFor("the order to check in", () -> shows(page(checkin), no));
        DriverOrdersTest.buttons(page(checkin), R.id.sel).get(0).performClick();
        // Selecting the order shows its 30 as 30.0.
        assertEquals("30.0", ((TextView) checkin.getView().findViewById(R.id.amount)).getText().toString());
        double[] away = {39.95, 116.45};
        fix(away);
        waitFor("the fix", () -> near(Stored.track(server(), driver), away));
        DriverOrdersTest.tap(checkin.getView().findViewById(R.id.checkin));
        waitFor("the refusal", () -> "距离装货地过远".equals(DriverOrdersTest.dialog()));
        // Away from the site the check-in is refused, and state [3] stays 10.
        assertEquals("10", Stored.driverOrderState(server(), no)[3]);
        fix(LOAD);
        waitFor("the fix", () -> near(Stored.track(server(), driver), LOAD));
        DriverOrdersTest.tap(checkin.getView().findViewById(R.id.checkin));
        // At the load site state [3] becomes 30.
        waitFor("the check-in", () -> "30".equals(Stored.driverOrderState(server(), no)[3]));
        waitFor("the queue entry", () -> checkin.getView().findViewById(R.id.frame_order).getVisibility() == View.VISIBLE);

        DriverOrdersTest.tap(checkin.getView().findViewById(R.id.frame_order));
        DriverEntrySortActivity queue = next(DriverEntrySortActivity.class).get();
        waitFor("my place", () -> queue.findViewById(R.id.frame_queue).getVisibility() == View.VISIBLE);
        // Second in line, behind the driver who reported first.
        assertEquals("2", ((TextView) queue.findViewById(R.id.queue_number)).getText().toString());
        assertEquals(goods, ((TextView) queue.findViewById(R.id.cargo_name)).getText().toString());
        PtrListFragment<?, ?> list = (PtrListFragment<?, ?>) queue.getSupportFragmentManager().findFragmentById(R.id.fragment);
        List<String> drivers = new ArrayList<>();
        waitFor("the queue", () -> DriverOrdersTest.buttons(list, R.id.driver_name).size() == 2);
        for (View name : DriverOrdersTest.buttons(list, R.id.driver_name)) drivers.add(((TextView) name).getText().toString());
        // The queue lists the drivers in order, shown as 测试 plus each account's digits from the
        // eighth on.
        assertEquals(Arrays.asList("测试" + ahead.substring(7), "测试" + driver.substring(7)), drivers);
        queue.finish();

        Fragment home = tab(main, R.id.item_tab1);
        DriverOrdersTest.tap(home.getView().findViewById(R.id.refresh_sort));
        waitFor("my place on the home tab", () -> home.getView().findViewById(R.id.frame_queue).getVisibility() == View.VISIBLE);
        // The home tab shows the same place after its refresh.
        assertEquals("2", ((TextView) home.getView().findViewById(R.id.queue_number)).getText().toString());
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void checksInTheSelectedOrderAgainstItsOwnLoadSite() {
        String driver = newUser("30", true), carrier = newUser("20", true), owner = newUser("10", true);
        String no = driverOrder(carrier, carrierOrder(carrier, driver, "10", "块煤", "30"), driver, "30", "20");
        // The second order loads elsewhere, so a fix at LOAD can pass check-in only for the
        // selected order.
        String away = Orders.designate(owner, Orders.publish(owner, Orders.order("cargoCount", "10",
                "loadAddress", Orders.address("朝阳区", new double[] {39.95, 116.45}))), carrier, "10");
        Orders.carrierAccepts(carrier, away);
        String elsewhere = driverOrder(carrier, away, driver, "10", "20");
        locationService();
        MainActivity main = main(driver);
        waitFor("the location service", () -> !shadowOf(locations()).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
        Fragment checkin = tab(main, R.id.item_tab3);
        waitFor("both orders", () -> shows(page(checkin), no) && shows(page(checkin), elsewhere));
        for (View sel : DriverOrdersTest.buttons(page(checkin), R.id.sel)) {
            // Selects by the order stored in each button's tag.
            if (no.equals(((ItemDriverOrder) sel.getTag()).no)) sel.performClick();
        }
        fix(LOAD);
        waitFor("the fix", () -> near(Stored.track(server(), driver), LOAD));
        DriverOrdersTest.tap(checkin.getView().findViewById(R.id.checkin));
        waitFor("the check-in", () -> "30".equals(Stored.driverOrderState(server(), no)[3]));
    }
}
