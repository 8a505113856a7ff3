/*
 * Tests the cargo owner's order lists, with orders set up through Orders and the server's
 * database. Each status tab must show only its own orders. Long lists page in ten at a time, and a
 * pull reloads the first page. Empty and full pages must show the right end rows, and the older
 * list screens must open an order's detail.
 */
package com.galnovex.lmp.cargo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.galnovex.lmp.Orders;
import com.galnovex.lmp.R;
import com.galnovex.lmp.entity.ItemCargoOrder;
import com.galnovex.lmp.main.MainActivity;
import com.galnovex.widget.PtrListFragment;

import org.junit.Test;

/** The cargo owner's order tab: one list per status group, paged and refreshed. */
public class CargoOrderListsTest extends CargoTest {
    @Test
    public void eachStatusGroupHasItsOwnTab() {
        String owner = owner();
        String placed = order(owner, "50", 30);
        String dispatching = reviewed(owner, "10", 30);
        String transit = order(owner, "50", 30);
        // Confirming a vehicle for a driver moves this order into transit.
        Orders.confirmVehicle(owner, transit, newPhone());
        String completed = order(owner, "60", 30);
        String driver = newPhone();
        // Delivered in full, with 30 loaded and 30 unloaded, so the order completes.
        Orders.deliver(driver, Orders.confirmVehicle(owner, completed, driver), "30", "30");
        String returned = order(owner, "10", 30);
        // Rejected with a reason, which puts the order in the returned group.
        server().db().reviewOrder(returned, false, "货物信息不全");

        CargoOrdersFragment orders = ordersTab(owner);
        // The numbers are in the order of the status tabs: tab i must show nos[i] and none of the
        // others.
        String[] nos = {placed, dispatching, transit, completed, returned};
        for (int i = 0; i < nos.length; i++) {
            PtrListFragment<?, ?> list = statusTab(orders, i);
            row(list, nos[i]);
            for (int j = 0; j < nos.length; j++) {
                if (j != i) {
                    assertNull(find(list.getView(), nos[j]));
                }
            }
        }
    }

    @Test
    public void aLongListLoadsItsNextPageAtItsEndAndAPullReloadsItsFirst() {
        String owner = owner();
        String first = reviewed(owner, "10", 30);
        // Twelve reviewed orders in all, two more than one page of ten.
        for (int i = 0; i < 11; i++) {
            reviewed(owner, "10", 30);
        }
        PtrListFragment<?, ?> list = statusTab(ordersTab(owner), 1);
        RecyclerView recycler = list.getRecyclerView();
        // Ten rows plus a footer row; the first order placed is not among them, so the newest
        // orders come first.
        assertEquals(10 + 1, recycler.getAdapter().getItemCount());
        assertNull(find(list.getView(), first));

        recycler.scrollToPosition(10);
        // Scrolling to the footer asks for page two; 12 items means all twelve rows and no footer,
        // since nothing more remains.
        waitFor("the second page", () -> recycler.getAdapter().getItemCount() == 12);
        row(list, first);

        String newest = reviewed(owner, "10", 30);
        recycler.scrollToPosition(0);
        pull(list);
        // There are thirteen orders now, but a reload shows only the first page again: ten rows
        // plus a footer, 11 items, with the newest on top.
        waitFor("the first page again", () -> !refreshing(list) && recycler.getAdapter().getItemCount() == 11);
        row(list, newest);
    }

    @Test
    public void anEmptyListSaysSoAndAFullPageOffersNoMore() {
        String owner = owner();
        for (int i = 0; i < 10; i++) {
            reviewed(owner, "10", 30);
        }
        CargoOrdersFragment orders = ordersTab(owner);
        PtrListFragment<?, ?> placed = statusTab(orders, 0);
        // The single item is the empty-list row with its 暂无数据 text.
        assertEquals(1, placed.getRecyclerView().getAdapter().getItemCount());
        assertNotNull(find(placed.getView(), "暂无数据"));
        PtrListFragment<?, ?> dispatching = statusTab(orders, 1);
        RecyclerView recycler = dispatching.getRecyclerView();
        // Exactly ten orders fill one page, and the list then shows no footer and loads nothing
        // further.
        assertEquals(10, recycler.getAdapter().getItemCount());
        recycler.scrollToPosition(9);
        // The condition always holds, so this only idles the looper, letting any load the scroll
        // triggered run.
        waitFor("the end of the list", () -> true);
        assertNull(find(dispatching.getView(), "加载更多"));
        assertEquals(10, recycler.getAdapter().getItemCount());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theOlderStatusListsOpenTheirOrdersToo() {
        String owner = owner();
        String dispatching = reviewed(owner, "20", 30);
        String transit = order(owner, "50", 30);
        Orders.confirmVehicle(owner, transit, newPhone());
        String completed = order(owner, "50", 30);
        String driver = newPhone();
        Orders.deliver(driver, Orders.confirmVehicle(owner, completed, driver), "30", "30");
        MainActivity main = main(owner);
        // Each row holds the home tab's entry, the list screen it opens, the order to tap, and the
        // detail screen that should show that order.
        Object[][] lists = {{R.id.accepted_list, DispatchingOrderListActivity.class, dispatching, CargoGrabbingActivity.class},
                {R.id.intransit, InTransitListActivity.class, transit, CargoInTransitActivity.class},
                {R.id.completed, CompletedOrderListActivity.class, completed, CargoCompletedActivity.class}};
        for (Object[] list : lists) {
            // from the home tab
            entry(main, (Integer) list[0]);
            FragmentActivity screen = next((Class<? extends FragmentActivity>) list[1]).get();
            tap(row(loaded(fragment(screen, CargoOrderListFragment.class)), (String) list[2]));
            // The detail screen receives the tapped order as a serializable ItemCargoOrder under
            // the "OBJ" extra.
            assertEquals(list[2], ((ItemCargoOrder) next((Class<? extends Activity>) list[3]).get().getIntent()
                    .getSerializableExtra("OBJ")).no);
        }
    }
}
