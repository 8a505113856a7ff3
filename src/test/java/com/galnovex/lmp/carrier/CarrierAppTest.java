/*
 * Shared helpers for carrier UI tests: they set up server state by calling the app's own API in
 * another account's session, then drive screens by tapping views and polling with waitFor. `as`
 * swaps the TokenModel singleton to a fresh session from the test server's database and waits for
 * the callback. It then puts back the app's previous login and fails the test if the reply is an
 * error; publish and designate are built on it. The screen helpers find fragments by walking the
 * visible child managers, lay RecyclerViews out on a tall canvas so every row becomes a child, and
 * match rows by shown text.
 */
package com.galnovex.lmp.carrier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galnovex.lmp.AppTest;
import com.galnovex.lmp.R;
import com.galnovex.lmp.api.CargoApi;
import com.galnovex.lmp.entity.CargoOrder;
import com.galnovex.lmp.entity.DesignateInfo;
import com.galnovex.lmp.entity.ItemCargoOrder;
import com.galnovex.lmp.global.DateFormatHelper;
import com.galnovex.lmp.main.MainActivity;
import com.galnovex.model.TokenModel;
import com.galnovex.net.BaseResponse;
import com.galnovex.net.HttpCallback;
import com.galnovex.net.NoDataResponse;
import com.galnovex.net.PageResponse;
import com.galnovex.widget.PtrListFragment;
import com.google.gson.reflect.TypeToken;

import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

/**
 * The carrier's jobs from the app's start: cargo orders a cargo owner publishes and designates through
 * the owner's own calls, the carrier's main screen, its tabs, lists and toolbars.
 */
public abstract class CarrierAppTest extends AppTest {

    /**
     * Makes one of the app's API calls in the account's session and returns the reply (fails on a refusal);
     * the app's own session, if any, is back afterwards.
     */
    @SuppressWarnings("unchecked")
    protected static <T extends BaseResponse> T as(String account, TypeToken<T> type, Consumer<HttpCallback<T>> api) {
        TokenModel session = TokenModel.getInstance();
        // Holds login type, account and token, with the token left null when there is none, so the
        // restore below knows whether to put a login back or delete it.
        String[] app = {session.getLoginType(), session.getLoginAccount(), session.hasToken() ? session.getToken() : null};
        session.setToken("AP", account, server().db().newSession(account));
        // Single-slot holder the callback can write to: it ends up holding the reply object on
        // success or the message String on failure, so null means no reply yet.
        final Object[] reply = {null};
        api.accept(new HttpCallback<T>(false) {
            @Override
            protected Type getReturnType() {
                return type.getType();
            }

            @Override
            public void onDataReturn(T result) {
                reply[0] = result;
            }

            @Override
            public void onFailure(int code, String msg) {
                reply[0] = msg;
            }
        });
        waitFor("the reply", () -> reply[0] != null);
        if (app[2] != null) {
            session.setToken(app[0], app[1], app[2]);
        } else {
            session.delToken();
        }
        // Successful replies are BaseResponse objects and never Strings, so a String here can only
        // be a failure message.
        if (reply[0] instanceof String) {
            fail((String) reply[0]);
        }
        return (T) reply[0];
    }

    /**
     * Reusable type for calls that answer without data, such as creating an order or a
     * designation.
     */
    protected static final TypeToken<NoDataResponse> DONE = new TypeToken<NoDataResponse>() {
    };

    /**
     * A cargo order of count in the mode (10 designate, 20 grab, 30 bid) that the owner publishes as the
     * app sends it and the platform passes; its goods are named after the owner. Returns its no.
     */
    protected static String publish(String owner, String mode, String count) {
        // 86400000 ms is 24 hours, so the default order stays open for grabs and bids for one day.
        return publish(owner, mode, count, 86400000L);
    }

    /** The same, open for grabs and bids for the given milliseconds. */
    protected static String publish(String owner, String mode, String count, long open) {
        CargoOrder order = CargoOrder.dummy();
        order.distMode = mode;
        order.cargoName = "钢材" + owner;
        order.cargoCount = count;
        // Deadline is now plus open, written in the app's date-time pattern; with the default,
        // that is the same time tomorrow.
        order.deadline = DateFormatHelper.formatDateTime(System.currentTimeMillis() + open, DateFormatHelper.sdf_yyyy_MM_dd_HH_mm_ss);
        as(owner, DONE, cb -> CargoApi.getInstance().newCargoOrder(order, cb));
        // Takes the first entry of page 1 (size 10) of the owner's orders as the one just
        // published, so this holds only while that list puts the newest order first.
        String no = as(owner, new TypeToken<PageResponse<ItemCargoOrder>>() {
        }, cb -> CargoApi.getInstance().getCargoOrders("10", "", "1", 10, 1, cb)).data.list.get(0).no;
        // Passes review directly in the test database, with no platform screen involved.
        server().db().reviewOrder(no, true, null);
        return no;
    }

    /** The owner designates count of the order to the carrier, as DesignateActivity saves it. */
    protected static void designate(String owner, String no, String carrier, String count) {
        DesignateInfo info = new DesignateInfo();
        // A designation names the carrier by server user id, not by account, so the id is looked
        // up.
        info.carrier = server().db().userByAccount(carrier).id;
        info.distMode = "10";
        info.count = new BigDecimal(count);
        info.price = "100";
        as(owner, DONE, cb -> CargoApi.getInstance().createDesignateInfo(no, Collections.singletonList(info), cb));
    }

    /** Logs the carrier in on the launcher and returns the main screen it opens, once it shows the carrier's first tab. */
    protected static MainActivity main(String account) {
        login(account);
        MainActivity main = next(MainActivity.class).get();
        // The main screen counts as ready only once a view with this id exists.
        waitFor("the carrier's first tab", () -> main.findViewById(R.id.not_valid) != null);
        return main;
    }

    /** Taps a bottom tab of the main screen and returns the fragment of that type it shows. */
    protected static <T extends Fragment> T tab(MainActivity main, int item, Class<T> type) {
        // Bottom tabs depend on the logged-in role, so the item may appear only after login data
        // arrives.
        waitFor("the role's tabs", () -> main.findViewById(item) != null);
        main.findViewById(item).performClick();
        return shown(main.getSupportFragmentManager(), type);
    }

    /** The fragment of the type (nested anywhere) once its view is there. */
    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T shown(FragmentManager fm, Class<T> type) {
        final Fragment[] found = {null};
        // The lookup is retried on each poll, and a match counts only once onCreateView has given
        // it a view.
        waitFor(type.getSimpleName(), () -> (found[0] = find(fm, type)) != null && found[0].getView() != null);
        return (T) found[0];
    }

    /** The fragment of the type on the pages shown (a pager's other pages are left out). */
    private static Fragment find(FragmentManager fm, Class<?> type) {
        for (Fragment f : fm.getFragments()) {
            // Fragments whose user-visible hint is false are skipped along with their children;
            // visible ones are checked, then searched depth-first, and the first match wins.
            Fragment found = !f.getUserVisibleHint() ? null : type.isInstance(f) ? f : find(f.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The row of a list that shows the text, once the reply is in. */
    protected static View row(PtrListFragment<?, ?> list, String text) {
        final View[] found = {null};
        // The list loads asynchronously, so the rows are searched again on every poll until one
        // shows the text.
        waitFor("a row with " + text, () -> (found[0] = findRow(list.getRecyclerView(), text)) != null);
        return found[0];
    }

    /** Rows (and footers) the list shows now, laid out on a tall screen. */
    protected static ArrayList<View> rows(RecyclerView recycler) {
        // A RecyclerView only has children for rows it has laid out, so an exact 1080×20000
        // measure and layout makes it bind every row that fits before they are read.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 20000);
        ArrayList<View> rows = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            rows.add(recycler.getChildAt(i));
        }
        return rows;
    }

    /**
     * Returns the first laid-out row whose views show the text, or null.
     */
    private static View findRow(RecyclerView recycler, String text) {
        for (View child : rows(recycler)) {
            if (shows(child, text)) {
                return child;
            }
        }
        return null;
    }

    /** Whether a view or one inside it shows the text. */
    protected static boolean shows(View view, String text) {
        ArrayList<View> out = new ArrayList<>();
        // TextView matching is a case-insensitive substring test, so "京B12345  重型厢式货车" matches a
        // search for just the plate.
        view.findViewsWithText(out, text, View.FIND_VIEWS_WITH_TEXT);
        return !out.isEmpty();
    }

    protected static String text(Activity activity, int id) {
        // Throws ClassCastException if the id is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the toolbar's right-hand text button; its debounce gate opens again half a second later. */
    protected static void toolbarRight(Activity activity, String text) {
        ArrayList<View> out = new ArrayList<>();
        activity.findViewById(R.id.toolbar).findViewsWithText(out, text, View.FIND_VIEWS_WITH_TEXT);
        // Exactly one visible match is required, so an ambiguous or hidden label fails here.
        assertEquals(text, 1, out.size());
        assertTrue(text, out.get(0).isShown());
        ((View) out.get(0).getParent()).performClick();
        // 600 ms is past the half-second gate, so a following toolbarRight tap is not swallowed.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
    }

    /** The screen that finished hands its result back to the one that started it. */
    protected static void result(Activity parent, Activity child) {
        // Call this after the child has set its result; the parent receives it against the child's
        // starting intent.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }
}
