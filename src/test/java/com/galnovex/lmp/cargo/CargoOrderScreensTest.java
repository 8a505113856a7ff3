/*
 * Drives the cargo owner's order list against the test backend. Each test first puts orders into a
 * chosen state through the backend calls that CargoTest wraps. It then logs the owner in, walks
 * the status tabs of the order tab, and checks which screen a tapped row starts and what that
 * screen shows. The helpers open and showsDetails chain the usual path: list row, then status
 * screen, then details screen. Each step takes from next(...) the activity that the previous tap
 * started, so screens must be reached in the order the app starts them. Toasts and the statuses
 * read back from the server are the pass criteria.
 */
package com.galnovex.lmp.cargo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galnovex.lmp.Orders;
import com.galnovex.lmp.R;
import com.galnovex.lmp.designate.CargoDesignateActivity;
import com.galnovex.lmp.details.CargoOrderDetailsActivity;
import com.galnovex.widget.PtrListFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** An order opens from its list on the screen of its status; its card there opens its details. */
public class CargoOrderScreensTest extends CargoTest {
    /**
     * Taps the row that shows the order number in status tab tab of the order tab, and returns the
     * screen that tap started. The class passed in is the screen this status is expected to open.
     */
    private static <T extends Activity> T open(CargoOrdersFragment orders, int tab, String no, Class<T> screen) {
        tap(row(statusTab(orders, tab), no));
        return next(screen).get();
    }

    /**
     * Checks that the status screen's order card carries the order number, then opens the details
     * from that card. The form in CargoTest fills in driver fields only for modes 50 and 60, so
     * only orders of those modes are passed withDriver = true here.
     */
    private static void showsDetails(Activity screen, String no, boolean withDriver) {
        View card = screen.findViewById(R.id.item_cargo_order);
        assertNotNull(find(card, no));
        tap(card);
        CargoOrderDetailsActivity details = next(CargoOrderDetailsActivity.class).get();
        View root = details.getWindow().getDecorView();
        // The load contact shows only once the details have arrived from the server, so waiting on
        // it gates the checks that follow.
        waitFor("the details", () -> find(root, "王装") != null);
        assertNotNull(find(root, "李卸"));
        assertEquals(withDriver ? View.VISIBLE : View.GONE, root.findViewById(R.id.simple_driver_info).getVisibility());
        // Only the details screen is closed; the status screen under it stays open while the next
        // row is tapped.
        details.finish();
    }

    @Test
    public void eachStatusOpensItsScreenAndTheCardItsDetails() {
        String owner = owner();
        // One order per target place: placed awaits review (status tab 0); the reviewed ones of
        // modes 10, 50, 20 and 30 all sit in tab 1, each mode opening its own screen.
        String placed = order(owner, "50", 30);
        String designating = reviewed(owner, "10", 30);
        String dispatching = reviewed(owner, "50", 30);
        String grabbing = reviewed(owner, "20", 30);
        String bidding = reviewed(owner, "30", 30);
        String transit = reviewed(owner, "10", 30);
        // Designating one carrier for all 30 tonnes of the order moves it into transit, status tab
        // 2.
        Orders.designate(owner, transit, newUser("20", true), "30");
        String completed = order(owner, "60", 30);
        String driver = newPhone();
        // The driver confirmed for this mode-60 order delivers all 30, which lists the order among
        // the completed, tab 3.
        Orders.deliver(driver, Orders.confirmVehicle(owner, completed, driver), "30", "30");
        String returned = order(owner, "10", 30);
        // A failed review with a reason makes a returned order (tab 4), whose screen must show
        // that reason.
        server().db().reviewOrder(returned, false, "货物信息不全");

        CargoOrdersFragment orders = ordersTab(owner);
        // Status tab indexes: 0 placed, 1 dispatching (all four modes), 2 in transit, 3 completed,
        // 4 returned.
        showsDetails(open(orders, 0, placed, CargoCheckOrderedActivity.class), placed, true);
        showsDetails(open(orders, 1, designating, CargoDesignateActivity.class), designating, false);
        showsDetails(open(orders, 1, dispatching, CargoDispatchingActivity.class), dispatching, true);
        showsDetails(open(orders, 1, grabbing, CargoGrabbingActivity.class), grabbing, false);
        showsDetails(open(orders, 1, bidding, CargoBiddingActivity.class), bidding, false);
        showsDetails(open(orders, 2, transit, CargoInTransitActivity.class), transit, false);
        showsDetails(open(orders, 3, completed, CargoCompletedActivity.class), completed, true);
        CargoCheckReturnActivity back = open(orders, 4, returned, CargoCheckReturnActivity.class);
        assertNotNull(find(back.getWindow().getDecorView(), "货物信息不全"));
        // The returned order's screen carries the same order card as the others.
        showsDetails(back, returned, false);
    }

    @Test
    public void anOrderAwaitingReviewIsCancelledFromItsScreen() {
        String owner = owner();
        String pending = order(owner, "10", 30);
        String returned = order(owner, "20", 30);
        server().db().reviewOrder(returned, false, "截止时间过短");
        // the cargo owner's order review lists, from the home tab
        entry(main(owner), R.id.not_valid);
        CheckPendingOrderListActivity lists = next(CheckPendingOrderListActivity.class).get();
        // Finding the returned order on page 1 proves the review lists keep pending and returned
        // orders on separate pages; row fails the test if it is missing.
        row(page(lists.getWindow().getDecorView(), 1), returned);
        tap(row(page(lists.getWindow().getDecorView(), 0), pending));

        CargoCheckPendingActivity screen = next(CargoCheckPendingActivity.class).get();
        tapText(screen, "取消发布");
        confirmDialog();
        // The cancellation goes to the server; the screen finishing only after the answer marks
        // its success.
        waitFor("the cancellation", screen::isFinishing);
        assertEquals("已取消发布", ShadowToast.getTextOfLatestToast());
        // The owner's details report status 99 for the cancelled order.
        assertEquals("99", status(owner, pending));
    }

    @Test
    public void thePlacedDeliveryOrderGetsItsVehicleConfirmed() {
        String owner = owner();
        String no = order(owner, "50", 30);
        CargoCheckOrderedActivity screen = open(ordersTab(owner), 0, no, CargoCheckOrderedActivity.class);
        // The driver entered when the order was placed fills the form once it loads; the edits
        // below start only after that, so they are not overwritten.
        waitFor("the order's driver", () -> "赵司机".equals(screen.driverName.getText().toString()));
        // An empty plate is refused on the screen with a toast, and the screen stays open.
        type(screen, R.id.driver_vehlicense, "");
        click(screen, R.id.submit);
        assertEquals("请输入车牌号", ShadowToast.getTextOfLatestToast());

        String driver = newPhone();
        type(screen, R.id.driver_vehlicense, "冀F12345");
        type(screen, R.id.driver_name, "孙司机");
        type(screen, R.id.driver_mobile, driver);
        click(screen, R.id.submit);
        waitFor("the confirmation", screen::isFinishing);
        assertEquals("车辆已确认", ShadowToast.getTextOfLatestToast());
        assertEquals("30", status(owner, no));
        // The driver account named on the screen by its phone now has one waiting driver order
        // (status 10) for the order's full 30 tonnes.
        JsonObject order = api(driver, "D", "d_driver_orders_get", "status", "10", "pageSize", 10, "pageNo", 1)
                .getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("30", order.get("count").getAsString());
    }

    @Test
    public void aBiddingOrderShowsTheCarriersBidsAndTheTimeLeft() {
        String owner = owner();
        String no = reviewed(owner, "30", 30);
        // Two carriers each bid 15 tonnes at 105, so the screen must count 2 bids.
        String[] carriers = {newUser("20", true), newUser("20", true)};
        for (String carrier : carriers) {
            api(carrier, "B", "b_cargo_order_bid", "cargoOrderId", no, "count", "15", "price", "105");
        }
        CargoBiddingActivity screen = open(ordersTab(owner), 1, no, CargoBiddingActivity.class);
        GrabbingCarrierOrderListFragment bids = (GrabbingCarrierOrderListFragment) loaded(fragment(screen, GrabbingCarrierOrderListFragment.class));
        assertEquals("2", ((TextView) screen.findViewById(R.id.num)).getText().toString());
        // No whole day is left. Both 11 and 12 hours are accepted, so the test still passes if an
        // hour boundary falls between setup and reading.
        assertEquals("00", ((TextView) screen.findViewById(R.id.daysLeft)).getText().toString());
        assertTrue(Arrays.asList("11", "12").contains(((TextView) screen.findViewById(R.id.hoursLeft)).getText().toString()));
        for (String carrier : carriers) {
            // Each bidding carrier's row is found by the text "测试" followed by the carrier account
            // from index 7 on.
            row(bids, "测试" + carrier.substring(7));
        }
        // a bid awaits the owner as a carrier order awaits its carrier
        tap(row(bids, "测试" + carriers[1].substring(7)));
        CargoCarrierOrderActivity bid = next(CargoCarrierOrderActivity.class).get();
        // A bid opens on the carrier order screen, showing its pending state and the 15 tonnes
        // bid.
        assertEquals("待接单", bid.status.getText().toString());
        assertEquals("15", bid.quantity.getText().toString());
        waitFor("its lower part", () -> find(bid.getWindow().getDecorView(), "承运商尚未接单") != null);
    }

    @Test
    public void theBidsListCannotBePulledButPagesOnToEveryBid() {
        String owner = owner();
        String no = reviewed(owner, "30", 30);
        String first = newUser("20", true);
        // One bid of 2 at 101, then 11 more at 100: 12 bids in all, more than one page of 10.
        api(first, "B", "b_cargo_order_bid", "cargoOrderId", no, "count", "2", "price", "101");
        for (int i = 0; i < 11; i++) {
            api(newUser("20", true), "B", "b_cargo_order_bid", "cargoOrderId", no, "count", "2", "price", "100");
        }
        CargoBiddingActivity screen = open(ordersTab(owner), 1, no, CargoBiddingActivity.class);
        PtrListFragment<?, ?> bids = loaded(fragment(screen, GrabbingCarrierOrderListFragment.class));
        // The list's view is disabled, so a pull-down cannot start a refresh.
        assertFalse(bids.getView().isEnabled());
        assertEquals("12", ((TextView) screen.findViewById(R.id.num)).getText().toString());
        RecyclerView recycler = bids.getRecyclerView();
        // The first page holds 10 bids, and the adapter counts one more item on each side of them:
        // 1 + 10 + 1 = 12.
        assertEquals(1 + 10 + 1, recycler.getAdapter().getItemCount());
        recycler.scrollToPosition(11);
        // Scrolling to the last item (index 11) asks for the next page. Once the last 2 bids
        // arrive, 13 items remain: the 12 bids and the leading one, with the trailing item gone.
        waitFor("the second page", () -> recycler.getAdapter().getItemCount() == 1 + 12);
        // The row is checked for presence only; nothing here depends on the order in which bids
        // are sorted.
        row(bids, "测试" + first.substring(7));
    }

    @Test
    public void anOrderThePlatformPassedMeanwhileIsNotCancelled() {
        String owner = owner();
        String no = order(owner, "20", 30);
        entry(main(owner), R.id.not_valid);
        CheckPendingOrderListActivity lists = next(CheckPendingOrderListActivity.class).get();
        tap(row(page(lists.getWindow().getDecorView(), 0), no));
        CargoCheckPendingActivity screen = next(CargoCheckPendingActivity.class).get();
        // The review passes after the screen has opened, so the screen still offers cancelling an
        // order that the server no longer lets go.
        server().db().reviewOrder(no, true, null);
        tapText(screen, "取消发布");
        confirmDialog();
        waitFor("the refusal", () -> ShadowToast.getLatestToast() != null);
        // The server's refusal is shown as its code and message joined by a colon; the screen
        // stays open.
        assertEquals("1:当前状态不能取消", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // The order keeps the status 20 that the passed review gave it.
        assertEquals("20", status(owner, no));
    }

    @Test
    public void aCancelledOrderIsListedWithTheReturnedButOpensNothing() {
        String owner = owner();
        String no = order(owner, "10", 30);
        // Cancelled through the backend, as the screen would do it.
        api(owner, "C", "c_order_cancel", "orderId", no);
        // The cancelled order is listed in tab 4 with the returned ones.
        View row = row(statusTab(ordersTab(owner), 4), no);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Started intents are drained first, so the check after the tap sees only what the tap
        // itself starts.
        while (app.getNextStartedActivity() != null) {
            // what the main screen started before
        }
        tap(row);
        // No started activity is left, so tapping the cancelled order opened nothing.
        assertNull(app.getNextStartedActivity());
    }
}
