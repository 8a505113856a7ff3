/*
 * Binds the carrier's and the driver's list rows through their view holders under Robolectric and
 * checks what a user would see, using the Rows helpers to inflate layouts detached and to find
 * visible texts. Orders are built field by field by small factories with fixed load and unload
 * addresses, so the tests can assert the joined province, city and area line as well as the street
 * lines. Several tests bind the same holder a second time with another order, which checks that
 * views shown for one status are hidden again for the next, as happens when a list reuses a row.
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
import android.widget.Button;

import com.galnovex.lmp.R;
import com.galnovex.lmp.entity.AddressDetails;
import com.galnovex.lmp.entity.ItemBiddingOrder;
import com.galnovex.lmp.entity.ItemCarrierCargoOrder;
import com.galnovex.lmp.entity.ItemCarrierOrder;
import com.galnovex.lmp.entity.ItemDriverOrder;
import com.galnovex.lmp.entity.SimpleDriverOrder;
import com.galnovex.lmp.global.Constant.DistMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The carrier's and the driver's rows, bound by their list view holders as their lists do. */
@RunWith(RobolectricTestRunner.class)
public class CarrierDriverRowsTest {

    /**
     * Province and city are fixed, so every address built here shows as that pair followed by the
     * given area, which the "山东省烟台市…" assertions rely on.
     */
    private static AddressDetails address(String area, String street) {
        AddressDetails a = new AddressDetails();
        a.province = "山东省";
        a.city = "烟台市";
        a.area = area;
        a.address = street;
        return a;
    }

    /**
     * Builds a dispatch-mode order with two accepted units and fixed addresses; only the status
     * varies, so rows can be compared status by status.
     */
    private static ItemCarrierOrder carrierOrder(String status) {
        ItemCarrierOrder o = new ItemCarrierOrder();
        o.no = "C1";
        o.status = status;
        o.odrType = DistMode.Dispatch.getValue();
        o.goodsName = "煤";
        o.acceptedNum = 2;
        o.loadAddress = address("芝罘区", "海港路1号");
        o.unloadAddress = address("莱山区", "观海路2号");
        return o;
    }

    @Test
    public void aCarrierOrderRowShowsTheControlsOfItsStatusAndItsAddresses() {
        View row = inflate(R.layout.list_item_carrier_order);
        ItemCarrierOrderViewHolder holder = new ItemCarrierOrderViewHolder(row);
        ItemCarrierOrder order = carrierOrder("10");
        // Position 3 rather than 0 lets the test tell the position stored on the accept button
        // apart from a default tag.
        holder.onBindView(3, order);
        // The row's tag must be the bound order itself, not a copy.
        assertSame(order, row.getTag());
        Button accept = (Button) row.findViewById(R.id.accept);
        assertTrue(shown(accept));
        assertEquals(3, accept.getTag());
        // With status "10" the dispatch label is hidden; rebinding below with "20" must show it.
        assertFalse(shows(row, "调度"));
        assertTrue(shows(row, "山东省烟台市芝罘区") && shows(row, "海港路1号") && shows(row, "观海路2号"));
        assertColor(R.color.cff7e33, text(row, "2"));
        // Texts are matched exactly, so the trailing space in this label is part of what the row
        // shows.
        assertColor(R.color.cc6c6c6, text(row, "已装车 "));

        // Rebinding the same holder with status "20" must hide the accept button and show the
        // dispatch label.
        holder.onBindView(0, carrierOrder("20"));
        assertFalse(shown(accept));
        assertTrue(shows(row, "调度"));
    }

    @Test
    public void aTakingOrderRowHasNoAddressPanelButShowsTheAreas() {
        // The taking-order layout is bound by the same holder, but the test expects only the area
        // names, not the full address panel.
        View row = inflate(R.layout.list_item_carrier_taking_order);
        new ItemCarrierOrderViewHolder(row).onBindView(0, carrierOrder("10"));
        assertTrue(shows(row, "芝罘区") && shows(row, "莱山区"));
    }

    @Test
    public void aPoolRowOffersABidForABiddingOrder() {
        ItemCarrierCargoOrder o = new ItemCarrierCargoOrder();
        o.no = "P1";
        // The bidding mode is what the submit button's text depends on; countLeft 12 must be shown
        // as "12".
        o.odrType = DistMode.Bidding.getValue();
        o.countLeft = new java.math.BigDecimal("12");
        o.loadAddress = address("芝罘区", "海港路1号");
        o.unloadAddress = address("莱山区", "观海路2号");
        View row = inflate(R.layout.list_item_carrier_cargo_order);
        new ItemCarrierCargoOrderViewHolder(row).onBindView(5, o);
        Button submit = (Button) row.findViewById(R.id.submit);
        assertEquals("参与竞价", submit.getText().toString());
        // The submit button is tagged with the adapter position, here 5.
        assertEquals(5, submit.getTag());
        assertTrue(shows(row, "竞价") && shows(row, "P1") && shows(row, "12") && shows(row, "山东省烟台市莱山区"));
    }

    @Test
    public void aDriverOrderRowShowsTheButtonsOfItsStatus() {
        View row = inflate(R.layout.list_item_driver_order);
        ItemDriverOrderViewHolder holder = new ItemDriverOrderViewHolder(row);
        View accept = row.findViewById(R.id.accept), load = row.findViewById(R.id.load);
        View cancel = row.findViewById(R.id.cancel), unload = row.findViewById(R.id.unload);
        // The two arrays are parallel: index i pairs a status code with the status text the row
        // must show, and i also decides which buttons are expected to be visible.
        String[] statuses = {"10", "20", "30", "50"};
        String[] texts = {"待接单", "待装车", "待卸车", "完成"};
        for (int i = 0; i < statuses.length; i++) {
            ItemDriverOrder o = new ItemDriverOrder();
            o.no = "D1";
            o.status = statuses[i];
            // Only the last order, with status "50", is a container order, so the container mark
            // is expected at i == 3 only.
            o.ifContainer = "50".equals(o.status) ? "1" : "0";
            o.loadAddress = address("芝罘区", "海港路1号");
            o.unloadAddress = address("莱山区", "观海路2号");
            holder.onBindView(i, o);
            assertSame(o, row.getTag());
            assertTrue(shows(row, texts[i]) && shows(row, "D1") && shows(row, "海港路1号"));
            // Each status shows its own buttons: accept at "10", load and cancel at "20", unload
            // at "30", none at "50".
            assertEquals(i == 0, shown(accept));
            assertEquals(i == 1, shown(load));
            assertEquals(i == 1, shown(cancel));
            assertEquals(i == 2, shown(unload));
            assertEquals(i == 3, shows(row, "集装箱"));
            // Unlike the carrier row, whose accept button holds the position, this button is
            // expected to hold the order itself.
            assertSame(o, accept.getTag());
        }
        // The selection view stays hidden in this list for every status.
        assertFalse(shown(row.findViewById(R.id.sel)));
    }

    @Test
    public void aBidRowShowsItsStatusPriceAndAddresses() {
        ItemBiddingOrder bid = ItemBiddingOrder.dummy();
        // Only the status is changed from the dummy; the price and the Beijing address asserted
        // below come from the dummy's own fields.
        bid.status = "20";
        View row = inflate(R.layout.list_item_pending_carrier_order);
        new ItemBiddingOrderViewHolder(row).onBindView(0, bid);
        assertSame(bid, row.getTag());
        assertTrue(shows(row, "已生效") && shows(row, "12.5") && shows(row, "北京市北京市西城区"));
    }

    @Test
    public void aDriverOrderOfACarrierOrderShowsStatusAndDetailMarkAsAsked() {
        View row = inflate(R.layout.list_item_simple_driver_order);
        SimpleDriverOrder order = SimpleDriverOrder.dummy();
        order.status = "50";
        order.clickable = true;
        SimpleDriverOrderHoler holder = new SimpleDriverOrderHoler(row);
        // This holder is bound with bindData and no position, unlike the list holders above.
        holder.bindData(order);
        assertColor(R.color.c3cbda2, text(row, "完成"));
        assertTrue(shows(row, "详情 ›"));

        // After rebinding with showStatus and clickable both false, neither the status text nor
        // the detail link may remain visible.
        order.showStatus = false;
        order.clickable = false;
        holder.bindData(order);
        assertFalse(shows(row, "完成") || shows(row, "详情 ›"));
    }
}
