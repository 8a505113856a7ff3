/*
 * Tests the rating screen from both sides of one completed order that the test server seeds
 * between a cargo owner and a carrier. View-tree helpers stand in for taps by text: findShown
 * searches depth-first for a shown TextView with exactly that text. tapRow climbs from that view
 * to the RecyclerView's direct child and taps the row. tab climbs to the enclosing TabLayout and
 * selects the tab with that title. The owner's test rates the order, then reopens it to see the
 * stored stars read-only. The carrier's test shows that submit needs both scores.
 */
package com.galnovex.lmp.cert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.galnovex.lmp.AppTest;
import com.galnovex.lmp.R;
import com.galnovex.lmp.cargo.CargoCarrierOrderActivity;
import com.galnovex.lmp.cargo.CargoCarrierOrderListActivity;
import com.galnovex.lmp.cargo.CargoCompletedActivity;
import com.galnovex.lmp.carrier.CarrierCompletedActivity;
import com.galnovex.lmp.carrier.CarrierCompletedListActivity;
import com.galnovex.lmp.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class RatingTest extends AppTest {
    /** The view showing exactly this text, if it is shown, or null. */
    static View findShown(View v, String text) {
        // isShown also needs every ancestor to be visible, so text inside a hidden tab page or
        // panel is not matched.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) {
            return v;
        }
        // The search is pre-order, so the first match in tree order wins when the same text
        // appears twice.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = findShown(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the row of a list that shows the text, once the list shows it. */
    static void tapRow(android.app.Activity screen, String text) {
        View root = screen.getWindow().getDecorView();
        waitFor("a row showing " + text, () -> findShown(root, text) != null);
        View row = findShown(root, text);
        // Climbing stops at the RecyclerView's direct child, the item view that takes the click.
        // The text must therefore lie inside a RecyclerView.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the tab with this title. */
    static void tab(View root, String title) {
        TabLayout tabs = null;
        // Climbs from the shown title to the nearest TabLayout ancestor, so the title must be
        // shown somewhere under root.
        for (View v = findShown(root, title); tabs == null; v = (View) v.getParent()) {
            tabs = v instanceof TabLayout ? (TabLayout) v : null;
        }
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Tabs are matched by their text, not by position, and selecting one switches the
            // page. Idling then lets the page load.
            if (title.contentEquals(tabs.getTabAt(i).getText())) {
                tabs.getTabAt(i).select();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cargoOwnerRatesTheCarrierOfACompletedOrderAndSeesTheRating() {
        String carrier = newUser("20", true);
        String owner = newUser("10", true);
        server().db().completedOrder(owner, carrier);
        MainActivity main = main(owner);
        // the orders tab's own status tabs (the home tab beside it has an entry of that name too)
        tab(tab(main, R.id.item_tab2).getView(), "已完成");
        // The seeded order's row is found by its cargo text.
        tapRow(main, "螺纹钢");
        CargoCompletedActivity completed = next(CargoCompletedActivity.class).get();
        // The progress control gets a tag only after the order has loaded, and the test waits for
        // it before tapping.
        waitFor("the progress", () -> completed.findViewById(R.id.carrier_progress).getTag() != null);
        click(completed, R.id.carrier_progress);
        CargoCarrierOrderListActivity carriers = next(CargoCarrierOrderListActivity.class).get();
        tab(carriers.getWindow().getDecorView(), "已完成");
        // A carrier's displayed name is "测试" followed by its account from index 7 on.
        tapRow(carriers, "测试" + carrier.substring(7));
        CargoCarrierOrderActivity order = next(CargoCarrierOrderActivity.class).get();

        click(order, R.id.rating);
        CommentActivity comment = next(CommentActivity.class).get();
        // The submit button becomes visible only once the screen has loaded, so its visibility
        // shows the form is ready.
        waitFor("the form", () -> comment.findViewById(R.id.submit).getVisibility() == View.VISIBLE);
        assertNotNull(findShown(comment.getWindow().getDecorView(), "评价承运商"));
        assertEquals("测试" + carrier.substring(7), ((TextView) comment.findViewById(R.id.name)).getText().toString());
        ((RatingBar) comment.findViewById(R.id.rating_1)).setRating(3);
        ((RatingBar) comment.findViewById(R.id.rating_2)).setRating(2);
        // Three stars on rating_1 give the label "优秀，堪称完美" in txt_1.
        assertEquals("优秀，堪称完美", ((TextView) comment.findViewById(R.id.txt_1)).getText().toString());
        click(comment, R.id.submit);
        waitFor("the rating", comment::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());

        click(order, R.id.rating);
        CommentActivity again = next(CommentActivity.class).get();
        // Reopening the rated order loads the stored scores, three and two, and hides submit, so a
        // rating is given only once here.
        waitFor("the stars", () -> ((RatingBar) again.findViewById(R.id.rating_1)).getRating() == 3);
        assertEquals(2, ((RatingBar) again.findViewById(R.id.rating_2)).getRating(), 0);
        assertEquals(View.GONE, again.findViewById(R.id.submit).getVisibility());
    }

    @Test
    public void carrierRatesTheCargoOwnerOnlyWithBothScores() {
        String carrier = newUser("20", true);
        String owner = newUser("10", true);
        server().db().completedOrder(owner, carrier);
        login(carrier);
        // For the carrier, R.id.completed on the main screen opens a separate list screen of
        // completed orders.
        MainActivity main = CertificationTest.openTab(next(MainActivity.class).get(), R.id.completed);
        tapRow(next(CarrierCompletedListActivity.class).get(), "螺纹钢");
        CarrierCompletedActivity order = next(CarrierCompletedActivity.class).get();

        click(order, R.id.rating);
        CommentActivity comment = next(CommentActivity.class).get();
        waitFor("the form", () -> comment.findViewById(R.id.submit).getVisibility() == View.VISIBLE);
        View root = comment.getWindow().getDecorView();
        assertNotNull(findShown(root, "评价托运人"));
        assertNotNull(findShown(root, "货源真实性"));
        // The carrier's form hides the avatar and rates the shipper on its own criteria, such as
        // cargo authenticity.
        assertEquals(View.GONE, comment.findViewById(R.id.avatar).getVisibility());
        ((RatingBar) comment.findViewById(R.id.rating_1)).setRating(1);
        click(comment, R.id.submit);
        // With only rating_1 set, submit keeps the screen open, so both scores are needed.
        assertFalse(comment.isFinishing());
        ((RatingBar) comment.findViewById(R.id.rating_2)).setRating(2);
        // Two stars on rating_2 give "良好，比较满意" in txt_2.
        assertEquals("良好，比较满意", ((TextView) comment.findViewById(R.id.txt_2)).getText().toString());
        click(comment, R.id.submit);
        waitFor("the rating", comment::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
    }
}
