/*
 * Shared fixture for the cargo owner's screen tests. Static helpers build orders on the test
 * backend through Orders and api, making each step as the account it belongs to. Other helpers
 * drive the Robolectric views: selecting tabs, waiting for lists, finding rows, tapping, answering
 * dialogs and handing activity results back. Every UI helper ends in a waitFor, so the work a tap
 * or selection queued has run before the caller inspects the screen. The list helpers expect a
 * PtrListFragment's view to be a SwipeRefreshLayout around a RecyclerView, and a tabbed screen to
 * hold R.id.tablayout and R.id.view_pager.
 */
package com.galnovex.lmp.cargo;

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

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galnovex.lmp.AppTest;
import com.galnovex.lmp.Orders;
import com.galnovex.lmp.R;
import com.galnovex.lmp.main.MainActivity;
import com.galnovex.widget.PtrListFragment;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The cargo owner's order screens: orders are set up with the backend's own calls, made as the app
 * makes them (as whichever user the step belongs to), and the platform's review steps; the screens
 * are then reached from the main screen.
 */
public abstract class CargoTest extends AppTest {
    /** A certified cargo owner. */
    protected static String owner() {
        return newUser("10", true);
    }

    /** The order form for mode (10 designate, 20 grab, 30 bid, 50 delivery, 60 pick-up) of count tonnes. */
    private static Map<String, Object> form(String mode, int count) {
        // Every order carries the same load and unload contacts, which the details checks look
        // for.
        Map<String, Object> order = Orders.order("distMode", mode, "cargoCount", "" + count, "loadContacts", "王装", "unloadContacts", "李卸");
        // Only delivery and pick-up orders name their driver up front. Each plate is made from a
        // fresh phone's characters from index 6 on, so plates do not repeat between calls.
        if ("50".equals(mode) || "60".equals(mode)) {
            order.putAll(map("driverName", "赵司机", "driverVehlicense", "冀B" + newPhone().substring(6), "driverMobile", newPhone()));
        }
        return order;
    }

    /** A new order of the owner as the order form sends it; it awaits the platform's review (10). Returns its number. */
    protected static String order(String owner, String mode, int count) {
        return Orders.place(owner, form(mode, count));
    }

    /** An order that passed the platform's review (20). */
    protected static String reviewed(String owner, String mode, int count) {
        return Orders.publish(owner, form(mode, count));
    }

    /** The order's status as its owner's details show it. */
    protected static String status(String owner, String no) {
        // The status comes back as a string, so callers compare it with codes such as "10", "20",
        // "30" or "99".
        return api(owner, "C", "c_order_details_get", "orderId", no).getAsJsonObject().get("status").getAsString();
    }

    /**
     * The carrier takes the carrier order (10 → 20) and dispatches one truck with a driver of his own for
     * each count; returns the drivers' accounts, each with one driver order (10).
     */
    protected static String[] dispatch(String carrier, String carrierOrder, int... counts) {
        // The carrier must accept before dispatching; dispatch calls on an unaccepted carrier
        // order would come too early.
        Orders.carrierAccepts(carrier, carrierOrder);
        String[] drivers = new String[counts.length];
        for (int i = 0; i < counts.length; i++) {
            drivers[i] = newPhone();
            // Each driver is hired under a numbered name, given a vehicle with the plate
            // Orders.plate derives from his phone, and dispatched with his count. For example,
            // dispatch(c, o, 12, 8) yields two drivers carrying 12 and 8.
            Orders.hire(carrier, "司机" + i, drivers[i]);
            Orders.vehicle(carrier, Orders.plate(drivers[i]), "H01", null);
            Orders.dispatch(carrier, carrierOrder, Orders.plate(drivers[i]), drivers[i], "" + counts[i]);
        }
        return drivers;
    }

    /** The driver's one driver order awaiting him. */
    protected static String driverOrder(String driver) {
        // Takes the first of the driver's status-10 orders, so callers must make sure the driver
        // has exactly one.
        return api(driver, "D", "d_driver_orders_get", "status", "10", "pageSize", 10, "pageNo", 1)
                .getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject().get("no").getAsString();
    }

    /** The driver's phone reports where it is now (the location service's upload). */
    protected static void located(String driver, double lat, double lon) {
        located(driver, lat, lon, System.currentTimeMillis());
    }

    /** The driver's phone reports where it was at the time. */
    protected static void located(String driver, double lat, double lon, long time) {
        // One location, wrapped in a one-element list, as the location upload sends it; the time
        // given is the report's time.
        api(driver, "D", "locations_save", "locationList", new Object[] {map("latitude", lat, "longitude", lon, "loginName", driver, "locationTime", time)});
    }

    /** Taps an entry of the home tab's header (an order form of a mode, a status list), once it shows. */
    protected static void entry(MainActivity main, int id) {
        // The header's entries exist only once the home tab has built its content, so the wait
        // comes before the click.
        waitFor("the home tab", () -> main.findViewById(id) != null);
        click(main, id);
    }

    /** Logs the owner in and opens the main screen's order tab (tab 2). */
    protected static CargoOrdersFragment ordersTab(String owner) {
        return (CargoOrdersFragment) tab(main(owner), R.id.item_tab2);
    }

    /** Selects the order tab's status tab (0 placed .. 4 returned) and waits for its list. */
    protected static PtrListFragment<?, ?> statusTab(CargoOrdersFragment orders, int index) {
        // The status tabs live inside the order tab fragment's own view, not the activity's.
        return page(orders.getView(), index);
    }

    /** Selects the screen's tab and waits for its list. */
    protected static PtrListFragment<?, ?> page(View screen, int index) {
        ((TabLayout) screen.findViewById(R.id.tablayout)).getTabAt(index).select();
        // Selecting the tab first lets the pager bring up the page; the list is then awaited
        // through the adapter's item at the same index.
        ViewPager pager = screen.findViewById(R.id.view_pager);
        return loaded(((FragmentPagerAdapter) pager.getAdapter()).getItem(index));
    }

    /** The list fragment, once its first page has arrived. */
    protected static PtrListFragment<?, ?> loaded(Fragment fragment) {
        PtrListFragment<?, ?> list = (PtrListFragment<?, ?>) fragment;
        // Requires at least one row and no refresh running, so an empty list makes the wait fail.
        // Callers must only open lists that have rows.
        waitFor("the list", () -> list.getRecyclerView() != null && list.getRecyclerView().getAdapter().getItemCount() > 0
                && !refreshing(list));
        return list;
    }

    /** What pulling the list down ends in: the spinner shows and the list's pull-to-refresh listener runs. */
    protected static void pull(PtrListFragment<?, ?> list) {
        ((SwipeRefreshLayout) list.getView()).setRefreshing(true);
        // setRefreshing(true) only shows the spinner and does not call the refresh listener, so
        // the listener is read from the private field and called by hand.
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(list.getView())).onRefresh();
        } catch (ReflectiveOperationException e) {
            // If the field cannot be found or read, the test fails here rather than going on
            // without a refresh.
            throw new AssertionError(e);
        }
        // The refresh ends once the first page has reloaded, and only then does the caller look at
        // the rows.
        waitFor("the first page", () -> !refreshing(list));
    }

    protected static boolean refreshing(PtrListFragment<?, ?> list) {
        return ((SwipeRefreshLayout) list.getView()).isRefreshing();
    }

    /** The fragment of the type inside the screen, at any depth. */
    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // The search starts at the activity's top-level fragments; a missing fragment fails the
        // test instead of returning null.
        T found = fragment(activity.getSupportFragmentManager().getFragments(), type);
        if (found == null) {
            throw new AssertionError("no " + type.getSimpleName());
        }
        return found;
    }

    private static <T extends Fragment> T fragment(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            // Depth first: a fragment of the type wins, otherwise its child fragments are
            // searched. The first match in list order is returned.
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
            // Each position is scrolled to in turn and the looper is given a pass, so its view
            // holder is laid out. Positions with no holder are skipped.
            recycler.scrollToPosition(i);
            waitFor("the row", () -> true);
            RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(i);
            if (holder != null && find(holder.itemView, text) != null) {
                return holder.itemView;
            }
        }
        // fail throws, so the return after it never runs.
        fail("no row shows " + text);
        return null;
    }

    protected static void tap(View view) {
        assertNotNull(view);
        view.performClick();
        // The wait with an always-true condition is there for its side effect: the work queued by
        // the click runs before the caller continues.
        waitFor("the tap", () -> true);
    }

    /** Taps the text as a finger does: the nearest view that takes clicks gets it; then half a second passes. */
    protected static void tapText(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        // The text's own view is often not clickable, so the walk climbs to the first clickable
        // ancestor, as a touch would reach it.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        tap(view);
        // the toolbar's actions take no second tap for half a second
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    /** Answers the dialog on screen with its positive button. */
    protected static void confirmDialog() {
        // Only a MaterialDialog is expected; the most recently shown dialog is the one answered.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        tap(dialog.getActionButton(DialogAction.POSITIVE));
    }

    /**
     * A parcel round trip gives the receiver a separate Intent object, like one that crossed
     * process boundaries. The parcel is recycled even if reading fails.
     */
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
        // Only a screen that has finished can hand back a result; its own starting intent is
        // passed as the request.
        assertTrue(from.isFinishing());
        Intent result = shadowOf(from).getResultIntent();
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), result == null ? null : copy(result));
        waitFor("the result", () -> true);
    }
}
