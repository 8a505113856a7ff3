package com.galnovex.lmp.carrier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.galnovex.lmp.R;
import com.galnovex.lmp.details.CarrierCargoOrderDetailsActivity;
import com.galnovex.lmp.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The cargo pool: browsing it, a cargo order's details, grabbing and bidding. */
public class PoolTest extends CarrierAppTest {
    /** Opens the pool's tab (0 grab, 1 bid) on the main screen and the details of the owner's order in it. */
    private static CarrierCargoOrderDetailsActivity details(MainActivity main, int page, String owner) {
        CargoOrderPoolFragment pool = tab(main, R.id.item_tab2, CargoOrderPoolFragment.class);
        pool.viewPager.setCurrentItem(page);
        row(shown(pool.getChildFragmentManager(), CarrierCargoOrderListFragment.class), owner).performClick();
        CarrierCargoOrderDetailsActivity details = next(CarrierCargoOrderDetailsActivity.class).get();
        waitFor("the details", () -> details.findViewById(R.id.submit).getVisibility() == View.VISIBLE);
        return details;
    }

    @Test
    public void browsesThePoolAndOpensACargoOrdersDetails() {
        String owner = newUser("10", true);
        publish(owner, "20", "30");
        CarrierCargoOrderDetailsActivity details = details(main(newUser("20", true)), 0, owner);
        assertEquals("30 件", text(details, R.id.count_left));
        assertEquals("参与抢单", text(details, R.id.submit));
    }

    @Test
    public void grabsPartOfAnOrderButNotMoreThanIsLeft() {
        String owner = newUser("10", true);
        publish(owner, "20", "30");
        MainActivity main = main(newUser("20", true));
        CarrierCargoOrderDetailsActivity details = details(main, 0, owner);
        click(details, R.id.submit);
        GrabSingleActivity grab = next(GrabSingleActivity.class).get();
        waitFor("what is left", () -> "30".equals(text(grab, R.id.count_left)));

        type(grab, R.id.count, "31");
        click(grab, R.id.submit);
        waitFor("the refusal", () -> ShadowToast.getLatestToast() != null);
        assertEquals("1:抢单数量超过剩余数量 30", ShadowToast.getTextOfLatestToast());
        assertFalse(grab.isFinishing());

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
        assertEquals("50", text(bidding, R.id.count));
        type(bidding, R.id.count, "40");
        type(bidding, R.id.price, "95.5");
        click(bidding, R.id.submit);
        waitFor("the bid", bidding::isFinishing);
        assertEquals("竞标成功", ShadowToast.getTextOfLatestToast());

        click(main, R.id.not_valid);
        CarrierPendingOrderListActivity pending = next(CarrierPendingOrderListActivity.class).get();
        row(shown(pending.getSupportFragmentManager(), PendingOrderListFragment.class), owner);
    }
}
