/*
 * Follows an order in transit from the owner's side. Tests set up carrier orders, dispatched
 * drivers and location uploads on the backend. They then walk from the in-transit or completed
 * screen through the progress panels into the carrier order and driver order lists, and on to a
 * driver order's map. Two helpers flatten what is shown into strings, texts for a panel's labels
 * and markers for the map's markers, so each check is a single string comparison. Marker strings
 * follow the order in which the map returns its markers.
 */
package com.galnovex.lmp.cargo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps2d.model.Marker;
import com.galnovex.lmp.Orders;
import com.galnovex.lmp.R;
import com.galnovex.widget.PtrListFragment;

import org.junit.Test;

/** An order in transit: its carrier orders, their driver orders and a driver order's track. */
public class CargoTransportTest extends CargoTest {
    /** What the panel shows, its texts in order. */
    private static String texts(View v) {
        // A TextView is a leaf and gives its trimmed text; any other view that is not a group adds
        // nothing.
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString().trim();
        }
        StringBuilder s = new StringBuilder();
        // Children are visited depth first in layout order, so the labels keep their on-screen
        // sequence.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            String t = texts(((ViewGroup) v).getChildAt(i));
            // A space is added only before a non-empty part once something precedes it, so empty
            // labels add no double spaces. For example, "共", "2" and "单" become "共 2 单".
            s.append(s.length() > 0 && !t.isEmpty() ? " " : "").append(t);
        }
        return s.toString();
    }

    private static String markers(CargoDriverOrderActivity screen) {
        StringBuilder s = new StringBuilder();
        // Each marker becomes "lat,lon title", and markers are joined by "|". Doubles print
        // without trailing zeros (39.6, not 39.60), and a marker with no title appends "null".
        for (Marker m : screen.mAMap.getMapScreenMarkers()) {
            s.append(s.length() > 0 ? "|" : "").append(m.getPosition().latitude).append(',')
                    .append(m.getPosition().longitude).append(' ').append(m.getTitle());
        }
        return s.toString();
    }

    @Test
    public void followsTheCarrierOrdersAndTheirDriverOrdersToATrack() {
        String owner = owner();
        String no = reviewed(owner, "10", 30);
        String busy = newUser("20", true);
        String idle = newUser("20", true);
        // The busy carrier gets 20 tonnes and the idle one 10; the busy carrier's 20 are
        // dispatched as 12 and 8.
        String busyOrder = Orders.designate(owner, no, busy, "20");
        Orders.designate(owner, no, idle, "10");
        String[] drivers = dispatch(busy, busyOrder, 12, 8);
        String done = driverOrder(drivers[0]);
        Orders.driverAccepts(drivers[0], done);
        located(drivers[0], 39.60, 118.10);
        // Of driver 0's three reported points, only the first and the last show as markers once
        // his order is signed for; the middle one is not marked.
        located(drivers[0], 39.20, 117.00);
        located(drivers[0], 38.90, 115.50);
        Orders.load(drivers[0], done, "30");
        // Loading and then unloading all 30 completes driver 0's order; driver 1 is left accepted
        // with one reported point.
        Orders.unload(drivers[0], done, "30");
        String driving = driverOrder(drivers[1]);
        Orders.driverAccepts(drivers[1], driving);
        located(drivers[1], 39.50, 117.90);

        tap(row(statusTab(ordersTab(owner), 2), no));
        CargoInTransitActivity transit = next(CargoInTransitActivity.class).get();
        View carriers = transit.findViewById(R.id.carrier_progress);
        View vehicles = transit.findViewById(R.id.driver_progress);
        waitFor("the progress", () -> texts(carriers).startsWith("承运单数"));
        // Two carrier orders: the idle carrier's is still untaken and the busy one's dispatched.
        // Two driver orders: one awaiting loading and one signed for.
        assertEquals("承运单数: 共 2 单 1 待接单 0 待调度 1 已调度 0 已完成", texts(carriers));
        assertEquals("运输单数: 共 2 单 0 待接单 1 待装车 0 待卸车 1 已签收", texts(vehicles));

        tap(carriers);
        CargoCarrierOrderListActivity carrierOrders = next(CargoCarrierOrderListActivity.class).get();
        View tabs = carrierOrders.getWindow().getDecorView();
        // The untaken carrier order is on tab 0 and the dispatched one on tab 2 of the carrier
        // order list.
        row(page(tabs, 0), "测试" + idle.substring(7));
        tap(row(page(tabs, 2), "测试" + busy.substring(7)));
        CargoCarrierOrderActivity carrierOrder = next(CargoCarrierOrderActivity.class).get();
        PtrListFragment<?, ?> itsDrivers = loaded(fragment(carrierOrder, CargoCarrierDriverOrderListFragment.class));
        // The carrier order shows a line counting its 2 driver orders, then one row per truck,
        // found by plate.
        row(itsDrivers, "2 个运输单");
        tap(row(itsDrivers, "冀A" + drivers[0].substring(6)));
        CargoDriverOrderActivity track = next(CargoDriverOrderActivity.class).get();
        // The screen is loaded once it shows the carrier order number, and only then are its
        // fields and markers compared.
        waitFor("the driver order", () -> busyOrder.equals(track.carrierOrderNo.getText().toString()));
        assertEquals(done, track.no.getText().toString());
        // a signed-for order draws its track: start and end points with the plate
        assertEquals("39.6,118.1 冀A" + drivers[0].substring(6) + "|39.6,118.1 null|38.9,115.5 冀A"
                + drivers[0].substring(6) + "|38.9,115.5 null", markers(track));
        track.finish();

        tap(vehicles);
        CargoDriverOrderListActivity driverOrders = next(CargoDriverOrderListActivity.class).get();
        // Tab 1 of the driver order list holds the accepted order that has not yet been loaded.
        tap(row(page(driverOrders.getWindow().getDecorView(), 1), "冀A" + drivers[1].substring(6)));
        CargoDriverOrderActivity live = next(CargoDriverOrderActivity.class).get();
        waitFor("the driver order", () -> driving.equals(live.no.getText().toString()));
        // one on its way shows where the truck is now
        String plate = "冀A" + drivers[1].substring(6);
        // A truck on its way shows its latest point as two markers at the same spot, both titled
        // with the plate.
        assertEquals("39.5,117.9 " + plate + "|39.5,117.9 " + plate, markers(live));
    }

    @Test
    public void aCarrierOrderShowsDriverOrdersOnlyOnceItIsTakenAndDispatched() {
        String owner = owner();
        String no = reviewed(owner, "10", 30);
        String untaken = newUser("20", true);
        String taken = newUser("20", true);
        // One carrier is designated but never accepts; the other accepts but dispatches nothing.
        Orders.designate(owner, no, untaken, "20");
        Orders.carrierAccepts(taken, Orders.designate(owner, no, taken, "10"));

        tap(row(statusTab(ordersTab(owner), 2), no));
        CargoInTransitActivity transit = next(CargoInTransitActivity.class).get();
        View carriers = transit.findViewById(R.id.carrier_progress);
        waitFor("the progress", () -> texts(carriers).startsWith("承运单数"));
        tap(carriers);
        View tabs = next(CargoCarrierOrderListActivity.class).get().getWindow().getDecorView();
        // Each pair gives the carrier row to tap on tab i and the notice its carrier order must
        // show instead of driver orders.
        String[][] expected = {{"测试" + untaken.substring(7), "承运商尚未接单"}, {"测试" + taken.substring(7), "承运商尚未调度车辆"}};
        for (int i = 0; i < expected.length; i++) {
            tap(row(page(tabs, i), expected[i][0]));
            CargoCarrierOrderActivity carrierOrder = next(CargoCarrierOrderActivity.class).get();
            assertNotNull(find(carrierOrder.getWindow().getDecorView(), expected[i][1]));
            // Without dispatched trucks, no count line for driver orders is shown at all, not even
            // a zero one.
            assertNull(find(carrierOrder.getWindow().getDecorView(), "0 个运输单"));
            carrierOrder.finish();
        }
    }

    @Test
    public void aTrackKeepsToItsDriverOrdersTimeAndToRealPoints() {
        String owner = owner();
        String delivered = order(owner, "50", 30);
        String driver = newPhone();
        String done = Orders.confirmVehicle(owner, delivered, driver);
        long now = System.currentTimeMillis();
        // A point a minute before the driver accepts, a point at 0,0 and a point a minute after
        // the order ends all surround the two real points.
        located(driver, 40.00, 119.00, now - 60000);
        Orders.driverAccepts(driver, done);
        located(driver, 0, 0);
        located(driver, 39.60, 118.10);
        located(driver, 38.90, 115.50);
        Orders.load(driver, done, "30");
        Orders.unload(driver, done, "30");
        // The expected markers below hold only 39.6,118.1 and 38.9,115.5, so points outside the
        // order's time and the 0,0 point are left off the track.
        located(driver, 38.00, 114.00, now + 60000);
        String quiet = order(owner, "60", 30);
        String silent = newPhone();
        // A pick-up order whose driver accepts but never sends a location.
        Orders.driverAccepts(silent, Orders.confirmVehicle(owner, quiet, silent));

        CargoOrdersFragment orders = ordersTab(owner);
        tap(row(statusTab(orders, 3), delivered));
        CargoCompletedActivity completed = next(CargoCompletedActivity.class).get();
        View vehicles = completed.findViewById(R.id.driver_progress);
        waitFor("the progress", () -> texts(vehicles).startsWith("运输单"));
        tap(vehicles);
        // Tab 3 of the driver order list holds the signed-for order, found by the plate the form
        // gave it.
        tap(row(page(next(CargoDriverOrderListActivity.class).get().getWindow().getDecorView(), 3), "冀B" + driver.substring(6)));
        CargoDriverOrderActivity track = next(CargoDriverOrderActivity.class).get();
        String plate = "冀B" + driver.substring(6);
        waitFor("the track", () -> !markers(track).isEmpty());
        assertEquals("39.6,118.1 " + plate + "|39.6,118.1 null|38.9,115.5 " + plate + "|38.9,115.5 null", markers(track));

        // a truck that never reported where it is shows no position
        tap(row(statusTab(orders, 2), quiet));
        tap(next(CargoInTransitActivity.class).get().findViewById(R.id.driver_progress));
        tap(row(page(next(CargoDriverOrderListActivity.class).get().getWindow().getDecorView(), 1), "冀B" + silent.substring(6)));
        CargoDriverOrderActivity nowhere = next(CargoDriverOrderActivity.class).get();
        // The carrier order number showing marks the screen as loaded, so the empty marker check
        // that follows is meaningful.
        waitFor("the driver order", () -> nowhere.carrierOrderNo.getText().length() > 0);
        assertEquals("", markers(nowhere));
    }
}
