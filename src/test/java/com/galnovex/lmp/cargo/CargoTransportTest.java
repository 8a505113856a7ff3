package com.galnovex.lmp.cargo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps2d.model.Marker;
import com.galnovex.lmp.R;
import com.galnovex.widget.PtrListFragment;

import org.junit.Test;

/** An order in transit: its carrier orders, their driver orders and a driver order's track. */
public class CargoTransportTest extends CargoTest {
    /** What the panel shows, its texts in order. */
    private static String texts(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString().trim();
        }
        StringBuilder s = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            String t = texts(((ViewGroup) v).getChildAt(i));
            s.append(s.length() > 0 && !t.isEmpty() ? " " : "").append(t);
        }
        return s.toString();
    }

    private static String markers(CargoDriverOrderActivity screen) {
        StringBuilder s = new StringBuilder();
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
        String busyOrder = designate(owner, no, busy, 20);
        designate(owner, no, idle, 10);
        String[] drivers = dispatch(busy, busyOrder, 12, 8);
        String done = driverOrder(drivers[0]);
        api(drivers[0], "D", "d_order_accept", "orderId", done);
        located(drivers[0], 39.60, 118.10);
        located(drivers[0], 39.20, 117.00);
        located(drivers[0], 38.90, 115.50);
        unloaded(drivers[0], done);
        String driving = driverOrder(drivers[1]);
        api(drivers[1], "D", "d_order_accept", "orderId", driving);
        located(drivers[1], 39.50, 117.90);

        tap(row(statusTab(ordersTab(owner), 2), no));
        CargoInTransitActivity transit = next(CargoInTransitActivity.class).get();
        View carriers = transit.findViewById(R.id.carrier_progress);
        View vehicles = transit.findViewById(R.id.driver_progress);
        waitFor("the progress", () -> texts(carriers).startsWith("承运单数"));
        assertEquals("承运单数: 共 2 单 1 待接单 0 待调度 1 已调度 0 已完成", texts(carriers));
        assertEquals("运输单数: 共 2 单 0 待接单 1 待装车 0 待卸车 1 已签收", texts(vehicles));

        tap(carriers);
        CargoCarrierOrderListActivity carrierOrders = next(CargoCarrierOrderListActivity.class).get();
        View tabs = carrierOrders.getWindow().getDecorView();
        row(page(tabs, 0), "测试" + idle.substring(7));
        tap(row(page(tabs, 2), "测试" + busy.substring(7)));
        CargoCarrierOrderActivity carrierOrder = next(CargoCarrierOrderActivity.class).get();
        PtrListFragment<?, ?> itsDrivers = loaded(fragment(carrierOrder, CargoCarrierDriverOrderListFragment.class));
        row(itsDrivers, "2 个运输单");
        tap(row(itsDrivers, "冀A" + drivers[0].substring(6)));
        CargoDriverOrderActivity track = next(CargoDriverOrderActivity.class).get();
        waitFor("the driver order", () -> busyOrder.equals(track.carrierOrderNo.getText().toString()));
        assertEquals(done, track.no.getText().toString());
        // a signed-for order draws its track: start and end points with the plate
        assertEquals("39.6,118.1 冀A" + drivers[0].substring(6) + "|39.6,118.1 null|38.9,115.5 冀A"
                + drivers[0].substring(6) + "|38.9,115.5 null", markers(track));
        track.finish();

        tap(vehicles);
        CargoDriverOrderListActivity driverOrders = next(CargoDriverOrderListActivity.class).get();
        tap(row(page(driverOrders.getWindow().getDecorView(), 1), "冀A" + drivers[1].substring(6)));
        CargoDriverOrderActivity live = next(CargoDriverOrderActivity.class).get();
        waitFor("the driver order", () -> driving.equals(live.no.getText().toString()));
        // one on its way shows where the truck is now
        String plate = "冀A" + drivers[1].substring(6);
        assertEquals("39.5,117.9 " + plate + "|39.5,117.9 " + plate, markers(live));
    }
}
