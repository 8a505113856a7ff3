/*
 * Drives a carrier's dispatch flow end to end under Robolectric. Setup helpers build accounts,
 * orders and vehicles straight through the API with Reply callbacks and through the server's db.
 * Screen helpers then walk the UI from login through the accepted list and the accepted order to
 * the dispatch screen. Each dispatch row is made in a DispatchInfoActivity whose trucks, drivers
 * and trailers pickers are activities of their own, so answer hands each finished screen's result
 * back to its caller with receiveResult. Setup sets the session with as and ends with delToken
 * before the UI logs in. The tests check remaining counts, toasts and the driver orders the server
 * holds.
 */
package com.galnovex.lmp.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galnovex.lmp.AppTest;
import com.galnovex.lmp.R;
import com.galnovex.lmp.api.CargoApi;
import com.galnovex.lmp.api.CarrierApi;
import com.galnovex.lmp.carrier.CarrierAcceptedActivity;
import com.galnovex.lmp.carrier.CarrierAcceptedListActivity;
import com.galnovex.lmp.entity.AddressDetails;
import com.galnovex.lmp.entity.CargoOrder;
import com.galnovex.lmp.entity.DesignateInfo;
import com.galnovex.lmp.entity.DispatchDriver;
import com.galnovex.lmp.entity.DispatchInfo;
import com.galnovex.lmp.entity.DispatchTruck;
import com.galnovex.lmp.entity.ItemCargoOrder;
import com.galnovex.lmp.entity.ItemCarrierOrder;
import com.galnovex.lmp.entity.SimpleDriverOrder;
import com.galnovex.lmp.entity.MyVehicleInfo;
import com.galnovex.lmp.main.MainActivity;
import com.galnovex.model.TokenModel;
import com.galnovex.net.BaseResponse;
import com.galnovex.net.HttpCallback;
import com.galnovex.net.NoDataResponse;
import com.galnovex.net.PageResponse;
import com.galnovex.widget.AppToolbar;
import com.galnovex.widget.PtrListFragment;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * A carrier dispatches an accepted order to trucks, drivers and trailers, from the main screen on.
 */
public class DispatchTest extends AppTest {
    /** The reply of one of the app's API calls, or the failure it met. */
    abstract static class Reply<T extends BaseResponse> extends HttpCallback<T> {
        /**
         * Set by onDataReturn; await treats the reply as arrived once this or failure is non-null,
         * so a reply whose data is null counts as not yet arrived.
         */
        T result;
        String failure;

        Reply() {
            super(false);
        }

        @Override
        public void onDataReturn(T result) {
            this.result = result;
        }

        @Override
        public void onFailure(int code, String msg) {
            failure = msg;
        }

        /**
         * Used as new Reply<...>() {{ call(..., this); }}.await(): the instance initializer starts
         * the call with this reply as its callback, and await holds the test until the reply
         * lands.
         */
        T await() {
            // Polls until either field is set; a failure then fails assertNull, which shows the
            // server's message in the assertion error.
            waitFor("the reply", () -> result != null || failure != null);
            assertNull(failure);
            return result;
        }
    }

    /** What the app's next calls are made as: a session of the account. */
    private static void as(String account) {
        // Stores a fresh server session for the account as the app's token, so later API calls and
        // screens act as that account until delToken clears it.
        TokenModel.getInstance().setToken("AP", account, server().db().newSession(account));
    }

    /** The carrier's approved vehicle of the type (a trailer's starts with G), with its own driver if given. */
    private static void vehicle(String plate, String type, String driver) {
        MyVehicleInfo info = new MyVehicleInfo();
        info.plateNo = plate;
        info.type = type;
        info.driver = driver;
        // Adds the vehicle as the current session's carrier, then approves it directly in the
        // server's db; only approved vehicles are offered by the pickers, as the picker test
        // checks.
        new Reply<NoDataResponse>() {{ CarrierApi.getInstance().addMyVehicle(info, null, this); }}.await();
        server().db().reviewVehicle(plate, true, null);
    }

    /** The carrier order of the test and the plates of its carrier's vehicles (1, 2 trucks, G trailer). */
    String carrierOrder;
    /**
     * One prefix per test instance, taken from a new phone number's digits after the sixth; the
     * suffixes 1, 2 and G then tell the carrier's vehicles apart.
     */
    String plate = "京A" + newPhone().substring(6);

    /** A cargo owner's order of 10 吨, reviewed and designated to the carrier; the next calls are the carrier's. */
    void designatedTo(String carrier) {
        // The owner makes the order, finds its number through his own list, has it reviewed in the
        // db and designates all of it to the carrier; the session ends as the carrier's, and the
        // carrier's first order under 10 becomes carrierOrder.
        String owner = newUser("10", true);
        as(owner);
        CargoOrder order = new CargoOrder();
        order.distMode = "10";
        order.cargoName = "螺纹钢";
        order.cargoCount = "10";
        order.unit = "mt";
        order.price = "50";
        order.loadAddress = new AddressDetails();
        order.unloadAddress = new AddressDetails();
        order.loadDate = "2030-01-01 08:00:00";
        order.unloadDate = "2030-01-02 08:00:00";
        new Reply<NoDataResponse>() {{ CargoApi.getInstance().newCargoOrder(order, this); }}.await();
        // Takes the first listed order; the owner was just made, so this relies on it being the
        // order created above.
        ItemCargoOrder cargo = new Reply<PageResponse<ItemCargoOrder>>() {{ CargoApi.getInstance().getCargoOrders("10", "", "", 10, 1, this); }}.await().data.list.get(0);
        server().db().reviewOrder(cargo.no, true, null);
        DesignateInfo row = new DesignateInfo();
        row.carrier = server().db().userByAccount(carrier).id;
        row.distMode = "10";
        // All 10 of the order goes to this carrier, which is the 10 the dispatch screen later
        // shows as left.
        row.count = BigDecimal.TEN;
        new Reply<NoDataResponse>() {{ CargoApi.getInstance().createDesignateInfo(cargo.no, Collections.singletonList(row), this); }}.await();
        as(carrier);
        carrierOrder = new Reply<PageResponse<ItemCarrierOrder>>() {{ CarrierApi.getInstance().getOrders("10", 10, 1, this); }}.await().data.list.get(0).no;
    }

    /**
     * A certified carrier with drivers 张师傅 and 李师傅, trucks 1 and 2 (李师傅 drives 2) and trailer G,
     * that accepted such an order; returns the carrier's account.
     */
    String carrierWithAcceptedOrder() {
        // Made before designatedTo, since the designation needs the carrier's user id.
        String carrier = newUser("20", true);
        designatedTo(carrier);
        // After the loop driver holds only the last id, so truck 2 is bound to 李师傅 and 张师傅 stays
        // free to be picked for truck 1.
        String driver = null;
        for (String name : new String[] {"张师傅", "李师傅"}) {
            String phone = newPhone();
            new Reply<NoDataResponse>() {{ CarrierApi.getInstance().addMyDriver(name, phone, PASSWORD, this); }}.await();
            driver = server().db().userByAccount(phone).id;
        }
        vehicle(plate + "1", "H01", null);
        vehicle(plate + "2", "H01", driver);
        vehicle(plate + "G", "G01", null);
        new Reply<BaseResponse<CarrierApi.AcceptOrderResponse>>() {{ CarrierApi.getInstance().acceptOrder(carrierOrder, this); }}.await();
        // Clears the session so the UI's own login starts with no token set.
        TokenModel.getInstance().delToken();
        return carrier;
    }

    /** The driver orders of the test's carrier order, as the logged-in carrier sees them. */
    List<SimpleDriverOrder> driverOrders() {
        // Uses whatever token is current, so a test calls it after the UI has logged in as the
        // carrier or after as.
        return new Reply<BaseResponse<List<SimpleDriverOrder>>>() {{ CarrierApi.getInstance().getDriverOrdersList(carrierOrder, "", this); }}.await().data;
    }

    /** Logs in and opens tab 1's accepted list. */
    static CarrierAcceptedListActivity acceptedList(String carrier) {
        login(carrier);
        MainActivity main = next(MainActivity.class).get();
        // The control must exist before click can tap it.
        waitFor("the carrier's tab", () -> main.findViewById(R.id.accepted_list) != null);
        click(main, R.id.accepted_list);
        return next(CarrierAcceptedListActivity.class).get();
    }

    /** Taps the first row of a list screen that shows the text, once the list has loaded. */
    static void clickRow(AppCompatActivity screen, String shown) {
        // Expects the list screen to hold its PtrListFragment at R.id.fragment.
        rowOf((PtrListFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragment), shown, true).performClick();
    }

    /** The first row of the loaded list that shows the text, or null once there is none if so asked. */
    static View rowOf(PtrListFragment list, String shown, boolean present) {
        RecyclerView rows = list.getRecyclerView();
        // Requires both that the refresh has ended and that the row's presence matches present, so
        // with present false it waits until the row is gone instead of returning on a list not yet
        // reloaded.
        waitFor(shown, () -> !((SwipeRefreshLayout) list.getView()).isRefreshing() && (row(rows, shown) != null) == present);
        return row(rows, shown);
    }

    /**
     * Searches only the children the RecyclerView has laid out, so a row off screen counts as
     * absent; findViewsWithText matches text that contains the string, ignoring case.
     */
    private static View row(RecyclerView rows, String shown) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            rows.getChildAt(i).findViewsWithText(found, shown, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    /** Hands the result of a screen opened for one back to the screen that opened it. */
    static void answer(Activity caller, ActivityController<? extends Activity> callee) {
        // The callee must already have finished; its result code and intent then go to the caller
        // under the intent that started the callee.
        assertTrue(callee.get().isFinishing());
        ShadowActivity result = shadowOf(callee.get());
        shadowOf(caller).receiveResult(callee.getIntent(), result.getResultCode(), result.getResultIntent());
    }

    /** Taps the control, picks the entry showing text in the picker it opens and hands it back; returns what it offered. */
    static List<String> pick(Activity caller, int control, Class<? extends Activity> picker, String text) {
        click(caller, control);
        ActivityController<? extends Activity> screen = next(picker);
        ViewGroup entries = screen.get().findViewById(R.id.selector);
        // Waits for the picker's entries to load before reading them.
        waitFor(text, () -> entry(entries, text) != null);
        List<String> offered = new ArrayList<>();
        // Collects every label before tapping, so a test can compare the whole offer, e.g. the two
        // approved trucks without the unreviewed third.
        for (int i = 0; i < entries.getChildCount(); i++) {
            offered.add(text(entries.getChildAt(i), R.id.text));
        }
        entry(entries, text).performClick();
        answer(caller, screen);
        return offered;
    }

    private static View entry(ViewGroup entries, String text) {
        for (int i = 0; i < entries.getChildCount(); i++) {
            TextView label = entries.getChildAt(i).findViewById(R.id.text);
            // An exact comparison, unlike the contains search of row(RecyclerView, String).
            if (text.contentEquals(label.getText())) {
                return entries.getChildAt(i);
            }
        }
        return null;
    }

    /** Adds a row in the dispatch info screen the control opens; returns the info screen. */
    static ActivityController<DispatchInfoActivity> row(Activity caller, int control, String truck, String driver, String trailer, String count) {
        click(caller, control);
        return row(truck, driver, trailer, count);
    }

    /** Edits the count of a row in the info screen the row opens; returns the info screen. */
    static ActivityController<DispatchInfoActivity> row(Activity caller, View row, String count) {
        // Passes no truck, driver or trailer, so the row keeps its picks and only its count
        // changes.
        row.performClick();
        return row(null, null, null, count);
    }

    /**
     * Picks run truck, driver, trailer; a null skips that picker, so truck 2 with a null driver
     * keeps the driver the truck brings.
     */
    private static ActivityController<DispatchInfoActivity> row(String truck, String driver, String trailer, String count) {
        ActivityController<DispatchInfoActivity> info = next(DispatchInfoActivity.class);
        if (truck != null) {
            pick(info.get(), R.id.truck, DispatchTrucksActivity.class, truck);
        }
        if (driver != null) {
            pick(info.get(), R.id.driver, DispatchDriversActivity.class, driver);
        }
        if (trailer != null) {
            pick(info.get(), R.id.trailer, DispatchTrailersActivity.class, trailer);
        }
        // Returns the info screen unanswered, so a caller can check a refusal before calling
        // answer.
        type(info.get(), R.id.num, count);
        click(info.get(), R.id.submit);
        return info;
    }

    /** Taps the toolbar's 保存; its debounced button opens again half a second later. */
    static void save(Activity screen) {
        ((View) ((AppToolbar) screen.findViewById(R.id.toolbar)).getRightTextButton().getParent()).performClick();
        // Moves the main looper past the debounce so a later save in the same test is not
        // swallowed.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Logs in and opens the test's order from the accepted list, then the dispatch screen. */
    DispatchActivity dispatchScreen(String carrier) {
        clickRow(acceptedList(carrier), carrierOrder);
        click(next(CarrierAcceptedActivity.class).get(), R.id.submit);
        return next(DispatchActivity.class).get();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void dispatchesAnAcceptedOrderInTwoRowsAndFinishes() {
        CarrierAcceptedListActivity list = acceptedList(carrierWithAcceptedOrder());
        clickRow(list, carrierOrder);
        CarrierAcceptedActivity accepted = next(CarrierAcceptedActivity.class).get();
        click(accepted, R.id.submit);
        DispatchActivity dispatch = next(DispatchActivity.class).get();
        // Before any row the whole designated 10 is left.
        assertEquals("10", text(dispatch, R.id.num_left));
        // The first row takes 4: 10 − 4 = 6 left.
        answer(dispatch, row(dispatch, R.id.add, plate + "1", "张师傅", plate + "G", "4"));
        assertEquals("6", text(dispatch, R.id.num_left));

        // truck 2 brings its own driver along; 7 is more than is left
        ActivityController<DispatchInfoActivity> second = row(dispatch, R.id.add, plate + "2", null, null, "7");
        assertEquals("李师傅", text(second.get(), R.id.driver));
        // 7 > 6 is refused with a toast and the screen stays open; the retry with 5 leaves 6 − 5 =
        // 1.
        assertEquals("调度数量不能超过6吨", ShadowToast.getTextOfLatestToast());
        assertFalse(second.get().isFinishing());
        type(second.get(), R.id.num, "5");
        click(second.get(), R.id.submit);
        answer(dispatch, second);
        assertEquals("1", text(dispatch, R.id.num_left));
        // Rows appear in the order added: child 0 is truck 1's row with trailer G, child 1 truck
        // 2's.
        ViewGroup rows = dispatch.findViewById(R.id.dispatch_info_list);
        assertEquals("挂车：" + plate + "G", text(rows.getChildAt(0), R.id.trailer));
        assertEquals("司机：李师傅", text(rows.getChildAt(1), R.id.driver));
        assertEquals("调度数量：5 吨", text(rows.getChildAt(1), R.id.count));

        save(dispatch);
        waitFor("the dispatch", dispatch::isFinishing);
        assertEquals("调度成功", ShadowToast.getTextOfLatestToast());
        // The successful save also finishes the accepted order screen underneath.
        assertTrue(accepted.isFinishing());
        List<SimpleDriverOrder> orders = driverOrders();
        assertEquals(2, orders.size());
        // Driver orders come back in row order, so the first is 张师傅's 4 on truck 1.
        assertEquals("张师傅 " + plate + "1 4", orders.get(0).name + " " + orders.get(0).plateNo + " " + orders.get(0).count);

        // the list heard of it: the order is being dispatched, and the carrier ends its dispatch
        clickRow(list, carrierOrder);
        CarrierAcceptedActivity continuing = next(CarrierAcceptedActivity.class).get();
        // The reopened order shows the 1 not dispatched.
        assertEquals("1", text(continuing, R.id.count_left));
        click(continuing, R.id.finish);
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定结束调度？", confirm.getTitleView().getText().toString());
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        waitFor("the end of dispatch", continuing::isFinishing);
        assertEquals("已结束调度", ShadowToast.getTextOfLatestToast());
        // After ending dispatch the order is listed under 30 with its 1 still left, so ending does
        // not need 0 left.
        ItemCarrierOrder inTransit = new Reply<PageResponse<ItemCarrierOrder>>() {{ CarrierApi.getInstance().getOrders("30", 10, 1, this); }}.await().data.list.get(0);
        assertEquals(carrierOrder + " 1", inTransit.no + " " + inTransit.getCountLeft());
    }

    @Test
    public void editsAndDeletesRowsBeforeSending() {
        DispatchActivity dispatch = dispatchScreen(carrierWithAcceptedOrder());
        // 4 + 3 leaves 3.
        answer(dispatch, row(dispatch, R.id.add, plate + "1", "张师傅", null, "4"));
        answer(dispatch, row(dispatch, R.id.add, plate + "2", null, plate + "G", "3"));
        ViewGroup rows = dispatch.findViewById(R.id.dispatch_info_list);

        // Editing row 0 to 7 keeps its truck and driver; 7 + 3 = 10 leaves 0, which disables add.
        ActivityController<DispatchInfoActivity> edit = row(dispatch, rows.getChildAt(0), "7");
        assertEquals(plate + "1", text(edit.get(), R.id.truck));
        assertEquals("张师傅", text(edit.get(), R.id.driver));
        answer(dispatch, edit);
        assertEquals("调度数量：7 吨", text(rows.getChildAt(0), R.id.count));
        assertEquals("0", text(dispatch, R.id.num_left));
        assertFalse(dispatch.findViewById(R.id.add).isEnabled());

        // Deleting row 1 frees its 3 and enables add again.
        rows.getChildAt(1).performClick();
        ActivityController<DispatchInfoActivity> delete = next(DispatchInfoActivity.class);
        click(delete.get(), R.id.delete);
        answer(dispatch, delete);
        assertEquals(1, rows.getChildCount());
        assertEquals("3", text(dispatch, R.id.num_left));
        assertTrue(dispatch.findViewById(R.id.add).isEnabled());

        save(dispatch);
        waitFor("the dispatch", dispatch::isFinishing);
        List<SimpleDriverOrder> orders = driverOrders();
        assertEquals(1, orders.size());
        // Only the edited row is sent, carrying 7.
        assertEquals("张师傅 " + plate + "1 7", orders.get(0).name + " " + orders.get(0).plateNo + " " + orders.get(0).count);
    }

    @Test
    public void continuesDispatchingAnOrderPartDispatched() {
        String carrier = carrierWithAcceptedOrder();
        as(carrier);
        // 4 goes straight through the API to the first truck and driver the server lists, so the
        // screens open on an order part dispatched.
        DispatchInfo first = new DispatchInfo();
        first.truck = new Reply<BaseResponse<List<DispatchTruck>>>() {{ CarrierApi.getInstance().getDispatchTruckList(this); }}.await().data.get(0).no;
        first.driver = new Reply<BaseResponse<List<DispatchDriver>>>() {{ CarrierApi.getInstance().getDispatchDriverList(this); }}.await().data.get(0).no;
        first.count = new BigDecimal(4);
        new Reply<NoDataResponse>() {{ CarrierApi.getInstance().createDispatchInfo(carrierOrder, Collections.singletonList(first), this); }}.await();
        TokenModel.getInstance().delToken();

        CarrierAcceptedListActivity list = acceptedList(carrier);
        clickRow(list, carrierOrder);
        CarrierAcceptedActivity accepted = next(CarrierAcceptedActivity.class).get();
        assertEquals("指派剩余(吨)", text(accepted, R.id.count_left_unit));
        // 10 − 4 = 6 left.
        assertEquals("6", text(accepted, R.id.count_left));
        Fragment lower = accepted.getSupportFragmentManager().findFragmentById(R.id.fragment);
        // The dispatched list sits one level deeper, in the child fragment manager of the accepted
        // screen's fragment.
        rowOf((PtrListFragment) lower.getChildFragmentManager().findFragmentById(R.id.fragment), plate + "1", true);
        assertEquals("1个已指派承运单", text(accepted, R.id.total));

        // 返回调度 keeps dispatching
        click(accepted, R.id.finish);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        // The negative button leaves the screen open.
        assertFalse(accepted.isFinishing());
        click(accepted, R.id.submit);
        DispatchActivity dispatch = next(DispatchActivity.class).get();
        assertEquals("6", text(dispatch, R.id.num_left));
        // Truck 2 with its own driver takes all 6.
        answer(dispatch, row(dispatch, R.id.add, plate + "2", null, null, "6"));
        save(dispatch);
        waitFor("the dispatch", dispatch::isFinishing);
        // At 0 left the accepted screen finishes and the order leaves the accepted list, which
        // rowOf waits out with present false.
        assertEquals("0", text(accepted, R.id.count_left));
        assertTrue(accepted.isFinishing());
        assertEquals(2, driverOrders().size());
        rowOf((PtrListFragment) list.getSupportFragmentManager().findFragmentById(R.id.fragment), carrierOrder, false);
    }

    /**
     * A driver 王师傅 certified as a carrier too (车主) with his approved truck 1 holding such an order,
     * not yet accepted; logs in and accepts it in tab 1; returns the main screen and the offer of auto-dispatch.
     */
    Object[] ownerDriverAccepting() {
        String carrier = newUser("20", false);
        server().db().certify(carrier, "30", "王师傅");
        as(carrier);
        // Saves the owner credentials, then approves them in the db before the vehicle is added.
        new Reply<NoDataResponse>() {{ CarrierApi.getInstance().saveOwnerCred(this); }}.await();
        server().db().reviewCredentials(carrier, "B", true, null);
        vehicle(plate + "1", "H01", null);
        // designatedTo also leaves the session as this carrier's; it is cleared next so the UI
        // logs in fresh.
        designatedTo(carrier);
        TokenModel.getInstance().delToken();

        login(carrier);
        MainActivity main = next(MainActivity.class).get();
        waitFor("the carrier's tab", () -> main.findViewById(R.id.accepted_list) != null);
        // The not-accepted list is the child fragment at R.id.fragment inside the main screen's
        // first fragment.
        PtrListFragment notAccepted = (PtrListFragment) main.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().findFragmentById(R.id.fragment);
        rowOf(notAccepted, carrierOrder, true).findViewById(R.id.accept).performClick();
        // Waits for a latest dialog that has an ok button, not just any dialog.
        waitFor("the offer", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.ok) != null);
        // Checked once, without waiting: the accepted order has already left this list.
        assertNull(row(notAccepted.getRecyclerView(), carrierOrder));
        // Returned as an array so each test can cast the main screen and the dialog.
        return new Object[] {main, ShadowDialog.getLatestDialog()};
    }

    @Test
    public void autoDispatchesAnOrderAnOwnerDriverAcceptsToHimself() {
        Object[] accepting = ownerDriverAccepting();
        MainActivity main = (MainActivity) accepting[0];
        Dialog offer = (Dialog) accepting[1];
        offer.findViewById(R.id.ok).performClick();
        // Taking the offer ends with the main screen's driver control selected.
        waitFor("the driver's side", () -> main.findViewById(R.id.driver).isSelected());
        assertFalse(offer.isShowing());
        List<SimpleDriverOrder> orders = driverOrders();
        assertEquals(1, orders.size());
        // One driver order takes the whole 10 for 王师傅 on truck 1.
        assertEquals("王师傅 " + plate + "1 10", orders.get(0).name + " " + orders.get(0).plateNo + " " + orders.get(0).count);
    }

    @Test
    public void anAutoDispatchPutOffLeavesTheOrderToDispatch() {
        Object[] accepting = ownerDriverAccepting();
        MainActivity main = (MainActivity) accepting[0];
        Dialog offer = (Dialog) accepting[1];
        offer.findViewById(R.id.cancel).performClick();
        // Runs the main looper's pending work so the dismissal has taken effect before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(offer.isShowing());
        assertTrue(main.findViewById(R.id.carrier).isSelected());
        assertTrue(driverOrders().isEmpty());
        click(main, R.id.accepted_list);
        // The order waits in the accepted list with no driver orders.
        rowOf((PtrListFragment) next(CarrierAcceptedListActivity.class).get().getSupportFragmentManager().findFragmentById(R.id.fragment), carrierOrder, true);
    }

    @Test
    public void aRowNeedsATruckADriverAndACountAndThePickersOfferTheApprovedVehicles() {
        String carrier = carrierWithAcceptedOrder();
        as(carrier);
        // A vehicle added but never reviewed, which the truck picker must not offer.
        MyVehicleInfo pending = new MyVehicleInfo();
        pending.plateNo = plate + "3";
        new Reply<NoDataResponse>() {{ CarrierApi.getInstance().addMyVehicle(pending, null, this); }}.await();
        DispatchActivity dispatch = dispatchScreen(carrier);
        click(dispatch, R.id.add);
        DispatchInfoActivity info = next(DispatchInfoActivity.class).get();
        // A new row has no delete button.
        assertEquals(View.GONE, info.findViewById(R.id.delete).getVisibility());
        assertEquals("10", text(info, R.id.total));
        type(info, R.id.num, "3");
        click(info, R.id.submit);
        // Checks run truck first, then driver, then count; each refusal is a toast and the screen
        // stays open.
        assertEquals("请选择车辆", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(plate + "1", plate + "2"), pick(info, R.id.truck, DispatchTrucksActivity.class, plate + "1"));
        click(info, R.id.submit);
        assertEquals("请选择司机", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("张师傅", "李师傅"), pick(info, R.id.driver, DispatchDriversActivity.class, "张师傅"));
        // The only trailer offered is the approved G.
        assertEquals(Collections.singletonList(plate + "G"), pick(info, R.id.trailer, DispatchTrailersActivity.class, plate + "G"));
        type(info, R.id.num, "");
        click(info, R.id.submit);
        assertEquals("请输入调度数量", ShadowToast.getTextOfLatestToast());
        assertFalse(info.isFinishing());
    }

    @Test
    public void theDispatchScreenSendsNoEmptyDispatchGivesBackACancelledEditAndKeepsRowsTheServerRefuses() {
        String carrier = carrierWithAcceptedOrder();
        DispatchActivity dispatch = dispatchScreen(carrier);
        // With no rows save sends nothing and shows no toast.
        save(dispatch);
        assertFalse(dispatch.isFinishing());
        assertNull(ShadowToast.getLatestToast());

        answer(dispatch, row(dispatch, R.id.add, plate + "1", "张师傅", null, "10"));
        ViewGroup rows = dispatch.findViewById(R.id.dispatch_info_list);
        rows.getChildAt(0).performClick();
        ActivityController<DispatchInfoActivity> edit = next(DispatchInfoActivity.class);
        assertEquals("10", text(edit.get(), R.id.total));
        // Back still finishes the edit, and the row keeps its 10, so 0 stays left.
        edit.get().onBackPressed();
        answer(dispatch, edit);
        assertEquals("0", text(dispatch, R.id.num_left));

        // meanwhile 5 of the order went to truck 2 from another device
        DispatchInfo other = new DispatchInfo();
        // Uses the second truck and driver the server lists, under the carrier's session from the
        // UI login.
        other.truck = new Reply<BaseResponse<List<DispatchTruck>>>() {{ CarrierApi.getInstance().getDispatchTruckList(this); }}.await().data.get(1).no;
        other.driver = new Reply<BaseResponse<List<DispatchDriver>>>() {{ CarrierApi.getInstance().getDispatchDriverList(this); }}.await().data.get(1).no;
        other.count = new BigDecimal(5);
        new Reply<NoDataResponse>() {{ CarrierApi.getInstance().createDispatchInfo(carrierOrder, Collections.singletonList(other), this); }}.await();
        save(dispatch);
        waitFor("the refusal", () -> ShadowToast.getLatestToast() != null);
        // The server refuses 10 when only 5 is left; the screen stays open and keeps its row, and
        // the other device's order is the only one stored.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("调度数量超过剩余数量 5"));
        assertFalse(dispatch.isFinishing());
        assertEquals(1, rows.getChildCount());
        assertEquals(1, driverOrders().size());
    }
}
