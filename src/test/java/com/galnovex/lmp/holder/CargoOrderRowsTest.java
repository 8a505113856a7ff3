/*
 * Robolectric tests that inflate the cargo order row and card layouts, bind an ItemCargoOrder
 * through ItemCargoOrderViewHolder or ItemCargoOrderHolder, and check the texts, colours,
 * visibility and tags that result. Each test starts from the shared order factory and varies
 * status, distribution mode and one or two other fields. Several tests bind the same holder twice
 * to check that a reused row drops what the earlier order set. Inflating views and finding texts
 * are left to the Rows helpers.
 */
package com.galnovex.lmp.holder;

import static com.galnovex.lmp.holder.Rows.assertColor;
import static com.galnovex.lmp.holder.Rows.inflate;
import static com.galnovex.lmp.holder.Rows.shown;
import static com.galnovex.lmp.holder.Rows.shows;
import static com.galnovex.lmp.holder.Rows.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galnovex.lmp.R;
import com.galnovex.lmp.entity.ItemCargoOrder;
import com.galnovex.lmp.global.Constant.DistMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The cargo owner's order rows and summary cards, bound as CargoOrderListFragment(Gen2) and the order screens do. */
@RunWith(RobolectricTestRunner.class)
public class CargoOrderRowsTest {
    /**
     * Layouts the null-binding test walks through; each must show the order number and goods name
     * once bound with status "50" in PickUp mode.
     */
    private static final int[] LAYOUTS = {R.layout.layout_item_cargo_order, R.layout.layout_item_cargo_order_ifconfirm,
            R.layout.list_item_review_order, R.layout.list_item_cargo_bidding_order_latest,
            R.layout.list_item_cargo_bidding_order_list, R.layout.list_item_cargo_completed,
            R.layout.list_item_cargo_delivery_completed, R.layout.list_item_cargo_delivery_intransit,
            R.layout.list_item_cargo_delivery_order_latest, R.layout.list_item_cargo_delivery_order_list,
            R.layout.list_item_cargo_delivery_order_separate, R.layout.list_item_cargo_dispatching_order_latest,
            R.layout.list_item_cargo_dispatching_order_list, R.layout.list_item_cargo_dispatching_order_separate,
            R.layout.list_item_cargo_grabsingle_order_latest, R.layout.list_item_cargo_grabsingle_order_list,
            R.layout.list_item_cargo_intransit, R.layout.list_item_cargo_pickup_completed,
            R.layout.list_item_cargo_pickup_intransit, R.layout.list_item_cargo_pickup_order_latest,
            R.layout.list_item_cargo_pickup_order_list, R.layout.list_item_cargo_pickup_order_separate};

    /**
     * odrType comes from mode.getValue() and updDatetime is the current time in milliseconds as a
     * string, while timeLeft, ifConfirm and reason stay unset unless a test sets them.
     */
    private static ItemCargoOrder order(String status, DistMode mode) {
        ItemCargoOrder o = new ItemCargoOrder();
        o.no = "N1";
        o.status = status;
        o.odrType = mode.getValue();
        o.goodsName = "煤";
        o.count = "30";
        o.unit = "吨";
        o.updDatetime = String.valueOf(System.currentTimeMillis());
        o.unloadContacts = "张三";
        return o;
    }

    /**
     * For cases that bind once, at position 0, and only inspect the resulting view.
     */
    private static View bindRow(int layout, ItemCargoOrder order) {
        View row = inflate(layout);
        new ItemCargoOrderViewHolder(row).onBindView(0, order);
        return row;
    }

    @Test
    public void theStatusTextAndItsColourFollowStatusAndMode() {
        ItemCargoOrder grabbing = order("20", DistMode.GrabSingle);
        // With this value the assertions below expect "01" in both the days field and the hours
        // field.
        grabbing.timeLeft = "90000";
        View row = inflate(R.layout.list_item_cargo_grabsingle_order_list);
        ItemCargoOrderViewHolder holder = new ItemCargoOrderViewHolder(row);
        holder.onBindView(0, grabbing);
        // Binding stores the order itself as the row's tag.
        assertSame(grabbing, row.getTag());
        assertColor(R.color.cff6700, text(row, "抢单中"));
        assertTrue(shows(row, "N1") && shows(row, "煤") && shows(row, "30") && shows(row, "张三"));
        assertEquals("01", ((TextView) row.findViewById(R.id.daysLeft)).getText().toString());
        assertEquals("01", ((TextView) row.findViewById(R.id.hoursLeft)).getText().toString());

        // the row reused for an order with no time left stops at zero rather than counting down the last one
        holder.onBindView(1, order("20", DistMode.GrabSingle));
        assertEquals("00", ((TextView) row.findViewById(R.id.daysLeft)).getText().toString());
        assertEquals("00", ((TextView) row.findViewById(R.id.hoursLeft)).getText().toString());

        // Status and mode pick the label and colour together: "22" with Bidding reads 竞价中 in
        // cffab00, "20" with Dispatch reads 待指派 in c00a1fd, against 抢单中 in cff6700 for "20" with
        // GrabSingle above.
        assertColor(R.color.cffab00, text(bindRow(R.layout.list_item_cargo_grabsingle_order_latest,
                order("22", DistMode.Bidding)), "竞价中"));
        assertColor(R.color.c00a1fd, text(bindRow(R.layout.list_item_cargo_grabsingle_order_latest,
                order("20", DistMode.Dispatch)), "待指派"));
    }

    @Test
    public void thePaymentCheckIsRedOnceChecked() {
        ItemCargoOrder checked = order("10", DistMode.Delivery);
        // With status and mode unchanged, ifConfirm "20" gives 已核款 in cff0303, while "10" below
        // gives 核款中 in c999999.
        checked.ifConfirm = "20";
        assertColor(R.color.cff0303, text(bindRow(R.layout.list_item_cargo_delivery_order_latest, checked), "已核款"));
        ItemCargoOrder checking = order("10", DistMode.Delivery);
        checking.ifConfirm = "10";
        assertColor(R.color.c999999, text(bindRow(R.layout.list_item_cargo_delivery_order_latest, checking), "核款中"));
    }

    @Test
    public void aReturnedOrderShowsItsReasonUntilTheRowIsReused() {
        ItemCargoOrder returned = order("90", DistMode.Dispatch);
        returned.reason = "资料不全";
        View row = inflate(R.layout.list_item_review_order);
        ItemCargoOrderViewHolder holder = new ItemCargoOrderViewHolder(row);
        holder.onBindView(0, returned);
        // The reason view is held here so the very same TextView can be checked after the row is
        // rebound.
        TextView reason = text(row, "资料不全");
        assertTrue(shown(reason) && shows(row, "审核退回"));

        // A status "10" order with no reason must hide that view and show 已下单 instead.
        holder.onBindView(1, order("10", DistMode.Dispatch));
        assertFalse(shown(reason));
        assertTrue(shows(row, "已下单"));
    }

    @Test
    public void theSummaryCardOfAnOrderScreenIsFoundByItsId() {
        // the order screens include the card in their content and bind it through ItemCargoOrderHolder
        FrameLayout content = new FrameLayout(Rows.ctx());
        content.addView(inflate(R.layout.layout_item_cargo_order));
        ItemCargoOrder order = order("30", DistMode.GrabSingle);
        new ItemCargoOrderHolder(content).bindData(order);
        // The holder receives the outer FrameLayout rather than the card, so this checks that it
        // finds the card by R.id.item_cargo_order and tags that view.
        assertSame(order, content.findViewById(R.id.item_cargo_order).getTag());
        // Status "30" in GrabSingle mode shows both the mode label 抢单 and the status 运输中.
        assertTrue(shows(content, "抢单") && shows(content, "运输中") && shows(content, "N1"));
    }

    @Test
    public void aNullOrderEmptiesEveryRow() {
        for (int layout : LAYOUTS) {
            View row = inflate(layout);
            ItemCargoOrderHolder holder = new ItemCargoOrderHolder(row);
            holder.bindData(order("50", DistMode.PickUp));
            // The layout's entry name is the assertion message, so a failure names the layout that
            // broke.
            assertTrue(Rows.ctx().getResources().getResourceEntryName(layout), shows(row, "N1") && shows(row, "煤"));
            // Binding null right after a full order must clear the number and goods texts on every
            // layout in the list.
            holder.bindData(null);
            assertFalse(shows(row, "N1") || shows(row, "煤"));
        }
    }
}
