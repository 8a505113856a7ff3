package com.galnovex.lmp.cargo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.support.v7.widget.RecyclerView;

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
        confirmed(owner, transit, newPhone());
        String completed = order(owner, "60", 30);
        String driver = newPhone();
        delivered(driver, confirmed(owner, completed, driver));
        String returned = order(owner, "10", 30);
        server().db().reviewOrder(returned, false, "货物信息不全");

        CargoOrdersFragment orders = ordersTab(owner);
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
        for (int i = 0; i < 11; i++) {
            reviewed(owner, "10", 30);
        }
        PtrListFragment<?, ?> list = statusTab(ordersTab(owner), 1);
        RecyclerView recycler = list.getRecyclerView();
        assertEquals(10 + 1, recycler.getAdapter().getItemCount());
        assertNull(find(list.getView(), first));

        recycler.scrollToPosition(10);
        waitFor("the second page", () -> recycler.getAdapter().getItemCount() == 12);
        row(list, first);

        String newest = reviewed(owner, "10", 30);
        recycler.scrollToPosition(0);
        pull(list);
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
        assertEquals(1, placed.getRecyclerView().getAdapter().getItemCount());
        assertNotNull(find(placed.getView(), "暂无数据"));
        PtrListFragment<?, ?> dispatching = statusTab(orders, 1);
        RecyclerView recycler = dispatching.getRecyclerView();
        assertEquals(10, recycler.getAdapter().getItemCount());
        recycler.scrollToPosition(9);
        waitFor("the end of the list", () -> true);
        assertNull(find(dispatching.getView(), "加载更多"));
        assertEquals(10, recycler.getAdapter().getItemCount());
    }
}
