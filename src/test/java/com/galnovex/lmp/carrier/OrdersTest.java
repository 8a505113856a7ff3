/*
 * Robolectric tests that set orders up through API calls made as given users, then open
 * MainActivity as the carrier and follow clicks through the carrier's order screens. Each test
 * first builds its state on the server: users, published orders, designations, grabs and
 * dispatches. Only then does it start the UI, so every list already holds what it should show. The
 * helpers grab and inTransit replay what the grab and dispatch screens send, so a test can begin
 * from an order in a given state. Every check after a click either waits with waitFor or takes the
 * activity the click started, so the order of clicks and waits matters.
 */
package com.galnovex.lmp.carrier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.galnovex.lmp.R;
import com.galnovex.lmp.api.CarrierApi;
import com.galnovex.lmp.api.DriverApi;
import com.galnovex.lmp.details.CarrierOrderDetailsActivity;
import com.galnovex.lmp.entity.DispatchInfo;
import com.galnovex.lmp.entity.ItemCarrierOrder;
import com.galnovex.lmp.entity.ItemMyDriver;
import com.galnovex.lmp.entity.ItemMyVehicle;
import com.galnovex.lmp.entity.MyVehicleInfo;
import com.galnovex.lmp.entity.ReceiptInfo;
import com.galnovex.lmp.entity.SimpleDriverOrder;
import com.galnovex.lmp.main.MainActivity;
import com.galnovex.net.BaseResponse;
import com.galnovex.net.PageResponse;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

/** The carrier's orders: accepting a designated one, the lists by status, an order's details and driver orders. */
public class OrdersTest extends CarrierAppTest {
    /** The carrier grabs count of a grab order the owner publishes, as GrabSingleActivity sends it. */
    private static void grab(String carrier, String no, String count) {
        // Sent through the API rather than through GrabSingleActivity, so a test can make many
        // grabs without opening a screen; count stays a string, as the screen sends it.
        as(carrier, DONE, cb -> CarrierApi.getInstance().grabCargoOrder(no, count, cb));
    }

    /**
     * Counts matching rows rather than finding one, so a test can assert that a row is gone (0) or
     * that a page holds exactly 10; an empty list gives 0.
     */
    private static int rowsShowing(CarrierOrderListFragment list, String text) {
        int n = 0;
        for (View row : rows(list.getRecyclerView())) {
            n += shows(row, text) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void acceptsADesignatedOrder() {
        String owner = newUser("10", true);
        String carrier = newUser("20", true);
        // Two owners designate to the same carrier with counts 8 and 6, so accepting one order
        // must leave the other in the list.
        designate(owner, publish(owner, "10", "20"), carrier, "8");
        String later = newUser("10", true);
        designate(later, publish(later, "10", "20"), carrier, "6");
        MainActivity main = main(carrier);
        // The fragment shown first on the main screen is the not-accepted list, which is read both
        // before and after the acceptance.
        CarrierOrderListFragment notAccepted = shown(main.getSupportFragmentManager(), CarrierOrderListFragment.class);
        // the order's details first
        row(notAccepted, owner).performClick();
        CarrierOrderDetailsActivity details = next(CarrierOrderDetailsActivity.class).get();
        waitFor("the details", () -> shows(details.getWindow().getDecorView(), "钢材" + owner));
        // Finishing the details returns the test to the same list, whose row is then used again
        // for the accept button.
        details.finish();

        row(notAccepted, owner).findViewById(R.id.accept).performClick();
        // The acceptance answers asynchronously, so the test waits for any toast before checking
        // its text.
        waitFor("the acceptance", () -> ShadowToast.getLatestToast() != null);
        assertEquals("接单成功，请及时调度", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rowsShowing(notAccepted, owner));
        assertEquals(1, rowsShowing(notAccepted, later));
        // Exactly one row is left, the later order, which shows that no load-more footer follows
        // it.
        assertEquals("no footer asks for more", 1, rows(notAccepted.getRecyclerView()).size());

        click(main, R.id.accepted_list);
        CarrierAcceptedListActivity accepted = next(CarrierAcceptedListActivity.class).get();
        // The accepted list shows the owner's order with 8, the count that was designated.
        assertTrue(shows(row(shown(accepted.getSupportFragmentManager(), CarrierOrderListFragment.class), owner), "8"));
    }

    @Test
    public void listsTheOrdersByStatusAPageAtATime() {
        String owner = newUser("10", true);
        String carrier = newUser("20", true);
        String no = publish(owner, "20", "100");
        // Twelve grabs of 1 each make 12 carrier orders, more than the 10 that fill the first
        // page.
        for (int i = 0; i < 12; i++) {
            grab(carrier, no, "1");
        }
        String designating = newUser("10", true);
        // A designated order is not accepted yet, so it must appear in the not-accepted list and
        // nowhere else.
        designate(designating, publish(designating, "10", "5"), carrier, "5");
        MainActivity main = main(carrier);
        CarrierOrderListFragment notAccepted = shown(main.getSupportFragmentManager(), CarrierOrderListFragment.class);
        // The designated order's row is looked up first, so the list has loaded before the check
        // that none of the grabbed orders is in it.
        row(notAccepted, designating);
        assertEquals(0, rowsShowing(notAccepted, owner));

        click(main, R.id.accepted_list);
        CarrierOrderListFragment accepted = shown(next(CarrierAcceptedListActivity.class).get().getSupportFragmentManager(), CarrierOrderListFragment.class);
        row(accepted, owner);
        // The first page holds 10 of the 12 grabbed orders.
        assertEquals(10, rowsShowing(accepted, owner));
        assertEquals(0, rowsShowing(accepted, designating));
        // the list's end in sight asks for the next page
        waitFor("the second page", () -> rowsShowing(accepted, owner) == 12);
        // Once all 12 are loaded, no row is left asking for more.
        assertEquals(0, rowsShowing(accepted, "加载更多"));

        click(main, R.id.completed);
        // This carrier has no completed order, so the completed list shows only its empty-state
        // text.
        row(shown(next(CarrierCompletedListActivity.class).get().getSupportFragmentManager(), CarrierOrderListFragment.class), "暂无数据");
    }

    /**
     * The carrier grabs 10 of the owner's order and dispatches all of it to one driver with one truck (plate),
     * as the dispatch screens send it; returns the carrier order's no, now in transit.
     */
    private static String inTransit(String owner, String carrier, String driver, String plate) {
        MyVehicleInfo truck = new MyVehicleInfo();
        truck.plateNo = plate;
        truck.type = "H11";
        as(carrier, DONE, cb -> CarrierApi.getInstance().addMyVehicle(truck, null, cb));
        // The truck is reviewed directly in the server's database, so the dispatch below does not
        // depend on a reviewer.
        server().db().reviewVehicle(plate, true, null);
        // The driver's account is the phone number driver with PASSWORD, which lets later steps
        // act as that driver.
        as(carrier, DONE, cb -> CarrierApi.getInstance().addMyDriver("王师傅", driver, PASSWORD, cb));
        // Publishes 30 and grabs 10, so the dispatch below sends the whole grabbed count.
        grab(carrier, publish(owner, "20", "30"), "10");
        String order = as(carrier, new TypeToken<PageResponse<ItemCarrierOrder>>() {
        }, cb -> CarrierApi.getInstance().getOrders("20", 10, 1, cb)).data.list.get(0).no;
        DispatchInfo info = new DispatchInfo();
        info.truck = as(carrier, new TypeToken<BaseResponse<List<ItemMyVehicle>>>() {
        }, cb -> CarrierApi.getInstance().getMyVehicleList(cb)).data.get(0).id;
        info.driver = as(carrier, new TypeToken<BaseResponse<List<ItemMyDriver>>>() {
        }, cb -> CarrierApi.getInstance().getMyDriverList(cb)).data.get(0).id;
        info.count = new BigDecimal("10");
        // One dispatch line of 10 covers the full grabbed count.
        as(carrier, DONE, cb -> CarrierApi.getInstance().createDispatchInfo(order, Collections.singletonList(info), cb));
        return order;
    }

    @Test
    public void showsAnOrderInTransitWithItsDriverOrdersAndDetails() {
        String owner = newUser("10", true);
        String carrier = newUser("20", true);
        String driver = newPhone();
        // The plate takes the phone number from index 6 on, so each test's truck differs and its
        // row can be found by text.
        String plate = "京A" + driver.substring(6);
        String order = inTransit(owner, carrier, driver, plate);

        MainActivity main = main(carrier);
        click(main, R.id.intransit);
        CarrierInTransitListActivity transit = next(CarrierInTransitListActivity.class).get();
        row(shown(transit.getSupportFragmentManager(), CarrierOrderListFragment.class), owner).performClick();
        CarrierDriverOrderListActivity driverOrders = next(CarrierDriverOrderListActivity.class).get();
        CarrierDriverOrderListFragment toAccept = shown(driverOrders.getSupportFragmentManager(), CarrierDriverOrderListFragment.class);
        // The driver-order list first shows its summary row for a single dispatch; finding it
        // means the list has loaded.
        row(toAccept, "1 个运输单");
        row(toAccept, plate).performClick();
        CarrierDriverOrderActivity driverOrder = next(CarrierDriverOrderActivity.class).get();
        waitFor("the driver order", () -> shows(driverOrder.getWindow().getDecorView(), order));

        // The toolbar's right action on the driver-order list opens the carrier order's details.
        toolbarRight(driverOrders, "订单详情");
        CarrierOrderDetailsActivity details = next(CarrierOrderDetailsActivity.class).get();
        waitFor("the details", () -> shows(details.getWindow().getDecorView(), "钢材" + owner));
        // The details screen stays open after loading.
        assertFalse(details.isFinishing());
    }

    @Test
    public void showsACompletedOrderWithItsDriverOrdersAndDetails() {
        String owner = newUser("10", true);
        String carrier = newUser("20", true);
        String driver = newPhone();
        String plate = "京F" + driver.substring(6);
        String order = inTransit(owner, carrier, driver, plate);
        String driverOrder = as(carrier, new TypeToken<BaseResponse<List<SimpleDriverOrder>>>() {
        }, cb -> CarrierApi.getInstance().getDriverOrdersList(order, "10", cb)).data.get(0).no;
        as(driver, DONE, cb -> DriverApi.getInstance().acceptOrder(driverOrder, cb));
        as(driver, DONE, cb -> DriverApi.getInstance().submitLoadReceipt(driverOrder, ReceiptInfo.dummy("10"), cb));
        // The driver accepts, then sends load and unload receipts for all 10, which moves the
        // carrier order to the completed list.
        as(driver, DONE, cb -> DriverApi.getInstance().submitUnloadReceipt(driverOrder, ReceiptInfo.dummy("10"), cb));

        MainActivity main = main(carrier);
        click(main, R.id.completed);
        CarrierCompletedListActivity completed = next(CarrierCompletedListActivity.class).get();
        row(shown(completed.getSupportFragmentManager(), CarrierOrderListFragment.class), owner).performClick();
        CarrierCompletedActivity done = next(CarrierCompletedActivity.class).get();
        // The completed order's screen keeps its rating view hidden.
        assertEquals(View.GONE, done.findViewById(R.id.rating).getVisibility());
        row(shown(done.getSupportFragmentManager(), CarrierDriverOrderListFragment.class), plate);
        // The order summary on the completed screen opens the same details screen as the lists do.
        done.findViewById(R.id.simple_carrier_order).performClick();
        CarrierOrderDetailsActivity details = next(CarrierOrderDetailsActivity.class).get();
        waitFor("the details", () -> shows(details.getWindow().getDecorView(), "钢材" + owner));
    }
}
