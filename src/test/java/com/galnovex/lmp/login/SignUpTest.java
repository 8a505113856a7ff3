/*
 * Tests sign-up: a registration form is reached from the login screen's link through the role
 * picker, filled with phone, the captcha the server stub issued, the password twice and the
 * agreement, then submitted. After sign-up the session is set and the wallet password screen
 * opens; skipping it or setting a matching password opens MainActivity with a "TYPE" extra for the
 * chosen role. Other tests check when submit is enabled, the refusals for a registered phone or a
 * wrong captcha, and the two clause screens. registration, signUp and mainScreen are
 * package-visible so other login tests can reuse them.
 */
package com.galnovex.lmp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.galnovex.lmp.AppTest;
import com.galnovex.lmp.R;
import com.galnovex.lmp.main.MainActivity;
import com.galnovex.model.TokenModel;
import com.galnovex.widget.AppToolbar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SignUpTest extends AppTest {
    /** The registration form, reached from the launcher's link through the role chosen. */
    static RegisterActivity registration(int role) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.register);
        // role is the id of the option clicked on the picker, such as R.id.sel_carrier.
        click(next(SelRoleActivity.class).get(), role);
        return next(RegisterActivity.class).get();
    }

    /** Fills the form with the captcha the server sent to the phone and the agreement accepted, and submits it. */
    static void signUp(RegisterActivity register, String phone) {
        type(register, R.id.phone, phone);
        click(register, R.id.get_captcha);
        // The captcha must be issued and recorded by the server for this phone before it can be
        // typed.
        waitFor("the captcha", () -> server().lastCaptcha(phone) != null);
        type(register, R.id.captcha, server().lastCaptcha(phone));
        type(register, R.id.password, PASSWORD);
        type(register, R.id.pw_confirm, PASSWORD);
        // The agreement must be accepted or submit stays disabled.
        click(register, R.id.agree);
        click(register, R.id.submit);
    }

    @Test
    public void signsUpInTheChosenRoleAndLandsOnTheMainScreen() {
        String phone = newPhone();
        signUp(registration(R.id.sel_carrier), phone);
        SetWalletPwActivity wallet = next(SetWalletPwActivity.class).get();
        assertEquals(phone, TokenModel.getInstance().getLoginAccount());
        // Choosing the carrier option must store "20" as the user's default role on the server.
        assertEquals("20", server().db().userByAccount(phone).defaultRole);
        ((android.view.View) ((AppToolbar) wallet.findViewById(R.id.toolbar)).getRightTextButton().getParent()).performClick();
        // Skipping through the toolbar's right button must open the main screen with "TYPE" 2, and
        // no pay password is stored.
        assertEquals(2, mainScreen().getInt("TYPE"));
        assertTrue(wallet.isFinishing());
        assertNull(server().db().userByAccount(phone).payPassword);

        // Dropping the session and logging in again proves the new account works with PASSWORD.
        TokenModel.getInstance().delToken();
        login(phone);
    }

    @Test
    public void setsTheWalletPasswordAfterSignUp() {
        String phone = newPhone();
        signUp(registration(R.id.sel_driver), phone);
        SetWalletPwActivity wallet = next(SetWalletPwActivity.class).get();
        type(wallet, R.id.pw1, "246810");
        type(wallet, R.id.pw2, "246801");
        click(wallet, R.id.submit);
        // Different wallet passwords are refused locally and the screen stays open.
        assertEquals("两次输入不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(wallet.isFinishing());

        type(wallet, R.id.pw2, "246810");
        click(wallet, R.id.submit);
        // The driver's path must open the main screen with "TYPE" 3 and store the wallet password
        // on the server.
        assertEquals(3, mainScreen().getInt("TYPE"));
        assertEquals("246810", server().db().userByAccount(phone).payPassword);
    }

    @Test
    public void submitWaitsForTheAgreementAndTwoMatchingPasswords() {
        RegisterActivity register = registration(R.id.sel_cargo);
        // The cargo option gives the form its own title.
        assertEquals("注册托运人", ((AppToolbar) register.findViewById(R.id.toolbar)).getTitleView().getText().toString());
        type(register, R.id.phone, newPhone());
        // Any six digits count here, since only the button's state is checked and nothing is
        // submitted.
        type(register, R.id.captcha, "123456");
        type(register, R.id.password, PASSWORD);
        type(register, R.id.pw_confirm, PASSWORD);
        // Everything is filled except the agreement, so submit is still disabled.
        assertFalse(register.findViewById(R.id.submit).isEnabled());
        click(register, R.id.agree);
        assertTrue(register.findViewById(R.id.submit).isEnabled());
        // A confirmation that differs disables submit again.
        type(register, R.id.pw_confirm, PASSWORD + "x");
        assertFalse(register.findViewById(R.id.submit).isEnabled());
        type(register, R.id.password, "abc12");
        type(register, R.id.pw_confirm, "abc12");
        // Equal passwords of five characters still leave submit disabled, so matching alone is not
        // enough.
        assertFalse(register.findViewById(R.id.submit).isEnabled());
    }

    @Test
    public void aRegisteredPhoneOrAWrongCaptchaStopsSignUp() {
        RegisterActivity register = registration(R.id.sel_cargo);
        // The phone returned by newUser is already registered, so the complete sign-up must be
        // refused.
        signUp(register, newUser("10", false));
        waitFor("the refusal", () -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("已注册"));
        assertFalse(register.isFinishing());

        // another phone, on a new form (this one's captcha button counts down)
        ShadowToast.reset();
        register = registration(R.id.sel_cargo);
        String phone = newPhone();
        type(register, R.id.phone, phone);
        click(register, R.id.get_captcha);
        waitFor("the captcha", () -> server().lastCaptcha(phone) != null);
        // Once a captcha was sent, its button is disabled while it counts down.
        assertFalse(register.findViewById(R.id.get_captcha).isEnabled());
        type(register, R.id.captcha, server().lastCaptcha(phone).equals("000000") ? "111111" : "000000");
        type(register, R.id.password, PASSWORD);
        type(register, R.id.pw_confirm, PASSWORD);
        click(register, R.id.agree);
        click(register, R.id.submit);
        waitFor("the refusal", () -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("验证码错误"));
        // A wrong captcha must create no user and leave no session.
        assertNull(server().db().userByAccount(phone));
        assertFalse(TokenModel.getInstance().hasToken());
    }

    @Test
    public void opensTheAgreementAndThePrivacyPolicy() {
        RegisterActivity register = registration(R.id.sel_cargo);
        click(register, R.id.agreement);
        ClauseActivity agreement = next(ClauseActivity.class).get();
        assertEquals("用户注册协议", ((AppToolbar) agreement.findViewById(R.id.toolbar)).getTitleView().getText().toString());
        // The agreement screen shows the text of the protocol string resource.
        assertEquals(agreement.getString(R.string.clause_protocol), ((android.widget.TextView) agreement.findViewById(R.id.text)).getText().toString());
        // The registration form is still reachable, so the privacy link is clicked on it directly.
        click(register, R.id.privacy);
        ClauseActivity privacy = next(ClauseActivity.class).get();
        assertEquals("隐私政策", ((AppToolbar) privacy.findViewById(R.id.toolbar)).getTitleView().getText().toString());
        assertEquals(privacy.getString(R.string.clause_privacy), ((android.widget.TextView) privacy.findViewById(R.id.text)).getText().toString());
    }

    /** The extras of the main screen the app opens. */
    static Bundle mainScreen() {
        // Takes the next MainActivity the app started and returns its intent extras.
        return next(MainActivity.class).get().getIntent().getExtras();
    }
}
