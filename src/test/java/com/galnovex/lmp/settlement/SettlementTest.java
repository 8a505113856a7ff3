/*
 * Drives the settlement screens end to end against the server reached through server(), whose db()
 * the tests also seed and inspect directly. Each test builds delivered orders through the backend
 * helpers at the bottom, opens the settlement tab as owner or carrier, and acts through the UI
 * while checking both the views and the server's records. Tab titles carry the status counts and
 * refresh after each action, so tests poll them with waitFor rather than reading them once. The
 * screen helpers force RecyclerView layout and find pager fragments by tag so rows can be tapped
 * under Robolectric. The backend helpers name the same API calls the app uses, keyed by the role
 * letters "B" for the carrier and "C" for the owner.
 */
package com.galnovex.lmp.settlement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galnovex.lmp.AppTest;
import com.galnovex.lmp.Orders;
import com.galnovex.lmp.R;
import com.galnovex.lmp.sidebar.ChangePayPwActivity;
import com.galnovex.lmp.sidebar.pwkeyboard.VirtualKeyboardView;
import com.galnovex.widget.PtrListFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

/**
 * Settlement from the main screen's third tab: the statements of a cargo owner and of a carrier by
 * status, their lines, confirming and paying them.
 */
public class SettlementTest extends AppTest {

    @Test
    public void aCargoOwnerSeesItsStatementsByStatusAndTheLinesOfOne() {
        // One order of 30 t at 10 a ton, loaded and unloaded both 30, so the owner's single
        // statement totals 300.00 and waits in the first tab, the one still to confirm.
        String owner = newUser("10", true), carrier = newUser("20", true);
        delivered(owner, carrier, "10", "30", "30");
        SettlementFragment settlement = settlementTab(owner);
        // Tab titles are the status label plus a count, filled from the server after the fragment
        // starts, so the test waits until both read as expected.
        waitFor("the counts", () -> "待确认 1".equals(tabTitle(settlement, 0)) && "待结算 0".equals(tabTitle(settlement, 1)));

        StatementActivity statement = open(settlement, 0);
        // statementNo reads the owner's first status "0" statement from the server, so the screen
        // must show the same number the API lists.
        assertEquals(statementNo(owner, "C"), text(statement, R.id.no));
        // The time must match a four-digit year, dot-separated two-digit month and day, two
        // spaces, then HH:mm.
        assertTrue(text(statement, R.id.time).matches("\\d{4}\\.\\d\\d\\.\\d\\d  \\d\\d:\\d\\d"));
        assertEquals("300.00", text(statement, R.id.amount));
        // For the owner the screen shows the service fee line and hides the oil row; on a
        // statement still to confirm, only the confirm buttons show and pay stays hidden.
        assertEquals("(服务费0%)", text(statement, R.id.service_amount));
        assertEquals(View.GONE, statement.findViewById(R.id.linear_oil).getVisibility());
        assertEquals(View.VISIBLE, statement.findViewById(R.id.confirm).getVisibility());
        assertEquals(View.GONE, statement.findViewById(R.id.pay).getVisibility());
        SettlementListFragment lines = (SettlementListFragment) statement.getSupportFragmentManager().findFragmentById(R.id.fragment);
        // The lines list loads by itself, so the test waits for its two items: a header row
        // counting the waybills, then the one order line carrying 300.00.
        waitFor("the lines", () -> lines.getRecyclerView().getAdapter().getItemCount() == 2);
        assertEquals("包含车辆运单1个", ((TextView) row(lines, 0)).getText().toString());
        assertNotNull(find(row(lines, 1), "300.00"));
    }

    @Test
    public void aCarrierSeesItsStatementsByStatusAndTheLinesOfOne() {
        String owner = newUser("10", true), carrier = newUser("20", true);
        // A 20 t order, so the carrier's statement totals 200.00 at 10 a ton.
        delivered(owner, carrier, "10", "20", "20");
        SettlementFragment settlement = settlementTab(carrier);
        waitFor("the counts", () -> "待确认 1".equals(tabTitle(settlement, 0)) && "待结算 0".equals(tabTitle(settlement, 1)));

        StatementActivity statement = open(settlement, 0);
        assertEquals("200.00", text(statement, R.id.amount));
        // For the carrier the owner's layout is reversed: the oil row shows, here 0.00, and the
        // service fee line is hidden.
        assertEquals(View.VISIBLE, statement.findViewById(R.id.linear_oil).getVisibility());
        assertEquals("0.00", text(statement, R.id.oil_amount));
        assertEquals(View.GONE, statement.findViewById(R.id.service_amount).getVisibility());
        assertEquals(View.VISIBLE, statement.findViewById(R.id.confirm).getVisibility());
        SettlementListFragment lines = (SettlementListFragment) statement.getSupportFragmentManager().findFragmentById(R.id.fragment);
        waitFor("the lines", () -> lines.getRecyclerView().getAdapter().getItemCount() == 2);
        assertNotNull(find(row(lines, 1), "200.00"));
    }

    @Test
    public void confirmingAStatementMovesItToTheConfirmedTab() {
        String owner = newUser("10", true), carrier = newUser("20", true);
        delivered(owner, carrier, "10", "30", "30");
        // Only the carrier confirms here; the owner's statement is untouched, so only the
        // carrier's counts are checked.
        SettlementFragment settlement = settlementTab(carrier);
        waitFor("the counts", () -> "待确认 1".equals(tabTitle(settlement, 0)));

        StatementActivity statement = open(settlement, 0);
        // Approving opens a dialog whose remark field is prefilled with 同意; its positive button
        // sends that remark with the confirmation.
        click(statement, R.id.approve);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("同意", ((EditText) dialog.findViewById(R.id.edittext)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the statement screen to close", statement::isFinishing);
        // The screen finishes once the server accepts, and the counts refresh afterwards: the
        // statement leaves the to-confirm count and joins the to-settle one.
        waitFor("the counts", () -> "待确认 0".equals(tabTitle(settlement, 0)) && "待结算 1".equals(tabTitle(settlement, 1)));
        // On the server the carrier's status "1" list now holds the statement, with the dialog's
        // remark stored as desc.
        assertEquals("同意", statements(carrier, "B", "1").get(0).getAsJsonObject().get("desc").getAsString());
    }

    @Test
    public void payingAConfirmedStatementWithThePayPasswordAfterAWrongOne() {
        String owner = newUser("10", true), carrier = newUser("20", true);
        // Paying needs both sides' agreement, a pay password and funds; the password and a 1000
        // deposit are set straight in the server's db, not through the UI.
        confirmedOnBothSides(owner, carrier);
        server().db().userByAccount(owner).payPassword = "123456";
        server().db().deposit(owner, new BigDecimal("1000"));
        SettlementFragment settlement = settlementTab(owner);
        waitFor("the counts", () -> "待确认 0".equals(tabTitle(settlement, 0)) && "待结算 1".equals(tabTitle(settlement, 1)));

        // Tab 1 is the to-settle tab, where the owner is offered pay and no longer confirm.
        StatementActivity statement = open(settlement, 1);
        assertEquals(View.VISIBLE, statement.findViewById(R.id.pay).getVisibility());
        assertEquals(View.GONE, statement.findViewById(R.id.confirm).getVisibility());
        // Passing null as last accepts any showing popup; its amount label shows the statement's
        // 300.00 with a yuan sign.
        PopupWindow popup = payPopup(statement, null);
        assertEquals("¥300.00", ((TextView) popup.getContentView().findViewById(R.id.amount)).getText().toString());
        // Six digits submit without any button; the server's refusal comes back as a toast of code
        // and message, the screen stays open and the balance is untouched.
        keyIn(popup, "111111");
        waitFor("the refusal", () -> "1:支付密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(statement.isFinishing());
        assertEquals(0, server().db().userByAccount(owner).balance.compareTo(new BigDecimal("1000")));

        // Tapping pay again must give a fresh popup, so the first one is passed as last and is not
        // returned while it is still recorded as the latest.
        keyIn(payPopup(statement, popup), "123456");
        waitFor("the statement screen to close", statement::isFinishing);
        waitFor("the counts", () -> "待结算 0".equals(tabTitle(settlement, 1)) && "已结算 1".equals(tabTitle(settlement, 2)));
        // The 300.00 moves from owner to carrier: 1000 - 300 = 700 left for the owner, and the new
        // carrier's balance becomes 300.
        assertEquals(0, server().db().userByAccount(owner).balance.compareTo(new BigDecimal("700")));
        assertEquals(0, server().db().userByAccount(carrier).balance.compareTo(new BigDecimal("300")));
        // The carrier's status "2" list now holds the statement, and the owner's order query with
        // status "50" counts the order once.
        assertEquals(1, statements(carrier, "B", "2").size());
        JsonObject completed = api(owner, "C", "c_cargo_orders_get", "status", "50", "pageSize", 10, "pageNo", 1).getAsJsonObject();
        assertEquals(1, completed.get("total").getAsInt());
    }

    @Test
    public void payingWithoutAPayPasswordOpensTheScreenToSetOne() {
        String owner = newUser("10", true), carrier = newUser("20", true);
        confirmedOnBothSides(owner, carrier);
        StatementActivity statement = open(settlementTab(owner), 1);
        // No pay password was set for the owner, so pay leads to ChangePayPwActivity with the int
        // extra "type" of 2, and no pay popup is ever shown.
        click(statement, R.id.pay);
        ChangePayPwActivity setPassword = next(ChangePayPwActivity.class).get();
        assertEquals(2, setPassword.getIntent().getIntExtra("type", 0));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void aRejectedStatementStaysToConfirmWithTheRemarkTyped() {
        String owner = newUser("10", true), carrier = newUser("20", true);
        delivered(owner, carrier, "10", "30", "30");
        SettlementFragment settlement = settlementTab(owner);
        StatementActivity statement = open(settlement, 0);
        // Rejecting opens the same remark dialog, prefilled with 拒绝; the test replaces that text
        // to check that the typed remark reaches the server.
        click(statement, R.id.reject);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText remark = dialog.findViewById(R.id.edittext);
        assertEquals("拒绝", remark.getText().toString());
        remark.setText("数量不符");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the statement screen to close", statement::isFinishing);
        // A rejected statement stays in the owner's status "0" list with the typed remark as desc,
        // and the counts stay at 1 and 0.
        JsonObject rejected = statements(owner, "C", "0").get(0).getAsJsonObject();
        assertEquals("数量不符", rejected.get("desc").getAsString());
        waitFor("the counts", () -> "待确认 1".equals(tabTitle(settlement, 0)) && "待结算 0".equals(tabTitle(settlement, 1)));
    }

    @Test
    public void theServerRefusesAPaymentTheCarrierHasNotAgreedToOrTheWalletCannotCover() {
        String owner = newUser("10", true), carrier = newUser("20", true);
        delivered(owner, carrier, "10", "30", "30");
        // Only the owner agrees, through the API; the carrier's statement stays unconfirmed, yet
        // the owner's statement already sits in the to-settle tab opened below.
        api(owner, "C", "c_account_confirm", "accountNo", statementNo(owner, "C"), "confirmFlag", "0", "confirmDesc", "同意");
        server().db().userByAccount(owner).payPassword = "123456";
        // 100 is below the 300.00 due, so once the carrier agrees, the payment fails on funds
        // instead.
        server().db().deposit(owner, new BigDecimal("100"));
        StatementActivity statement = open(settlementTab(owner), 1);
        PopupWindow popup = payPopup(statement, null);
        keyIn(popup, "123456");
        // With both conditions unmet, the first refusal names the carrier's missing agreement, so
        // that check comes before the balance.
        waitFor("the first refusal", () -> "1:承运商尚未确认对账单".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        api(carrier, "B", "b_account_confirm", "accountNo", statementNo(carrier, "B"), "confirmFlag", "0", "confirmDesc", "同意");
        keyIn(payPopup(statement, popup), "123456");
        waitFor("the second refusal", () -> "1:余额不足".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // Neither refusal finishes the screen, moves money or takes the statement out of the
        // owner's status "1" list.
        assertFalse(statement.isFinishing());
        assertEquals(0, server().db().userByAccount(owner).balance.compareTo(new BigDecimal("100")));
        assertEquals(1, statements(owner, "C", "1").size());
    }

    @Test
    public void aCarrierIsOfferedNeitherPayNorConfirmOnceItAgreed() {
        String owner = newUser("10", true), carrier = newUser("20", true);
        confirmedOnBothSides(owner, carrier);
        server().db().userByAccount(owner).payPassword = "123456";
        server().db().deposit(owner, new BigDecimal("300"));
        // The first order is paid directly through the API with thirdHtId set to the owner's
        // status "1" statement number and the full 300.00, which the 300 deposit exactly covers.
        api(owner, "C", "c_settlements_pay", "payPassword", "123456", "thirdHtId", statements(owner, "C", "1").get(0).getAsJsonObject().get("no").getAsString(),
                "funcFlag", "1", "tranAmount", "300.00");
        // A second order, agreed on both sides but unpaid, gives the carrier one statement in each
        // of tabs 1 and 2; statementNo finds the new one because the first has left status "0".
        confirmedOnBothSides(owner, carrier);
        SettlementFragment settlement = settlementTab(carrier);
        // Each screen is finished before the next open so the next tap starts a fresh
        // StatementActivity; on both tabs the carrier sees neither pay nor confirm.
        for (int tab = 1; tab <= 2; tab++) {
            StatementActivity statement = open(settlement, tab);
            assertEquals(View.GONE, statement.findViewById(R.id.pay).getVisibility());
            assertEquals(View.GONE, statement.findViewById(R.id.confirm).getVisibility());
            statement.finish();
        }
        assertEquals("待结算 1", tabTitle(settlement, 1));
        assertEquals("已结算 1", tabTitle(settlement, 2));
    }

    @Test
    public void theAmountIsSettledByLoadedUnloadedOrTheLesserWeightAsTheOrderSays() {
        String owner = newUser("10", true), carrier = newUser("20", true);
        // Three orders, each 30 t loaded at 10 a ton, differ in settle type and unloaded weight:
        // 29 t gives 290.00, 29.5 t gives 295.00 and 30 t gives 300.00, so each row's amount shows
        // which weight its settle type used.
        delivered(owner, carrier, "20", "30", "29");
        delivered(owner, carrier, "10", "30", "29.5");
        delivered(owner, carrier, "30", "30", "29");
        SettlementFragment settlement = settlementTab(owner);
        waitFor("the counts", () -> "待确认 3".equals(tabTitle(settlement, 0)));
        StatementListFragment list = list(settlement, 0);
        // Waiting for row 2 ensures all three rows are bound before their amounts are searched.
        waitFor("the rows", () -> row(list, 2) != null);
        assertNotNull(find(row(list, 0), "290.00"));
        assertNotNull(find(row(list, 1), "295.00"));
        assertNotNull(find(row(list, 2), "300.00"));
    }

    // ---------------------------------------------------------------- the screens

    /** Logs in and opens the main screen's settlement tab. */
    private static SettlementFragment settlementTab(String account) {
        return (SettlementFragment) tab(main(account), R.id.item_tab3);
    }

    private static String tabTitle(SettlementFragment settlement, int i) {
        // String.valueOf turns a tab without text into "null", so the waits above keep polling
        // instead of throwing.
        TabLayout tabs = settlement.getView().findViewById(R.id.tablayout);
        return String.valueOf(tabs.getTabAt(i).getText());
    }

    /** Taps the first statement of a tab, after switching to it, and gives the screen it opens. */
    private static StatementActivity open(SettlementFragment settlement, int tab) {
        StatementListFragment list = list(settlement, tab);
        // Both checks are needed: the adapter can hold items before the first row is bound to a
        // view holder.
        waitFor("a statement", () -> list.getRecyclerView().getAdapter().getItemCount() > 0 && row(list, 0) != null);
        row(list, 0).performClick();
        return next(StatementActivity.class).get();
    }

    private static StatementListFragment list(SettlementFragment settlement, int tab) {
        ViewPager pager = settlement.getView().findViewById(R.id.view_pager);
        // Switching without smooth scrolling makes the pager create the page at once; its fragment
        // is then found by the tag android:switcher:<pager id>:<position>, the one
        // FragmentPagerAdapter gives each page.
        pager.setCurrentItem(tab, false);
        return (StatementListFragment) settlement.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + tab);
    }

    private static View row(PtrListFragment<?, ?> list, int position) {
        RecyclerView recycler = list.getRecyclerView();
        // Robolectric does not lay views out, so the list is measured and laid out by hand at
        // exactly 720 by 1280 px; without this no view holder is bound and the lookup below finds
        // nothing.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 720, 1280);
        RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(position);
        // Null while that position is not yet bound, for instance while the list is loading, which
        // is why callers wait for a non-null row.
        return holder == null ? null : holder.itemView;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps pay and gives the pay password popup it opens (a new one, not the last). */
    private static PopupWindow payPopup(StatementActivity statement, PopupWindow last) {
        click(statement, R.id.pay);
        waitFor("the pay password popup", () -> {
            // The latest popup is compared with last so that, after a refused payment, the old
            // popup still recorded as latest is not taken for the new one; it must also be
            // showing.
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p != last && p.isShowing();
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Types digits on the popup's keypad: keys 1..9 at 0..8, 0 at 10. */
    private static void keyIn(PopupWindow popup, String digits) {
        GridView keys = ((VirtualKeyboardView) popup.getContentView().findViewById(R.id.virtualKeyboardView)).getGridView();
        for (char c : digits.toCharArray()) {
            // "5" maps to '5' - '1' = 4 and "0" to 10, so "123456" taps positions 0 to 5 and
            // position 9 is never used.
            int position = c == '0' ? 10 : c - '1';
            // Each key's view comes from the grid's adapter and is passed with its position as
            // both position and id, as a tap on the grid reports.
            keys.performItemClick(keys.getAdapter().getView(position, null, keys), position, position);
        }
    }

    // ---------------------------------------------------------------- the backend, as the app calls it

    /**
     * The order lifecycle up to statements: the owner publishes count t at 10 a ton, settled by settleType,
     * and designates the carrier, who accepts and dispatches its driver and truck; the driver accepts, loads
     * and unloads.
     */
    static void delivered(String owner, String carrier, String settleType, String count, String unloaded) {
        // Every call makes a new driver, so several orders between the same owner and carrier
        // never share a driver or truck.
        String driver = newUser("30", true);
        // The loaded weight always equals count; only the unloaded weight is passed separately,
        // which is what the settle type test varies.
        String ko = Orders.carrierOrder(owner, carrier, driver, "10", Orders.order("cargoCount", count, "settleType", settleType));
        Orders.deliver(driver, Orders.dispatch(carrier, ko, Orders.plate(driver), driver, count), count, unloaded);
    }

    /** A delivered order of 30 t (300.00) whose statements the carrier and the owner have agreed to. */
    static void confirmedOnBothSides(String owner, String carrier) {
        delivered(owner, carrier, "10", "30", "30");
        // Each side confirms its own statement, taken as the first of its status "0" list, with
        // confirmFlag "0" and the remark 同意.
        api(carrier, "B", "b_account_confirm", "accountNo", statementNo(carrier, "B"), "confirmFlag", "0", "confirmDesc", "同意");
        api(owner, "C", "c_account_confirm", "accountNo", statementNo(owner, "C"), "confirmFlag", "0", "confirmDesc", "同意");
    }

    static String statementNo(String account, String role) {
        // Takes the first statement of status "0", so the wanted statement must still be
        // unconfirmed and first in that list; an empty list makes get(0) throw.
        return statements(account, role, "0").get(0).getAsJsonObject().get("no").getAsString();
    }

    static JsonArray statements(String account, String role, String status) {
        // The API name comes from the role: "B" calls b_statements_get and "C" calls
        // c_statements_get; only the first page of ten is read.
        return api(account, role, role.toLowerCase() + "_statements_get", "status", status, "pageSize", 10, "pageNo", 1)
                .getAsJsonObject().getAsJsonArray("list");
    }
}
