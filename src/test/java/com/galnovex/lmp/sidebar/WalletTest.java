/*
 * Drives the wallet and pay-password screens through Robolectric against the test server, and
 * checks both what the screens show and what the server's db holds afterwards. Helpers seed a user
 * on the server, open a screen from the drawer and take the next activity, while press taps the
 * app's own keypad grid by item position. Server answers arrive asynchronously, so each step that
 * waits for one resets the toast shadow first and then polls with waitFor. Steps decided on the
 * device are asserted at once.
 */
package com.galnovex.lmp.sidebar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galnovex.lmp.AppTest;
import com.galnovex.lmp.R;
import com.galnovex.lmp.global.Formatter;
import com.galnovex.lmp.main.MainActivity;
import com.galnovex.lmp.sidebar.pwkeyboard.VirtualKeyboardView;
import com.galnovex.widget.AppToolbar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

public class WalletTest extends AppTest {
    /**
     * The password mainOfAPayer stores for the user; tests type it where the right password is
     * meant, and any other six digits where a wrong one is.
     */
    static final String PAY_PW = "135790";

    /** A user with money, a bank card and a pay password, on the main screen. */
    static MainActivity mainOfAPayer(String account) {
        // The server state is written before main(account) is called, and the first test then
        // expects a balance of 200 and the card's last four digits, 5678.
        server().db().deposit(account, new BigDecimal("200"));
        server().db().bindBankCard(account, "6222020012345678");
        server().db().userByAccount(account).payPassword = PAY_PW;
        return main(account);
    }

    /** Taps the keys on a keypad (positions 0-8 = 1..9, 9 = ".", 10 = 0, 11 = delete). */
    static void press(View keypad, String keys) {
        // The keypad is looked up inside the given view, so the same helper drives the withdraw
        // screen's decor view and the password popup's content view.
        GridView grid = ((VirtualKeyboardView) keypad.findViewById(R.id.virtualKeyboardView)).getGridView();
        for (char key : keys.toCharArray()) {
            // Worked mapping: '1' gives 0 and '9' gives 8 by key - '1', '.' gives 9, '0' gives 10
            // and '<' gives 11; any other character falls outside the twelve positions.
            int position = key == '<' ? 11 : key == '.' ? 9 : key == '0' ? 10 : key - '1';
            // The position doubles as the item id, and no child view is passed, so the grid's item
            // click listener receives null for the view.
            grid.performItemClick(null, position, position);
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps withdraw and types the pay password in the popup it opens. */
    static void withdraw(WalletDetailActivity detail, String payPassword) {
        // Cleared first so the waitFor below can only be satisfied by the answer to this
        // withdrawal, not by a toast left from earlier.
        ShadowToast.reset();
        click(detail, R.id.submit);
        // Robolectric's application shadow keeps the last popup shown, which is the one the submit
        // tap opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals("提现", ((TextView) popup.getContentView().findViewById(R.id.title)).getText().toString());
        press(popup.getContentView(), payPassword);
        // Six digits complete the password, and the popup must already be closed when the last key
        // lands, before any server answer.
        assertFalse(popup.isShowing());
        waitFor("the answer", () -> ShadowToast.getLatestToast() != null);
    }

    /** The wallet, as the drawer opens it, with its balance loaded. */
    static ActivityController<WalletActivity> wallet(MainActivity main) {
        click(main, R.id.wallet);
        ActivityController<WalletActivity> wallet = next(WalletActivity.class);
        // The enabled submit button is what this helper takes as the balance having loaded, so
        // callers read R.id.balance right away.
        waitFor("the balance", () -> wallet.get().findViewById(R.id.submit).isEnabled());
        return wallet;
    }

    static WalletDetailActivity withdrawScreen(MainActivity main) {
        click(wallet(main).get(), R.id.submit);
        return next(WalletDetailActivity.class).get();
    }

    @Test
    public void withdrawsWithThePayPasswordAndNotWithAWrongOne() {
        String account = newUser("20", true);
        ActivityController<WalletActivity> wallet = wallet(mainOfAPayer(account));
        // The balance goes through the app's Formatter, and the card shows only the last four
        // digits of the one bound in mainOfAPayer.
        assertEquals(Formatter.formatMoney(200), text(wallet.get(), R.id.balance));
        assertEquals("5678", text(wallet.get(), R.id.cardno));

        click(wallet.get(), R.id.submit);
        ActivityController<WalletDetailActivity> controller = next(WalletDetailActivity.class);
        WalletDetailActivity detail = controller.get();
        assertEquals("当前账户余额200.00元", text(detail, R.id.tv_money));
        // Tapping the amount field shows the app's keypad, which press then drives.
        click(detail, R.id.et_money);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.virtualKeyboardView).getVisibility());
        press(detail.getWindow().getDecorView(), "50");
        assertEquals("50", text(detail, R.id.et_money));

        // A wrong password: the server refuses, the screen stays open for another try and the
        // balance is untouched.
        withdraw(detail, "246802");
        assertEquals("1:支付密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(detail.isFinishing());
        assertEquals(new BigDecimal("200"), server().db().userByAccount(account).balance);

        withdraw(detail, PAY_PW);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
        // compareTo, not equals: BigDecimal.equals also compares scale, so 150 and 150.00 would
        // differ. 200 minus 50 gives 150.
        assertEquals(0, new BigDecimal("150").compareTo(server().db().userByAccount(account).balance));
        // Robolectric does not carry a result from one controller's activity to another, so the
        // withdraw screen's result code is handed to the wallet by hand; the waitFor then expects
        // its balance to become 150.
        shadowOf(wallet.get()).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), null);
        waitFor("the new balance", () -> text(wallet.get(), R.id.balance).equals(Formatter.formatMoney(150)));
    }

    /** Account safety, as the drawer opens it. */
    static AccountSafetyActivity safety(MainActivity main) {
        click(main, R.id.safety);
        return next(AccountSafetyActivity.class).get();
    }

    /**
     * Reads the title from the app's AppToolbar, not the activity's own title.
     */
    static String title(Activity activity) {
        return ((AppToolbar) activity.findViewById(R.id.toolbar)).getTitleView().getText().toString();
    }

    static String label(ChangePayPwActivity change) {
        return text(change, R.id.label);
    }

    @Test
    public void changesThePayPasswordAfterTheOldOneIsVerified() {
        String account = newUser("10", true);
        // mainOfAPayer gives the user a pay password, so this screen asks for the old one first.
        click(safety(mainOfAPayer(account)), R.id.changePW);
        ChangePayPwActivity change = next(ChangePayPwActivity.class).get();
        assertEquals("修改支付密码", title(change));
        View keys = change.getWindow().getDecorView();
        // Reset so the waitFor below matches only the server's answer to this first entry.
        ShadowToast.reset();
        press(keys, "111111");
        waitFor("the refusal", () -> ShadowToast.getLatestToast() != null);
        assertEquals("1:支付密码错误", ShadowToast.getTextOfLatestToast());
        // After the refusal the first digit box is empty, so the six wrong digits were cleared for
        // a new try.
        assertEquals("", text(change, R.id.textview1));
        assertEquals("请输入原支付密码", label(change));

        // The old password is checked by the server, so the label change is waited for; the next
        // two stages are decided on the device and asserted at once.
        press(keys, PAY_PW);
        waitFor("the old password verified", () -> label(change).equals("请输入新的支付密码"));
        press(keys, "864200");
        assertEquals("请再次输入支付密码", label(change));
        press(keys, "864200");
        waitFor("the change", change::isFinishing);
        assertEquals("支付密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("864200", server().db().userByAccount(account).payPassword);
    }

    @Test
    public void resetsAForgottenPayPasswordWithACaptchaSentToThePhone() {
        String account = newUser("20", true);
        click(safety(mainOfAPayer(account)), R.id.forgetPW);
        ForgetPayPwActivity forget = next(ForgetPayPwActivity.class).get();
        // The account doubles as the phone number; the last test shows that a shorter one is
        // refused.
        type(forget, R.id.phone, account);
        click(forget, R.id.get_captcha);
        // Polls until the server holds a captcha for the account, then types that same code back.
        waitFor("the captcha", () -> server().lastCaptcha(account) != null);
        type(forget, R.id.captcha, server().lastCaptcha(account));
        click(forget, R.id.submit);
        ChangePayPwActivity change = next(ChangePayPwActivity.class).get();
        // A verified captcha closes the forget screen and opens the change screen in its reset
        // mode, which skips the old-password stage: six digits go straight to the confirm stage.
        assertTrue(forget.isFinishing());
        assertEquals("忘记支付密码", title(change));
        View keys = change.getWindow().getDecorView();
        press(keys, "975310");
        assertEquals("请再次输入支付密码", label(change));
        press(keys, "975310");
        waitFor("the reset", change::isFinishing);
        assertEquals("支付密码已重置", ShadowToast.getTextOfLatestToast());
        assertEquals("975310", server().db().userByAccount(account).payPassword);
    }

    @Test
    public void theAmountKeepsTwoDecimalsAndStaysWithinTheBalance() {
        WalletDetailActivity detail = withdrawScreen(mainOfAPayer(newUser("10", true)));
        View keys = detail.getWindow().getDecorView();
        click(detail, R.id.et_money);
        // Traced: the leading '.' adds nothing, '1' gives 1, '.' gives 1., '2' gives 1.2, the
        // second '.' is ignored, '3' gives 1.23 and '4' is dropped as a third decimal.
        press(keys, ".1.2.34");
        assertEquals("1.23", text(detail, R.id.et_money));
        // Delete takes one character, turning 1.23 into 1.2, and an amount within the balance of
        // 200 keeps submit enabled.
        press(keys, "<");
        assertEquals("1.2", text(detail, R.id.et_money));
        assertTrue(detail.findViewById(R.id.submit).isEnabled());
        // Three deletes empty the field, then 300 exceeds the balance of 200 and submit turns off;
        // one more delete leaves 30, which is allowed again.
        press(keys, "<<<300");
        assertFalse(detail.findViewById(R.id.submit).isEnabled());
        press(keys, "<");
        assertTrue(detail.findViewById(R.id.submit).isEnabled());
        // The back area hides the keypad without leaving the screen.
        click(detail, R.id.layoutBack);
        assertEquals(View.GONE, detail.findViewById(R.id.virtualKeyboardView).getVisibility());

        // the popup's keypad: no dot, delete takes the last digit back; closing it sends nothing
        ShadowToast.reset();
        click(detail, R.id.submit);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        // The popup repeats the amount, 30, with two decimals.
        assertEquals("¥30.00", ((TextView) content.findViewById(R.id.amount)).getText().toString());
        // Traced: '1' fills the first box, '.' is ignored, '2' fills the second, '<' clears it and
        // '3' refills it, so the boxes read 1 and 3 and the third stays empty.
        press(content, "1.2<3");
        assertEquals("13", ((TextView) content.findViewById(R.id.textview1)).getText() + "" + ((TextView) content.findViewById(R.id.textview2)).getText());
        assertEquals("", ((TextView) content.findViewById(R.id.textview3)).getText().toString());
        content.findViewById(R.id.close).performClick();
        assertFalse(popup.isShowing());
        // A waitFor whose condition already holds; the checks after it expect that closing the
        // popup sent no withdrawal, so no answer toast came and the screen stays open.
        waitFor("nothing sent", () -> true);
        assertEquals(null, ShadowToast.getLatestToast());
        assertFalse(detail.isFinishing());
    }

    @Test
    public void noWithdrawalBeforeTheBankSigning() {
        String account = newUser("20", true);
        // Money and a pay password but no bound card, so the card number is masked and the server
        // refuses the withdrawal, leaving the 80 in place.
        server().db().deposit(account, new BigDecimal("80"));
        server().db().userByAccount(account).payPassword = PAY_PW;
        WalletDetailActivity detail = withdrawScreen(main(account));
        assertEquals("********", text(detail, R.id.cardno));
        click(detail, R.id.et_money);
        press(detail.getWindow().getDecorView(), "80");
        withdraw(detail, PAY_PW);
        assertEquals("1:请先完成银行签约", ShadowToast.getTextOfLatestToast());
        assertEquals(0, new BigDecimal("80").compareTo(server().db().userByAccount(account).balance));
    }

    @Test
    public void setsTheFirstPayPasswordOnceBothEntriesMatch() {
        String account = newUser("10", true);
        // main, not mainOfAPayer: the user has no pay password yet, so the same changePW entry
        // opens the screen in its setting mode.
        click(safety(main(account)), R.id.changePW);
        ChangePayPwActivity change = next(ChangePayPwActivity.class).get();
        assertEquals("设置支付密码", title(change));
        assertEquals("请输入6位支付密码", label(change));
        View keys = change.getWindow().getDecorView();
        // 12 followed by delete leaves one digit: the first box shows 1 and the second is empty.
        press(keys, "12<");
        assertEquals("1", text(change, R.id.textview1));
        assertEquals("", text(change, R.id.textview2));
        // Five more digits make six, which moves on to the confirm stage without a server call.
        press(keys, "11111");
        assertEquals("请再次输入支付密码", label(change));
        // A confirmation that differs shows the hint, restarts entry and stores nothing on the
        // server.
        press(keys, "222222");
        assertEquals("请重新输入支付密码", label(change));
        assertEquals("两次输入不一致", text(change, R.id.hint));
        assertEquals(View.VISIBLE, change.findViewById(R.id.hint).getVisibility());
        assertEquals(null, server().db().userByAccount(account).payPassword);

        // After a mismatch this entry counts as a new first password and hides the hint; typing
        // the same six digits again then sets it.
        press(keys, "333333");
        assertEquals(View.GONE, change.findViewById(R.id.hint).getVisibility());
        press(keys, "333333");
        waitFor("the new password", change::isFinishing);
        assertEquals("支付密码设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("333333", server().db().userByAccount(account).payPassword);
    }

    @Test
    public void theForgottenPayPasswordNeedsAFullPhoneAndTheRightCaptcha() {
        String account = newUser("20", true);
        click(safety(mainOfAPayer(account)), R.id.forgetPW);
        ForgetPayPwActivity forget = next(ForgetPayPwActivity.class).get();
        // substring(1) drops the first digit, leaving ten, which is refused on the device before
        // any captcha is asked for, hence no waitFor.
        type(forget, R.id.phone, account.substring(1));
        click(forget, R.id.get_captcha);
        assertEquals("请输入11位手机号", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.phone, account);
        click(forget, R.id.get_captcha);
        waitFor("the captcha", () -> server().lastCaptcha(account) != null);
        String code = server().lastCaptcha(account);
        // Whichever of 000000 and 000001 differs from the real captcha is typed, so the code is
        // always wrong.
        type(forget, R.id.captcha, code.equals("000000") ? "000001" : "000000");
        click(forget, R.id.submit);
        // Server refusals arrive as toasts starting with 1:, so the wait is for that prefix.
        waitFor("the refusal", () -> ShadowToast.getTextOfLatestToast().startsWith("1:"));
        assertEquals("1:验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(forget.isFinishing());
        // The old password stays as mainOfAPayer set it.
        assertEquals(PAY_PW, server().db().userByAccount(account).payPassword);
    }
}
