/*
 * Tests MainActivity after login: the bottom tabs and pager fragments each role gets, the user
 * shown in the drawer, role switching, and where the role comes from (the "TYPE" extra, then the
 * stored "R" preference, then the server). Also covered are a push-triggered reload of the
 * carrier's list, the home tab rebuilding its view, the service line dial and a forced update
 * found in the settings. land drops the session and the stored role before logging in and waits
 * for the drawer's name, so each landing takes its role from the server. tabs joins each menu
 * title with its page's fragment class, so one list comparison checks both.
 */
package com.galnovex.lmp.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.galnovex.lmp.AppTest;
import com.galnovex.lmp.Orders;
import com.galnovex.lmp.carrier.CarrierOrderListFragment;
import com.galnovex.lmp.event.UpdateEvent;
import com.galnovex.lmp.sidebar.SettingsActivity;
import com.galnovex.lmp.R;
import com.galnovex.model.TokenModel;

import cn.jpush.android.api.JPushInterface;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainScreenTest extends AppTest {
    /** The bottom tabs' titles and the fragment class of each page. */
    static List<String> tabs(MainActivity main) {
        Menu menu = ((BottomNavigationView) main.findViewById(R.id.bottom_nav)).getMenu();
        FragmentPagerAdapter pages = (FragmentPagerAdapter) ((ViewPager) main.findViewById(R.id.view_pager)).getAdapter();
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            // Menu item i and page i are joined by index, so a tab with the wrong page shows up in
            // the compared list.
            tabs.add(menu.getItem(i).getTitle() + ":" + pages.getItem(i).getClass().getSimpleName());
        }
        return tabs;
    }

    static String drawerName(MainActivity main) {
        return ((TextView) main.findViewById(R.id.name)).getText().toString();
    }

    /** Logs in on a phone with no session and no role chosen yet; waits for the main screen and its user. */
    static MainActivity land(String account, boolean withCaptcha) {
        // With no session and no stored role, the role the screen shows must come from the server.
        TokenModel.getInstance().delToken();
        // "lmp" is the preferences file that the assertions below also read.
        RuntimeEnvironment.getApplication().getSharedPreferences("lmp", 0).edit().remove("R").commit();
        if (withCaptcha) {
            loginWithCaptcha(account);
        } else {
            login(account);
        }
        MainActivity main = next(MainActivity.class).get();
        // The user's details arrive after the screen starts; the drawer name stays empty until
        // then.
        waitFor("the user info", () -> !drawerName(main).isEmpty());
        return main;
    }

    @Test
    public void landsOnTheTabsOfTheUsersRoleWithTheUserInTheDrawer() {
        String cargo = newUser("10", true);
        MainActivity main = land(cargo, false);
        assertEquals(Arrays.asList("运输:CargoHomeFragment", "订单:CargoOrdersFragment", "结算:SettlementFragment",
                "我的:CargoCertificationFragment"), tabs(main));
        // The expected drawer name is "测试" followed by the account from index 7 on.
        assertEquals("测试" + cargo.substring(7), drawerName(main));
        // A new user has no rating, and the cargo owner's drawer shows the wallet entry.
        assertEquals(0, ((RatingBar) main.findViewById(R.id.ratingbar)).getRating(), 0);
        assertEquals(View.VISIBLE, main.findViewById(R.id.wallet).getVisibility());
        // Landing as a cargo owner must store the distribution modes in the preferences.
        assertEquals("10,20,30", main.getSharedPreferences("lmp", 0).getString("CARGO_DIST_MODES", null));

        String carrier = newUser("20", true);
        main = land(carrier, false);
        assertEquals(Arrays.asList("运输:CarrierMainFragment", "货源:CargoOrderPoolFragment", "结算:SettlementFragment",
                "我的:CarrierCertificationFragment"), tabs(main));
        assertEquals("测试" + carrier.substring(7), drawerName(main));

        String driver = newUser("30", true);
        // The driver logs in with a captcha, so both login paths lead to the main screen.
        main = land(driver, true);
        assertEquals(Arrays.asList("首页:DriverHomeFragment", "运单:PreviousDriverOrderFragment", "报到:SigninDriverOrderFragment",
                "我的:DriverCertificationFragment", "领单:TakingDriverOrderFragment"), tabs(main));
        assertEquals("测试" + driver.substring(7), drawerName(main));
        // The driver's drawer hides the wallet entry.
        assertEquals(View.GONE, main.findViewById(R.id.wallet).getVisibility());
    }

    /** A cargo owner publishes an order, the platform passes it, and the owner designates it to the carrier. */
    static void designateNewOrder(String carrier, String goods) {
        String owner = newUser("10", true);
        // The order is published by a new cargo owner and then designated to the given carrier.
        Orders.designate(owner, Orders.publish(owner, Orders.order("cargoName", goods)), carrier, "30");
    }

    static boolean shows(View v, String text) {
        // Matches substrings and ignores visibility, unlike the exact, visibility-aware matching
        // in the holder tests.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aPushMessageReloadsTheCarriersNewOrders() throws Exception {
        String carrier = newUser("20", true);
        MainActivity main = land(carrier, false);
        // The home tab is the first fragment of the activity, and the order list is its child
        // fragment in R.id.fragment.
        CarrierMainFragment home = (CarrierMainFragment) main.getSupportFragmentManager().getFragments().get(0);
        CarrierOrderListFragment list = (CarrierOrderListFragment) home.getChildFragmentManager().findFragmentById(R.id.fragment);
        // Waiting for the empty first load means the new order can only appear through a later
        // reload.
        waitFor("the empty list", () -> shows(list.getView(), "暂无数据"));

        designateNewOrder(carrier, "推送测试钢材");
        shadowOf(Looper.getMainLooper()).idle();
        // Running the main looper alone does not show the new order; only the push below reloads
        // the list.
        assertFalse(shows(list.getView(), "推送测试钢材"));
        // A broadcast with the push library's notification action and alert stands for a received
        // push message.
        main.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).putExtra(JPushInterface.EXTRA_ALERT, "您有新的订单"));
        waitFor("the new order in the list", () -> shows(list.getView(), "推送测试钢材"));
    }

    /** The pager takes a tab's view away when another tab is far off, and builds it again on return. */
    @Test
    @Config(qualifiers = "h740dp") // tall enough for the list's end to show below the home tab's header
    public void theHomeTabsListComesBackWithANewView() {
        MainActivity main = land(newUser("10", true), false);
        Fragment home = main.getSupportFragmentManager().getFragments().get(0);
        waitFor("the home list", () -> shows(home.getView(), "暂无数据"));
        // Detaching and attaching the fragment destroys its view and builds a new one;
        // home.getView() is read again on every poll, so the wait checks the new view.
        main.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(home).commitNow();
        waitFor("the home list again", () -> shows(home.getView(), "暂无数据"));
    }

    @Test
    public void switchesRoleFromTheDrawer() {
        String account = newUser("10", true);
        // Gives the account a certified carrier identity with its own name, so the switch can be
        // seen in the drawer.
        server().db().certify(account, "20", "承运" + account.substring(7));
        MainActivity main = land(account, false);
        click(main, R.id.carrier);
        // The drawer's name changes to the carrier's once the switch has loaded.
        waitFor("the carrier's name", () -> drawerName(main).equals("承运" + account.substring(7)));
        assertEquals(Arrays.asList("运输:CarrierMainFragment", "货源:CargoOrderPoolFragment", "结算:SettlementFragment",
                "我的:CarrierCertificationFragment"), tabs(main));
        assertTrue(main.findViewById(R.id.carrier).isSelected());
        assertFalse(main.findViewById(R.id.cargo).isSelected());
        // The switch stores 2 as the role in the "R" preference.
        assertEquals(2, main.getSharedPreferences("lmp", 0).getInt("R", 0));
    }

    @Test
    public void theRoleComesFromTheTypeExtraElseTheStoredRoleElseTheServer() {
        String account = newUser("10", true);
        land(account, false);
        // The "TYPE" extra 3 wins over the server's cargo role and opens the driver's tabs on the
        // page at index 3.
        MainActivity driver = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("TYPE", 3)).setup().get();
        assertEquals("首页:DriverHomeFragment", tabs(driver).get(0));
        assertEquals(R.id.item_tab4, ((BottomNavigationView) driver.findViewById(R.id.bottom_nav)).getSelectedItemId());
        assertEquals(3, ((ViewPager) driver.findViewById(R.id.view_pager)).getCurrentItem());
        // The driver's screen hides the bank entry.
        assertEquals(View.GONE, driver.findViewById(R.id.bank).getVisibility());

        // the stored role wins over the server's default role (cargo owner)
        MainActivity stored = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This screen has no extra and still gets the driver's tabs, so the launch with "TYPE" 3
        // stored that role.
        assertEquals("首页:DriverHomeFragment", tabs(stored).get(0));

        // the driver's certification form, opened from the certification tab, finished: the carrier's certification tab
        View footer = driver.findViewById(R.id.cert_footer);
        // The certification tab fills its footer asynchronously, so the test waits for the submit
        // button to exist.
        waitFor("the certification tab", () -> footer.findViewById(R.id.submit) != null);
        footer.findViewById(R.id.submit).performClick();
        // Answering the started form with RESULT_OK must switch to the carrier's tabs and keep the
        // pager on the same page.
        shadowOf(driver).receiveResult(shadowOf(driver).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertEquals("运输:CarrierMainFragment", tabs(driver).get(0));
        assertEquals(3, ((ViewPager) driver.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void theDrawersPhoneDialsTheServiceLine() {
        MainActivity main = land(newUser("20", false), false);
        click(main, R.id.phone);
        // ACTION_DIAL only opens the dialer with the number, so no calling permission is involved.
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }

    @Test
    public void aForcedUpdateFoundInTheSettingsIsOfferedOnTheMainScreen() {
        // A forced release is set on the stub server; the finally block restores it so later tests
        // see no update.
        server().db().setRelease("9.9.9", "<p>必须更新</p>", true, null);
        try {
            MainActivity main = land(newUser("10", true), false);
            click(main, R.id.settings);
            ActivityController<SettingsActivity> settings = next(SettingsActivity.class);
            click(settings.get(), R.id.check_update);
            // The settings screen finishes once the check has found the forced update.
            waitFor("the check", () -> settings.get().isFinishing());
            // Destroying the settings screen and running the main looper lets the main screen show
            // the update dialog.
            settings.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals("发现新的版本：9.9.9", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
            assertTrue(dialog.findViewById(R.id.ok).isEnabled());
            // A forced update can be accepted but not cancelled.
            assertFalse(dialog.findViewById(R.id.cancel).isEnabled());
            // No UpdateEvent may remain as a sticky event once the dialog has been shown.
            assertEquals(null, EventBus.getDefault().getStickyEvent(UpdateEvent.class));
        } finally {
            // The restored version comes from the "stub.appVersion" system property, "1.0.0" when
            // it is unset.
            server().db().setRelease(System.getProperty("stub.appVersion", "1.0.0"), "当前版本", false, null);
        }
    }
}
