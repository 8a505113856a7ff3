/*
 * Follows the cargo owner's designation screen, where each row sent to a carrier subtracts its
 * count from num_left on the order's total. Each row is edited on DesignateInfoActivity and
 * returned to the list with returnResult. The first test checks the validation toasts and that an
 * edit may go up to its own count plus what is left. It also checks that a delete gives the count
 * back and that saving sends only the rows that remain. The second test opens an order that
 * already has some designation and fills what is left.
 */
package com.galnovex.lmp.designate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.galnovex.lmp.Orders;
import com.galnovex.lmp.R;
import com.galnovex.lmp.cargo.CargoTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The designation's rows: each takes its count off what is left, an edit or a delete gives it back. */
public class DesignateRowsTest extends CargoTest {
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Fills the row's screen; a carrier, when named, is picked on the carriers' screen. */
    private static DesignateInfoActivity fill(DesignateInfoActivity info, String carrierName, String num, String price) {
        // A null carrierName leaves the carrier already on the screen, so a row can be refilled
        // after a rejected submit without picking again.
        if (carrierName != null) {
            click(info, R.id.carrier);
            DesignateCarriersActivity carriers = next(DesignateCarriersActivity.class).get();
            waitFor("the carriers", () -> find(carriers.getWindow().getDecorView(), carrierName) != null);
            tapText(carriers, carrierName);
            // The carriers screen's result must be handed back to the row screen before the
            // carrier counts as chosen.
            returnResult(carriers, info);
        }
        type(info, R.id.num, num);
        type(info, R.id.price, price);
        // The submit may be rejected with a toast, so the caller hands the same screen to
        // returnResult only after a valid fill.
        click(info, R.id.submit);
        return info;
    }

    @Test
    public void rowsTakeTheirCountOffWhatIsLeftAndEditsAndDeletesGiveItBack() {
        String owner = owner();
        // The reviewed order has a total of 30, the starting num_left.
        String no = reviewed(owner, "10", 30);
        String first = newUser("20", true);
        String second = newUser("20", true);
        tap(row(statusTab(ordersTab(owner), 1), no));
        click(next(CargoDesignateActivity.class).get(), R.id.submit);
        DesignateActivity designate = next(DesignateActivity.class).get();
        LinearLayout rows = designate.findViewById(R.id.designate_info_list);
        // Clearing the toasts first lets assertNull show that saving with no rows shows no toast
        // and keeps the screen open.
        ShadowToast.reset();
        tapText(designate, "保存");
        assertNull(ShadowToast.getLatestToast());
        assertFalse(designate.isFinishing());

        click(designate, R.id.add);
        DesignateInfoActivity info = fill(next(DesignateInfoActivity.class).get(), "测试" + first.substring(7), "31", "100");
        // A count of 31 is over the 30 left, so the row is refused with the limit in the toast.
        assertEquals("指派数量不能超过30吨", ShadowToast.getTextOfLatestToast());
        fill(info, null, "10", "0");
        // A price of 0 counts as no price.
        assertEquals("请输入指派价格", ShadowToast.getTextOfLatestToast());
        fill(info, null, "10", "100");
        returnResult(info, designate);
        click(designate, R.id.add);
        returnResult(fill(next(DesignateInfoActivity.class).get(), "测试" + second.substring(7), "20", "90"), designate);
        // The rows use 10 + 20 = 30 of 30, so nothing is left and add is disabled.
        assertEquals("0", text(designate, R.id.num_left));
        assertFalse(designate.findViewById(R.id.add).isEnabled());

        // the first row, edited: up to its own count plus what is left, now as a taking (领单) row
        tap(rows.getChildAt(0));
        info = next(DesignateInfoActivity.class).get();
        assertEquals("10", text(info, R.id.num));
        assertEquals(View.VISIBLE, info.findViewById(R.id.delete).getVisibility());
        fill(info, null, "15", "100");
        // The edited row's limit is its own 10 plus the 0 left, so 15 is refused with a limit of
        // 10.
        assertEquals("指派数量不能超过10吨", ShadowToast.getTextOfLatestToast());
        ((Spinner) info.findViewById(R.id.type)).setSelection(1);
        returnResult(fill(info, null, "4", "100"), designate);
        // The counts are now 4 and 20, so 30 − 24 = 6 is left and add is enabled again.
        assertEquals("6", text(designate, R.id.num_left));
        assertTrue(designate.findViewById(R.id.add).isEnabled());

        tap(rows.getChildAt(1));
        info = next(DesignateInfoActivity.class).get();
        click(info, R.id.delete);
        returnResult(info, designate);
        assertEquals(1, rows.getChildCount());
        // Deleting the 20-count row returns its count: 6 + 20 = 26 left, with one row remaining.
        assertEquals("26", text(designate, R.id.num_left));

        tapText(designate, "保存");
        waitFor("the designation", designate::isFinishing);
        JsonObject order = api(first, "B", "b_carrier_orders_get", "status", "10", "pageSize", 10, "pageNo", 1)
                .getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject();
        // The saved row reaches the first carrier as an order with the edited count of 4 and the
        // type chosen on the spinner.
        assertEquals("4", order.get("count").getAsString());
        assertEquals("40", order.get("odrType").getAsString());
        // The deleted row was never sent, so the second carrier has no orders of any status.
        assertEquals(0, api(second, "B", "b_carrier_orders_get", "status", "", "pageSize", 10, "pageNo", 1)
                .getAsJsonObject().get("total").getAsInt());
    }

    @Test
    public void theContinuePageDesignatesWhatIsLeftAndCountsItDown() {
        String owner = owner();
        String no = reviewed(owner, "10", 30);
        // 12 of the 30 are designated first, so the order opens with 30 − 12 = 18 left.
        Orders.designate(owner, no, newUser("20", true), "12");
        String next = newUser("20", true);
        tap(row(statusTab(ordersTab(owner), 1), no));
        CargoDesignateActivity order = next(CargoDesignateActivity.class).get();
        assertEquals("18", text(order, R.id.count_left));
        click(order, R.id.submit);
        DesignateActivity designate = next(DesignateActivity.class).get();
        assertEquals("18", text(designate, R.id.num_left));
        click(designate, R.id.add);
        // One row of 18 uses up all that is left.
        returnResult(fill(next(DesignateInfoActivity.class).get(), "测试" + next.substring(7), "18", "95"), designate);
        tapText(designate, "保存");
        waitFor("the designation", designate::isFinishing);
        assertEquals("0", text(order, R.id.count_left));
        // After the save, the order screen stays open and its count left drops to 0.
        assertFalse(order.isFinishing());
        // Designating the whole count leaves the order in the same status that ending the
        // designation gives in DesignateTest.
        assertEquals("30", status(owner, no));
    }
}
