/*
 * Robolectric tests of the cargo pool as a carrier sees it. Orders are published through helpers,
 * and a carrier's MainActivity is opened on the pool tab. From there the tests go through the
 * details, grab and bidding screens and check counts, button states, toasts and where each order
 * turns up afterwards. details opens a pool page and a given owner's order and returns once the
 * details have loaded. bids reads the open or history tab of the carrier's bids. Several tests
 * change the server behind an open screen, by another carrier's grab, a designation or an
 * unreviewed account, and then check how that screen answers its next request.
 */
package com.galnovex.lmp.carrier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.TextView;

import com.galnovex.lmp.R;
import com.galnovex.lmp.api.CarrierApi;
import com.galnovex.lmp.details.CarrierCargoOrderDetailsActivity;
import com.galnovex.lmp.entity.CarrierCredentials;
import com.galnovex.lmp.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** The cargo pool: browsing it, a cargo order's details, grabbing and bidding. */
public class PoolTest extends CarrierAppTest {
    /** Opens the pool's tab (0 grab, 1 bid) on the main screen and the details of the owner's order in it. */
    private static CarrierCargoOrderDetailsActivity details(MainActivity main, int page, String owner) {
        CargoOrderPoolFragment pool = tab(main, R.id.item_tab2, CargoOrderPoolFragment.class);
        // Page 0 of the pool is grabbing and page 1 is bidding; the order must be published with
        // the matching type to show up there.
        pool.viewPager.setCurrentItem(page);
        row(shown(pool.getChildFragmentManager(), CarrierCargoOrderListFragment.class), owner).performClick();
        CarrierCargoOrderDetailsActivity details = next(CarrierCargoOrderDetailsActivity.class).get();
        // The submit button turns visible only after the details have loaded, so later reads of
        // the screen see server data.
        waitFor("the details", () -> details.findViewById(R.id.submit).getVisibility() == View.VISIBLE);
        return details;
    }

    /** A tab of the carrier's bids: 0 open, 1 history. */
    private static PendingOrderListFragment bids(CarrierPendingOrderListActivity pending, int page) {
        pending.viewPager.setCurrentItem(page);
        // Switches the pager, then takes the fragment from its adapter; the casts assume a
        // FragmentPagerAdapter whose items are PendingOrderListFragment.
        return (PendingOrderListFragment) ((FragmentPagerAdapter) pending.viewPager.getAdapter()).getItem(page);
    }

    @Test
    public void browsesThePoolAndOpensACargoOrdersDetails() {
        String owner = newUser("10", true);
        publish(owner, "20", "30");
        CarrierCargoOrderDetailsActivity details = details(main(newUser("20", true)), 0, owner);
        // Nothing has been grabbed yet, so the count left is the published 30.
        assertEquals("30 件", text(details, R.id.count_left));
        assertEquals("参与抢单", text(details, R.id.submit));
        assertTrue(shows(details.getWindow().getDecorView(), "钢材" + owner));
    }

    @Test
    public void aRowsButtonOpensThatRowsOrder() {
        String owner = newUser("10", true);
        publish(owner, "30", "30");
        // A second order on the bidding page means the click must open the owner's row, not simply
        // the first one.
        publish(newUser("10", true), "30", "40");
        MainActivity main = main(newUser("20", true));
        CargoOrderPoolFragment pool = tab(main, R.id.item_tab2, CargoOrderPoolFragment.class);
        pool.viewPager.setCurrentItem(1);
        View row = row(shown(pool.getChildFragmentManager(), CarrierCargoOrderListFragment.class), owner);
        assertEquals("参与竞价", ((TextView) row.findViewById(R.id.submit)).getText().toString());
        // The row's own button, not the row, opens the details.
        row.findViewById(R.id.submit).performClick();
        CarrierCargoOrderDetailsActivity details = next(CarrierCargoOrderDetailsActivity.class).get();
        waitFor("the details", () -> shows(details.getWindow().getDecorView(), "钢材" + owner));
        assertEquals("30 件", text(details, R.id.count_left));
    }

    @Test
    public void grabsPartOfAnOrderButNotMoreThanIsLeft() {
        String owner = newUser("10", true);
        publish(owner, "20", "30");
        MainActivity main = main(newUser("20", true));
        CarrierCargoOrderDetailsActivity details = details(main, 0, owner);
        click(details, R.id.submit);
        GrabSingleActivity grab = next(GrabSingleActivity.class).get();
        // The grab screen loads the count left itself, so the test waits for 30 before typing.
        waitFor("what is left", () -> "30".equals(text(grab, R.id.count_left)));

        // 31 is one more than the 30 left, so the server refuses with a message ending in 30, and
        // the screen stays open for a new count.
        type(grab, R.id.count, "31");
        click(grab, R.id.submit);
        waitFor("the refusal", () -> ShadowToast.getLatestToast() != null);
        assertEquals("1:抢单数量超过剩余数量 30", ShadowToast.getTextOfLatestToast());
        assertFalse(grab.isFinishing());

        // 12 fits, so the grab succeeds and closes both the grab screen and the details.
        type(grab, R.id.count, "12");
        click(grab, R.id.submit);
        waitFor("the grab", grab::isFinishing);
        assertEquals("抢单成功，请及时调度", ShadowToast.getTextOfLatestToast());
        assertTrue(details.isFinishing());
        // the order left in the pool, and the carrier order among those to dispatch
        assertEquals("18 件", text(details(main, 0, owner), R.id.count_left));
        click(main, R.id.accepted_list);
        CarrierAcceptedListActivity accepted = next(CarrierAcceptedListActivity.class).get();
        assertTrue(shows(row(shown(accepted.getSupportFragmentManager(), CarrierOrderListFragment.class), owner), "12"));
    }

    @Test
    public void bidsOnAnOrder() {
        String owner = newUser("10", true);
        publish(owner, "30", "50");
        MainActivity main = main(newUser("20", true));
        CarrierCargoOrderDetailsActivity details = details(main, 1, owner);
        assertEquals("参与竞价", text(details, R.id.submit));
        click(details, R.id.submit);
        BiddingActivity bidding = next(BiddingActivity.class).get();
        // The bid count starts at the whole order, 50.
        assertEquals("50", text(bidding, R.id.count));
        type(bidding, R.id.count, "40");
        type(bidding, R.id.price, "95.5");
        click(bidding, R.id.submit);
        waitFor("the bid", bidding::isFinishing);
        assertEquals("竞标成功", ShadowToast.getTextOfLatestToast());

        // The bid appears among the carrier's pending orders.
        click(main, R.id.not_valid);
        CarrierPendingOrderListActivity pending = next(CarrierPendingOrderListActivity.class).get();
        row(shown(pending.getSupportFragmentManager(), PendingOrderListFragment.class), owner);
    }

    @Test
    public void theCountdownEndsGrabbing() {
        String owner = newUser("10", true);
        // The extra argument, 3600000 ms, is one hour, which the countdown shows as 01 hours and
        // 00 minutes.
        publish(owner, "20", "30", 3600000L);
        CarrierCargoOrderDetailsActivity details = details(main(newUser("20", true)), 0, owner);
        assertEquals("01", text(details, R.id.hoursLeft));
        assertEquals("00", text(details, R.id.minsLeft));
        click(details, R.id.submit);
        GrabSingleActivity grab = next(GrabSingleActivity.class).get();
        waitFor("what is left", () -> "30".equals(text(grab, R.id.count_left)));
        // Submit stays disabled until a count is typed.
        assertFalse(grab.findViewById(R.id.submit).isEnabled());
        type(grab, R.id.count, "5");
        assertTrue(grab.findViewById(R.id.submit).isEnabled());

        // Both screens' countdowns run on the main looper, so advancing it one hour ends both:
        // their submit buttons hide and the hours read 00.
        ShadowLooper.idleMainLooper(3600, TimeUnit.SECONDS);
        assertEquals(View.GONE, grab.findViewById(R.id.submit).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.submit).getVisibility());
        assertEquals("00", text(details, R.id.hoursLeft));
    }

    @Test
    public void anOrderGrabbedUpLeavesThePoolAndALaterGrabIsRefused() {
        String owner = newUser("10", true);
        String no = publish(owner, "20", "30");
        MainActivity main = main(newUser("20", true));
        click(details(main, 0, owner), R.id.submit);
        GrabSingleActivity grab = next(GrabSingleActivity.class).get();
        // Another carrier grabs all 30 while this grab screen is open, so the next submit finds
        // the order ended.
        as(newUser("20", true), DONE, cb -> CarrierApi.getInstance().grabCargoOrder(no, "30", cb));
        type(grab, R.id.count, "5");
        click(grab, R.id.submit);
        waitFor("the refusal", () -> ShadowToast.getLatestToast() != null);
        assertEquals("1:该货源已结束", ShadowToast.getTextOfLatestToast());
        assertFalse(grab.isFinishing());

        CarrierCargoOrderListFragment pool = shown(main.getSupportFragmentManager(), CarrierCargoOrderListFragment.class);
        // The pool refreshes only when asked, so the order's row disappears after this call.
        pool.refresh();
        waitFor("the order to leave", () -> rows(pool.getRecyclerView()).stream().noneMatch(row -> shows(row, owner)));
    }

    @Test
    public void aWonBidLeavesTheOpenBidsAndWaitsToBeAccepted() {
        String owner = newUser("10", true);
        String carrier = newUser("20", true);
        String no = publish(owner, "30", "50");
        as(carrier, DONE, cb -> CarrierApi.getInstance().bidCargoOrder(no, "40", "95.25", cb));
        // The second bid replaces the first, so the open-bid row shows 90.75 and not 95.25.
        as(carrier, DONE, cb -> CarrierApi.getInstance().bidCargoOrder(no, "45", "90.75", cb));
        MainActivity main = main(carrier);
        click(main, R.id.not_valid);
        CarrierPendingOrderListActivity pending = next(CarrierPendingOrderListActivity.class).get();
        assertTrue(shows(row(bids(pending, 0), owner), "90.75"));
        assertFalse(shows(row(bids(pending, 0), owner), "95.25"));

        // The owner designates the bidding carrier with 45, the count of the later bid.
        designate(owner, no, carrier, "45");
        // The pending screen is reopened so that it loads the bids after the designation.
        click(main, R.id.not_valid);
        pending = next(CarrierPendingOrderListActivity.class).get();
        row(bids(pending, 1), owner);
        PendingOrderListFragment open = bids(pending, 0);
        // Waiting for some open bids first means the absence check below cannot pass merely
        // because the list has not loaded yet.
        waitFor("the open bids", () -> !rows(open.getRecyclerView()).isEmpty());
        assertTrue(rows(open.getRecyclerView()).stream().noneMatch(row -> shows(row, owner)));
        CarrierOrderListFragment notAccepted = shown(main.getSupportFragmentManager(), CarrierOrderListFragment.class);
        notAccepted.refresh();
        // After a refresh, the won order waits in the not-accepted list with the count 45.
        assertTrue(shows(row(notAccepted, owner), "45"));
    }

    @Test
    public void aCarrierWhoseCredentialsAwaitReviewMayNotGrab() {
        String owner = newUser("10", true);
        publish(owner, "20", "30");
        String carrier = newUser("20", false);
        CarrierCredentials credentials = new CarrierCredentials();
        credentials.identityType = "20";
        credentials.companyName = "待审物流" + carrier;
        // The credentials are submitted but never reviewed, so the grab is refused and the screen
        // stays open.
        as(carrier, DONE, cb -> CarrierApi.getInstance().submitCredentials(credentials, cb));
        click(details(main(carrier), 0, owner), R.id.submit);
        GrabSingleActivity grab = next(GrabSingleActivity.class).get();
        type(grab, R.id.count, "5");
        click(grab, R.id.submit);
        waitFor("the refusal", () -> ShadowToast.getLatestToast() != null);
        assertEquals("1:请先完成承运商认证", ShadowToast.getTextOfLatestToast());
        assertFalse(grab.isFinishing());
    }
}
