/*
 * Exercises the driver's side of the app end to end under Robolectric. Each test first builds
 * orders on the test server through Orders helpers and raw api calls. It then opens MainActivity
 * as the driver and walks tabs, rows and screens by clicking, using waitFor for every asynchronous
 * load. At the end it checks toasts, dialogs and the server state read back through Stored. The
 * static helpers read a PtrListFragment's rows from the tags on its laid-out children and pick the
 * pager page in front. Robolectric records started activities without running them, so the tests
 * hand results back to the calling screen by hand.
 */
package com.galnovex.lmp.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galnovex.lmp.AppTest;
import com.galnovex.lmp.Fence.GFReceiver;
import com.galnovex.lmp.Orders;
import com.galnovex.lmp.R;
import com.galnovex.lmp.details.DriverOrderDetailsActivity;
import com.galnovex.lmp.entity.ItemDriverOrder;
import com.galnovex.lmp.main.MainActivity;
import com.galnovex.stub.Stored;
import com.galnovex.utils.SharedPreferencesUtil;
import com.galnovex.widget.PtrListFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

public class DriverOrdersTest extends AppTest {
    /**
     * A new owner's order of count goods, designated (mode 10 dispatch, 40 taking) to the carrier, who accepted
     * it and has the driver and his truck: the carrier order.
     */
    static String carrierOrder(String carrier, String driver, String mode, String goods, String count) {
        // A fresh user made by newUser("10", true) owns the order, and Orders.order packs the
        // goods name and count as the cargo fields.
        return Orders.carrierOrder(newUser("10", true), carrier, driver, mode, Orders.order("cargoName", goods, "cargoCount", count));
    }

    /** A driver order of count the carrier dispatches to the driver, taken by his own steps to the status (10, 20 accepted, 30 loaded, 40 unloaded, 99 cancelled). */
    static String driverOrder(String carrier, String carrierOrder, String driver, String count, String status) {
        // The dispatch uses the vehicle Orders.plate finds for the driver.
        String no = Orders.dispatch(carrier, carrierOrder, Orders.plate(driver), driver, count);
        // Counts the driver's own steps after dispatch. For example, "30" gives 30 / 10 - 1 = 2,
        // so the order is accepted and loaded but not unloaded. "10" gives 0 and leaves it
        // dispatched. "99" also gives 0 steps and is then cancelled directly.
        int steps = "99".equals(status) ? 0 : Integer.parseInt(status) / 10 - 1;
        if (steps > 0) Orders.driverAccepts(driver, no);
        if (steps > 1) Orders.load(driver, no, count);
        if (steps > 2) Orders.unload(driver, no, count);
        // Cancelling skips every step and goes straight to the server's d_takeorder_cancel call as
        // the driver.
        if ("99".equals(status)) api(driver, "D", "d_takeorder_cancel", "orderId", no);
        return no;
    }

    /** The buttons of a kind (accept, load...) of the rows a list shows. */
    static List<View> buttons(PtrListFragment<?, ?> list, int id) {
        // Only rows laid out as RecyclerView children are visited, so rows scrolled out of the
        // viewport are never counted.
        RecyclerView view = list.getRecyclerView();
        List<View> buttons = new ArrayList<>();
        for (int i = 0; i < view.getChildCount(); i++) {
            View button = view.getChildAt(i).findViewById(id);
            // Rows without a view of this id are skipped rather than failing.
            if (button != null) buttons.add(button);
        }
        return buttons;
    }

    /** The orders a driver order list shows, read from their rows. */
    static List<ItemDriverOrder> rows(PtrListFragment<?, ?> list) {
        List<ItemDriverOrder> rows = new ArrayList<>();
        // Each row's accept button carries the bound ItemDriverOrder as its tag, so a row without
        // an accept button is not counted.
        for (View accept : buttons(list, R.id.accept)) rows.add((ItemDriverOrder) accept.getTag());
        return rows;
    }

    /** Whether a list's last load is in and shows the order. */
    static boolean shows(PtrListFragment<?, ?> list, String no) {
        // The refresh must have ended first, so rows left over from the previous load cannot
        // satisfy a wait. The fragment's root view is cast to SwipeRefreshLayout.
        return !((SwipeRefreshLayout) list.getView()).isRefreshing() && nos(list).contains(no);
    }

    /**
     * The order numbers of the shown rows, in display order.
     */
    static List<String> nos(PtrListFragment<?, ?> list) {
        List<String> nos = new ArrayList<>();
        for (ItemDriverOrder row : rows(list)) nos.add(row.no);
        return nos;
    }

    /** The list page in front in a fragment's pager. */
    static PtrListFragment<?, ?> page(Fragment host) {
        // Returns the first child fragment that is a PtrListFragment with its user-visible hint
        // set. When none qualifies, it throws so the test fails with a clear message.
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (f.getUserVisibleHint() && f instanceof PtrListFragment) return (PtrListFragment<?, ?>) f;
        }
        throw new AssertionError("no page in front");
    }

    @Test
    public void showsTheDriversOrdersByStatus() {
        String driver = newUser("30", true), carrier = newUser("20", true);
        String ko = carrierOrder(carrier, driver, "10", "螺纹钢", "100");
        String[] statuses = {"10", "20", "30", "40", "99"};
        List<String> nos = new ArrayList<>();
        // Makes five driver orders of 20 from one carrier order, one per status. The list index
        // matches the tab index.
        for (String status : statuses) nos.add(driverOrder(carrier, ko, driver, "20", status));

        MainActivity main = main(driver);
        Fragment orders = tab(main, R.id.item_tab2);
        TabLayout tabs = orders.getView().findViewById(R.id.tablayout);
        // One tab per status.
        assertEquals(5, tabs.getTabCount());
        for (int i = 0; i < statuses.length; i++) {
            tabs.getTabAt(i).select();
            String no = nos.get(i);
            // The text of the tab in front names the wait, so a timeout shows which status failed.
            waitFor("tab " + tabs.getTabAt(i).getText(), () -> shows(page(orders), no));
            // Exactly one row proves each tab filters out the other four statuses.
            assertEquals(tabs.getTabAt(i).getText().toString(), 1, rows(page(orders)).size());
        }
    }

    @Test
    public void acceptsAnOrderOnTheHomeTab() {
        String driver = newUser("30", true), carrier = newUser("20", true);
        String ko = carrierOrder(carrier, driver, "10", "水泥", "60");
        // An order of 30 left at status 10 is what the home tab offers with an accept button.
        String no = driverOrder(carrier, ko, driver, "30", "10");

        MainActivity main = main(driver);
        PtrListFragment<?, ?> home = (PtrListFragment<?, ?>) tab(main, R.id.item_tab1);
        waitFor("the order", () -> shows(home, no));
        buttons(home, R.id.accept).get(0).performClick();
        // Acceptance is checked on the server: the first entry of the stored state must become
        // "20".
        waitFor("the acceptance", () -> "20".equals(Stored.driverOrderState(server(), no)[0]));
        // The accepted order leaves the home list. The app then switches the bottom navigation to
        // the third tab.
        waitFor("the list", () -> nos(home).isEmpty());
        assertEquals("接单成功", ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.item_tab3, ((BottomNavigationView) main.findViewById(R.id.bottom_nav)).getSelectedItemId());
    }

    @Test
    public void takesAPublishedOrderWithAVehicle() {
        String driver = newUser("30", true), carrier = newUser("20", true);
        // A carrier order of 100 published for taking. No driver order exists yet.
        String ko = carrierOrder(carrier, driver, "40", "玉米", "100");

        MainActivity main = main(driver);
        PtrListFragment<?, ?> taking = page(tab(main, R.id.item_tab5));
        // The taking tab's page in front lists the published order once its load is in.
        waitFor("the published order", () -> !buttons(taking, R.id.accept).isEmpty());
        buttons(taking, R.id.accept).get(0).performClick();
        TakeOrderActivity take = next(TakeOrderActivity.class).get();
        // Nothing is taken yet, so the full 100 is left.
        assertEquals("100", ((TextView) take.findViewById(R.id.count_left)).getText().toString());
        type(take, R.id.count, "25");
        // Submit stays disabled until a vehicle is chosen, even with a count typed.
        assertFalse("no vehicle chosen yet", take.findViewById(R.id.submit).isEnabled());

        click(take, R.id.vehicle);
        // The selector is only recorded, so its result code and intent are passed to the take
        // screen through its shadow.
        ActivityController<SelectVehicleActivity> select = next(SelectVehicleActivity.class);
        ViewGroup vehicles = select.get().findViewById(R.id.selector);
        waitFor("the vehicles", () -> vehicles.getChildCount() > 0);
        vehicles.getChildAt(0).performClick();
        assertTrue(select.get().isFinishing());
        shadowOf(take).receiveResult(select.getIntent(), shadowOf(select.get()).getResultCode(),
                shadowOf(select.get()).getResultIntent());
        // Choosing the vehicle replaces the typed 25 with 30. That 30 is what is taken, so 100 -
        // 30 = 70 is left below.
        assertEquals("30", ((TextView) take.findViewById(R.id.count)).getText().toString());
        click(take, R.id.submit);
        waitFor("the taking", take::isFinishing);
        assertEquals("领单成功", ShadowToast.getTextOfLatestToast());
        // The first driver order under the carrier order is the one just taken.
        String no = Stored.driverOrdersOf(server(), ko).get(0);
        assertEquals("20", Stored.driverOrderState(server(), no)[0]);
        assertEquals("70", Stored.countLeft(server(), ko));
    }

    @Test
    public void cancelsATakenOrder() {
        String driver = newUser("30", true), carrier = newUser("20", true);
        String ko = carrierOrder(carrier, driver, "40", "煤炭", "100");
        // The order is taken through the server helper, not the UI. As the previous test shows,
        // taking leaves it at status 20, which is the second tab.
        String no = Orders.take(driver, ko, "40");

        Fragment orders = tab(main(driver), R.id.item_tab2);
        ((TabLayout) orders.getView().findViewById(R.id.tablayout)).getTabAt(1).select();
        // Tab index 1 corresponds to status "20" in showsTheDriversOrdersByStatus.
        waitFor("the taken order", () -> shows(page(orders), no));
        buttons(page(orders), R.id.cancel).get(0).performClick();
        // The confirm dialog is the latest one shown, and its message is read through dialog().
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("确认要取消吗?", dialog());
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        waitFor("the list", () -> nos(page(orders)).isEmpty());
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals("99", Stored.driverOrderState(server(), no)[0]);
        // Cancelling gives the 40 back, so the carrier order again has all 100 left.
        assertEquals("100", Stored.countLeft(server(), ko));
    }

    /** Every text a screen shows. */
    static String texts(View view) {
        // A TextView, including buttons and edit fields, gives its text followed by "|". Other
        // views recurse into their children when they are groups. A plain view adds nothing.
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    @Test
    public void showsADriverOrdersDetails() {
        String driver = newUser("30", true), carrier = newUser("20", true);
        String ko = carrierOrder(carrier, driver, "10", "热轧卷板", "100");
        // Status 20 puts the order of 28 on the second tab.
        String no = driverOrder(carrier, ko, driver, "28", "20");

        Fragment orders = tab(main(driver), R.id.item_tab2);
        ((TabLayout) orders.getView().findViewById(R.id.tablayout)).getTabAt(1).select();
        waitFor("the order", () -> shows(page(orders), no));
        // Tapping the row itself, not one of its buttons, opens the order screen.
        page(orders).getRecyclerView().getChildAt(0).performClick();
        DriverOrderActivity order = next(DriverOrderActivity.class).get();
        // The load contact name appears only after the receipts have loaded, so the details button
        // is tapped after that.
        waitFor("the receipts", () -> "装货联系人".equals(((TextView) order.findViewById(R.id.load_contacts)).getText().toString()));
        click(order, R.id.details_btn);
        DriverOrderDetailsActivity details = next(DriverOrderDetailsActivity.class).get();
        View root = details.findViewById(android.R.id.content);
        // Waits for one detail text before checking the rest. The check matches substrings of the
        // joined texts.
        waitFor("the details", () -> texts(root).contains("轻装轻卸"));
        for (String shown : new String[] {"热轧卷板", "28", "东城区1号", "西城区1号", "装货联系人", "13800000001", "卸货联系人", "13800000002"}) {
            assertTrue(shown, texts(root).contains(shown));
        }
    }

    /** A small PNG under the app's files, as a photo picked in the image selector. */
    static String photo(String name) throws Exception {
        // The file goes under the app's files directory so the screen can read it by path.
        // Repeating a name overwrites the earlier file.
        File png = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Files.write(png.toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
        return png.getPath();
    }

    /** Taps the photo grid's add tile and picks a photo; waits for its upload. */
    static void addPhoto(Activity screen, String name) throws Exception {
        GridView grid = screen.findViewById(R.id.receipts);
        int shown = grid.getAdapter().getCount();
        // The add tile is the grid's last child. Tapping it starts a picker for a result.
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        // The picker's intent is taken from the shadow and answered with RESULT_OK. The path list
        // is sent under "select_result", which is the extra the screen reads.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        ArrayList<String> picked = new ArrayList<>(Collections.singletonList(photo(name)));
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        // The grid's item count before the tap is the baseline. One more item means the upload is
        // in.
        waitFor("the upload", () -> grid.getAdapter().getCount() == shown + 1);
    }

    @Test
    public void sendsAContainerOrdersLoadReceiptWithItsContainerNumber() throws Exception {
        String driver = newUser("30", true), carrier = newUser("20", true);
        String ko = carrierOrder(carrier, driver, "10", "集装箱货物", "100");
        // Status 20 is the state that gives the row a load button.
        String no = driverOrder(carrier, ko, driver, "25", "20");

        Fragment orders = tab(main(driver), R.id.item_tab2);
        ((TabLayout) orders.getView().findViewById(R.id.tablayout)).getTabAt(1).select();
        waitFor("the order", () -> shows(page(orders), no));
        buttons(page(orders), R.id.load).get(0).performClick();
        ReceiptContainerActivity receipt = next(ReceiptContainerActivity.class).get();
        addPhoto(receipt, "container.png");
        // A second photo is added and then deleted (grid child 1), so only one image should reach
        // the server.
        addPhoto(receipt, "removed.png");
        ((GridView) receipt.findViewById(R.id.receipts)).getChildAt(1).findViewById(R.id.delete).performClick();
        // A decimal count below the dispatched 25 is accepted.
        type(receipt, R.id.count, "24.5");
        // Submit stays disabled until a container number is chosen.
        assertFalse("no container number yet", receipt.findViewById(R.id.submit).isEnabled());

        click(receipt, R.id.container);
        SelectContainerActivity select = next(SelectContainerActivity.class).get();
        RecyclerView list = select.findViewById(R.id.list);
        // More than one number is listed before searching. Typing "CSNU" must narrow the list to
        // one.
        waitFor("the container numbers", () -> list.getChildCount() > 1);
        type(select, R.id.text, "CSNU");
        waitFor("the search", () -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        assertTrue(select.isFinishing());
        // The chosen number comes back to the receipt screen when the selector finishes.
        assertEquals("CSNU6166920", ((TextView) receipt.findViewById(R.id.container_no)).getText().toString());
        click(receipt, R.id.submit);
        waitFor("the receipt", receipt::isFinishing);
        String[] state = Stored.driverOrderState(server(), no);
        // Sending the load receipt moves the order to "30". The second stored entry holds the
        // receipt as JSON.
        assertEquals("30", state[0]);
        assertTrue(state[1], state[1].contains("\"containerNo\":\"CSNU6166920\"") && state[1].contains("\"count\":\"24.5\""));
        // Exactly one image path is stored, which proves the deleted photo was dropped. The path
        // is built by the server from digit groups and a hex-and-dash file name.
        assertTrue(state[1], state[1].matches(".*\"images\":\\[\"\\d{4}/\\d{6}/\\d{8}/[-0-9a-f]+\\.png\"].*"));
    }

    /** Taps a view and lets the screen answer (ButterKnife's click gate reopens on the next looper run). */
    static void tap(View view) {
        // Used where one button is tapped twice in a test, as with the check-in button.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The message of the dialog the screen shows last. */
    static String dialog() {
        // Searches from the newest shown dialog back, skipping those that are not MaterialDialogs.
        // Returns null if none was shown.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof MaterialDialog) return ((MaterialDialog) shown.get(i)).getContentView().getText().toString();
        }
        return null;
    }

    @Test
    public void takingMoreThanIsLeftIsRefused() {
        String driver = newUser("30", true), carrier = newUser("20", true);
        // Only 20 is left. The vehicle choice sets the count to 30, as
        // takesAPublishedOrderWithAVehicle shows, so the first submit asks for more than remains.
        String ko = carrierOrder(carrier, driver, "40", "玉米", "20");

        PtrListFragment<?, ?> taking = page(tab(main(driver), R.id.item_tab5));
        waitFor("the published order", () -> !buttons(taking, R.id.accept).isEmpty());
        buttons(taking, R.id.accept).get(0).performClick();
        TakeOrderActivity take = next(TakeOrderActivity.class).get();
        click(take, R.id.vehicle);
        ActivityController<SelectVehicleActivity> select = next(SelectVehicleActivity.class);
        ViewGroup vehicles = select.get().findViewById(R.id.selector);
        waitFor("the vehicles", () -> vehicles.getChildCount() > 0);
        vehicles.getChildAt(0).performClick();
        shadowOf(take).receiveResult(select.getIntent(), shadowOf(select.get()).getResultCode(),
                shadowOf(select.get()).getResultIntent());
        click(take, R.id.submit);
        waitFor("the refusal", () -> ShadowToast.getLatestToast() != null);
        // Only the end of the toast is fixed. It names the 20 left.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().endsWith("领单数量超过剩余数量 20"));
        // A refused taking keeps the screen open so the count can be changed.
        assertFalse(take.isFinishing());

        // Taking exactly what is left is accepted and leaves 0.
        type(take, R.id.count, "20");
        click(take, R.id.submit);
        waitFor("the taking", take::isFinishing);
        assertEquals("0", Stored.countLeft(server(), ko));
        // Refreshing drops the order from the taking list now that nothing is left.
        taking.refresh();
        waitFor("the list", () -> buttons(taking, R.id.accept).isEmpty());
    }

    @Test
    public void aReturnedReceiptShowsWhyAndGoesBackForReviewAPassedOneIsLockedANewOneNeedsTheLocation() throws Exception {
        String driver = newUser("30", true), carrier = newUser("20", true);
        String ko = carrierOrder(carrier, driver, "10", "螺纹钢", "100");
        // Status 30 means the load receipt has been sent. The server then returns it with a reason
        // before the app opens.
        String no = driverOrder(carrier, ko, driver, "32", "30");
        server().db().reviewReceipt(no, "load", false, "磅单不清晰");

        Fragment orders = tab(main(driver), R.id.item_tab2);
        ((TabLayout) orders.getView().findViewById(R.id.tablayout)).getTabAt(2).select();
        // Tab index 2 lists loaded orders.
        waitFor("the loaded order", () -> shows(page(orders), no));
        page(orders).getRecyclerView().getChildAt(0).performClick();
        DriverOrderActivity order = next(DriverOrderActivity.class).get();
        TextView loadStatus = order.findViewById(R.id.load_status);
        // The load status text is empty until the receipts load, so the tap must wait for it.
        waitFor("the receipts", () -> loadStatus.getText().length() > 0);
        click(order, R.id.load_status);
        ReceiptActivity returned = next(ReceiptActivity.class).get();
        assertEquals("磅单不清晰", ((TextView) returned.findViewById(R.id.reason)).getText().toString());
        assertEquals(View.VISIBLE, returned.findViewById(R.id.frame_check_return).getVisibility());
        // Resending replaces the count in the stored receipt. The order screen still open shows
        // pending review without being reopened.
        type(returned, R.id.count, "31.8");
        click(returned, R.id.submit);
        waitFor("the receipt sent again", returned::isFinishing);
        String[] state = Stored.driverOrderState(server(), no);
        assertTrue(state[1], state[1].contains("\"count\":\"31.8\""));
        assertEquals("待审核", loadStatus.getText().toString());

        // Approves the receipt directly in the server's store, then reopens the order screen from
        // the same row.
        server().db().reviewReceipt(no, "load", true, null);
        page(orders).getRecyclerView().getChildAt(0).performClick();
        DriverOrderActivity again = next(DriverOrderActivity.class).get();
        waitFor("the passed receipt", () -> "审核通过".equals(((TextView) again.findViewById(R.id.load_status)).getText().toString()));
        click(again, R.id.load_status);
        ReceiptActivity passed = next(ReceiptActivity.class).get();
        assertEquals(View.VISIBLE, passed.findViewById(R.id.frame_check_pass).getVisibility());
        // A passed receipt is read-only: the count field is disabled and there is no submit.
        assertFalse(passed.findViewById(R.id.count).isEnabled());
        assertEquals(View.GONE, passed.findViewById(R.id.submit).getVisibility());

        // An unload receipt with a photo and a count but no location is stopped by a dialog. The
        // third stored entry stays null, so nothing reached the server.
        click(again, R.id.unload_status);
        ReceiptActivity unload = next(ReceiptActivity.class).get();
        addPhoto(unload, "unload.png");
        type(unload, R.id.count, "31.5");
        click(unload, R.id.submit);
        assertEquals("未获取到定位信息，请重试", dialog());
        assertEquals(null, Stored.driverOrderState(server(), no)[2]);
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void checkInNeedsAChoiceOfAtMost35Tons() {
        String driver = newUser("30", true), carrier = newUser("20", true);
        String ko = carrierOrder(carrier, driver, "10", "水泥", "100");
        driverOrder(carrier, ko, driver, "20", "20");
        // Two orders of 20 at status 20 both wait for check-in.
        driverOrder(carrier, ko, driver, "20", "20");

        Fragment checkin = tab(main(driver), R.id.item_tab3);
        waitFor("the orders to check in", () -> !((SwipeRefreshLayout) page(checkin).getView()).isRefreshing() && nos(page(checkin)).size() == 2);
        // With nothing selected, check-in only prompts for a choice.
        tap(checkin.getView().findViewById(R.id.checkin));
        assertEquals("请选择单据报到", dialog());
        for (View sel : buttons(page(checkin), R.id.sel)) sel.performClick();
        // Selecting both rows sums to 20 + 20 = 40.0.
        assertEquals("40.0", ((TextView) checkin.getView().findViewById(R.id.amount)).getText().toString());
        tap(checkin.getView().findViewById(R.id.checkin));
        // 40 is over the 35-ton limit, so check-in is refused.
        assertEquals("报到的货物总重量不允许超过35吨", dialog());
    }

    @Test
    public void aFenceEntrySendsTheSmsOfItsKindOnlyAtItsStatusAndOnceADay() {
        String driver = newUser("30", true), carrier = newUser("20", true);
        String ko = carrierOrder(carrier, driver, "10", "化肥", "100");
        // A loaded order of 30. Its fences are keyed by custom ids "L" and "U" followed by the
        // order number.
        String no = driverOrder(carrier, ko, driver, "30", "30");

        Fragment orders = tab(main(driver), R.id.item_tab2);
        ((TabLayout) orders.getView().findViewById(R.id.tablayout)).getTabAt(2).select();
        waitFor("the loaded order", () -> shows(page(orders), no));
        page(orders).refresh();
        // The refresh saves the orders' fences in preferences under "FENCE". The broadcasts are
        // sent only once this order's number is there.
        waitFor("its fences", () -> String.valueOf(SharedPreferencesUtil.getObj(orders.getContext(), "FENCE")).contains(no));
        // the broadcasts the map SDK's fence client sends: event 1 entering, 2 leaving
        fence("L" + no, 1);
        // Entering the load fence and leaving the unload fence are both expected to send nothing
        // at this status.
        fence("U" + no, 2);
        fence("U" + no, 1);
        // Entering the unload fence while loaded sends the unload-site SMS.
        waitFor("the unload site's SMS", () -> server().outbox().stream().anyMatch(l -> l.contains("即将到达卸货地，运输单" + no)));
        // A second entry on the same day must not send again.
        fence("U" + no, 1);
        long sent = System.currentTimeMillis();
        // Gives a second of wall time for any late SMS to show up before counting.
        waitFor("a while", () -> System.currentTimeMillis() > sent + 1000);
        // Over all four events, exactly one outbox line names this order.
        assertEquals(1, server().outbox().stream().filter(l -> l.contains(no)).count());
    }

    static void fence(String customId, int event) {
        // Carries the extras GFReceiver reads: customId, fenceid and event.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(GFReceiver.GEOFENCE_BROADCAST_ACTION)
                .putExtra("customId", customId).putExtra("fenceid", "1").putExtra("event", event));
        waitFor("the broadcast", () -> true);
    }
}
