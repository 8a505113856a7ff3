/*
 * Drives the two-step password reset opened from the login screen: step one carries over the typed
 * account, asks the test server for a captcha and checks it, and step two sets and confirms the
 * new password. The server stub is read directly for the captcha it issued and the stored
 * password, so the tests can type the real code or one that surely differs. After a reset both
 * steps finish while the login screen stays, the old password is refused and the new one logs in.
 */
package com.galnovex.lmp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.galnovex.lmp.AppTest;
import com.galnovex.lmp.R;
import com.galnovex.model.TokenModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ResetPasswordTest extends AppTest {
    /** The first step, opened from the launcher's link with the account typed there, asking for a captcha. */
    private static ResetPasswordStep1 firstStep(LoginActivity login, String account) {
        type(login, R.id.account, account);
        click(login, R.id.reset_pw);
        // The account typed on the login screen must arrive in step one's account field.
        ResetPasswordStep1 step1 = next(ResetPasswordStep1.class).get();
        assertEquals(account, ((TextView) step1.findViewById(R.id.account)).getText().toString());
        click(step1, R.id.get_captcha);
        // Either outcome ends the wait: a captcha recorded for the account, or a toast, which is
        // how an unknown account is refused.
        waitFor("the server's answer", () -> server().lastCaptcha(account) != null || ShadowToast.getLatestToast() != null);
        return step1;
    }

    private static void logIn(LoginActivity login, String password) {
        type(login, R.id.password, password);
        click(login, R.id.submit);
    }

    @Test
    public void resetsAForgottenPasswordAndLogsInWithTheNewOne() {
        String account = newUser("20", false);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ResetPasswordStep1 step1 = firstStep(login, account);
        type(step1, R.id.captcha, server().lastCaptcha(account));
        click(step1, R.id.submit);
        ResetPasswordStep2 step2 = next(ResetPasswordStep2.class).get();
        type(step2, R.id.password, "new-pass-1");
        type(step2, R.id.pw_confirm, "new-pass-1");
        click(step2, R.id.submit);
        // The reset is done when step two finishes; step one must have finished too, while the
        // login screen stays for the next login.
        waitFor("the reset", step2::isFinishing);
        assertEquals("密码重置成功，请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(step1.isFinishing());
        assertFalse(login.isFinishing());

        logIn(login, PASSWORD);
        // The old password must now be refused; the wait ends on a toast with the wrong-password
        // message.
        waitFor("the refusal", () -> ShadowToast.getTextOfLatestToast().contains("密码错误"));
        logIn(login, "new-pass-1");
        waitFor("the session", () -> TokenModel.getInstance().hasToken());
        assertEquals(account, TokenModel.getInstance().getLoginAccount());
    }

    @Test
    public void aCaptchaThatDoesNotMatchGoesNoFurther() {
        String account = newUser("10", false);
        ResetPasswordStep1 step1 = firstStep(Robolectric.buildActivity(LoginActivity.class).setup().get(), account);
        // Picks a code that surely differs from the issued one: "111111" if the server issued
        // "000000", else "000000".
        String wrong = server().lastCaptcha(account).equals("000000") ? "111111" : "000000";
        // Five of the six digits are typed first; the submit button must stay disabled until the
        // code is complete.
        type(step1, R.id.captcha, wrong.substring(1));
        assertFalse(step1.findViewById(R.id.submit).isEnabled());
        type(step1, R.id.captcha, wrong);
        click(step1, R.id.submit);
        waitFor("the refusal", () -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("验证码错误"));
        // Drains every activity started so far and checks that none of them is step two; an intent
        // without a component counts as null.
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertNotEquals(ResetPasswordStep2.class.getName(), started.getComponent() == null ? null : started.getComponent().getClassName());
        }
        // The stored password must be unchanged after a refused captcha.
        assertEquals(PASSWORD, server().db().userByAccount(account).password);
    }

    @Test
    public void theCaptchaButtonCountsDownOnlyOnceACaptchaWasSent() {
        String account = newUser("30", false);
        // An account the server does not know makes the first step end with a toast.
        ResetPasswordStep1 step1 = firstStep(Robolectric.buildActivity(LoginActivity.class).setup().get(), "nobody-" + account);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("账号不存在"));
        TextView button = step1.findViewById(R.id.get_captcha);
        // No captcha was sent, so the button keeps its default text and stays enabled.
        assertTrue(button.isEnabled());
        assertEquals("获取验证码", button.getText().toString());

        // The account field of step one can be changed before asking again.
        type(step1, R.id.account, account);
        click(step1, R.id.get_captcha);
        // the server records the captcha before the app has its reply, so the button is read once the reply is in
        waitFor("the countdown", () -> "60".equals(button.getText().toString()));
        assertNotNull(server().lastCaptcha(account));
        // During the countdown the button cannot be pressed again.
        assertFalse(button.isEnabled());
    }
}
