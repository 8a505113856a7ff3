package com.galnovex.lmp.cargo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;

import com.galnovex.lmp.R;
import com.galnovex.lmp.designate.CargoDesignateActivity;
import com.galnovex.lmp.details.CargoOrderDetailsActivity;

import org.junit.Test;

/** An order opens from its list on the screen of its status; its card there opens its details. */
public class CargoOrderScreensTest extends CargoTest {
    private static <T extends Activity> T open(CargoOrdersFragment orders, int tab, String no, Class<T> screen) {
        tap(row(statusTab(orders, tab), no));
        return next(screen).get();
    }

    private static void showsDetails(Activity screen, String no, boolean withDriver) {
        View card = screen.findViewById(R.id.item_cargo_order);
        assertNotNull(find(card, no));
        tap(card);
        CargoOrderDetailsActivity details = next(CargoOrderDetailsActivity.class).get();
        View root = details.getWindow().getDecorView();
        waitFor("the details", () -> find(root, "王装") != null);
        assertNotNull(find(root, "李卸"));
        assertEquals(withDriver ? View.VISIBLE : View.GONE, root.findViewById(R.id.simple_driver_info).getVisibility());
        details.finish();
    }

    @Test
    public void eachStatusOpensItsScreenAndTheCardItsDetails() {
        String owner = owner();
        String placed = order(owner, "50", 30);
        String designating = reviewed(owner, "10", 30);
        String dispatching = reviewed(owner, "50", 30);
        String grabbing = reviewed(owner, "20", 30);
        String bidding = reviewed(owner, "30", 30);
        String transit = order(owner, "10", 30);
        server().db().reviewOrder(transit, true, null);
        designate(owner, transit, newUser("20", true), 30);
        String completed = order(owner, "60", 30);
        String driver = newPhone();
        delivered(driver, confirmed(owner, completed, driver));
        String returned = order(owner, "10", 30);
        server().db().reviewOrder(returned, false, "货物信息不全");

        CargoOrdersFragment orders = ordersTab(owner);
        showsDetails(open(orders, 0, placed, CargoCheckOrderedActivity.class), placed, true);
        showsDetails(open(orders, 1, designating, CargoDesignateActivity.class), designating, false);
        showsDetails(open(orders, 1, dispatching, CargoDispatchingActivity.class), dispatching, true);
        showsDetails(open(orders, 1, grabbing, CargoGrabbingActivity.class), grabbing, false);
        showsDetails(open(orders, 1, bidding, CargoBiddingActivity.class), bidding, false);
        showsDetails(open(orders, 2, transit, CargoInTransitActivity.class), transit, false);
        showsDetails(open(orders, 3, completed, CargoCompletedActivity.class), completed, true);
        CargoCheckReturnActivity back = open(orders, 4, returned, CargoCheckReturnActivity.class);
        assertNotNull(find(back.getWindow().getDecorView(), "货物信息不全"));
        showsDetails(back, returned, false);
    }
}
