/*
 * Takes one reviewed order, total 30, through designation to its end. The order is opened from
 * status tab 1 and given one 12-ton row for a carrier, with a validation toast shown until a
 * carrier is picked. The designation is then saved. The test pulls the list to reload it and
 * reopens the order on the designation so far. It then ends the designation and checks the status
 * after each step.
 */
package com.galnovex.lmp.designate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.galnovex.lmp.R;
import com.galnovex.lmp.cargo.CargoCarrierOrderListFragment;
import com.galnovex.lmp.cargo.CargoOrdersFragment;
import com.galnovex.lmp.cargo.CargoTest;
import com.galnovex.widget.PtrListFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The cargo owner designates carriers for a dispatch order, then ends the designation. */
public class DesignateTest extends CargoTest {
    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void designatesACarrierThenFinishesTheDesignation() {
        String owner = owner();
        String no = reviewed(owner, "10", 30);
        String carrier = newUser("20", true);
        String carrierName = "测试" + carrier.substring(7);
        CargoOrdersFragment orders = ordersTab(owner);
        PtrListFragment<?, ?> list = statusTab(orders, 1);
        tap(row(list, no));
        CargoDesignateActivity order = next(CargoDesignateActivity.class).get();
        click(order, R.id.submit);
        DesignateActivity designate = next(DesignateActivity.class).get();
        assertEquals("30", text(designate, R.id.num_left));

        click(designate, R.id.add);
        DesignateInfoActivity info = next(DesignateInfoActivity.class).get();
        type(info, R.id.num, "12");
        type(info, R.id.price, "98");
        click(info, R.id.submit);
        // Submitting a row without a carrier shows a toast and keeps the screen open.
        assertEquals("请选择承运商", ShadowToast.getTextOfLatestToast());
        assertFalse(info.isFinishing());
        click(info, R.id.carrier);
        DesignateCarriersActivity carriers = next(DesignateCarriersActivity.class).get();
        waitFor("the carriers", () -> find(carriers.getWindow().getDecorView(), carrierName) != null);
        tapText(carriers, carrierName);
        returnResult(carriers, info);
        // The carriers screen's result puts the picked carrier's display name into the carrier
        // field.
        assertEquals(carrierName, text(info, R.id.carrier));
        click(info, R.id.submit);
        returnResult(info, designate);
        // One row of 12 leaves 30 − 12 = 18.
        assertEquals("18", text(designate, R.id.num_left));

        tapText(designate, "保存");
        waitFor("the designation", designate::isFinishing);
        assertEquals("指派成功", ShadowToast.getTextOfLatestToast());
        // Saving also closes the order screen that opened the designation screen.
        waitFor("the order screen to close", order::isFinishing);
        // A partly designated order has status "22", different from its status before designating.
        assertEquals("22", status(owner, no));

        // the list, pulled down, has the order designating: it opens on the designation so far
        pull(list);
        tap(row(list, no));
        CargoDesignateActivity more = next(CargoDesignateActivity.class).get();
        assertEquals("18", text(more, R.id.count_left));
        // The reopened screen shows the carrier orders made so far: one for the picked carrier.
        PtrListFragment<?, ?> designated = loaded(fragment(more, CargoCarrierOrderListFragment.class));
        row(designated, carrierName);
        row(designated, "1 个承运单");
        click(more, R.id.finish);
        // Ending the designation asks first, and only confirming the dialog sends it.
        confirmDialog();
        waitFor("the end of designation", more::isFinishing);
        assertEquals("已结束指派", ShadowToast.getTextOfLatestToast());
        // Ending the designation gives status "30" even though 18 were never designated.
        assertEquals("30", status(owner, no));
    }
}
