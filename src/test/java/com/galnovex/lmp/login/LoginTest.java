/*
 * Drives the login screen end to end on AppTest, which creates users on the test server and types
 * and clicks in activities. After a password login the TokenModel singleton must hold the "AP"
 * type, the account and a token, and after a captcha login the "PC" type. A wrong password must
 * leave no token and keep the screen open. A stored token the server rejects must clear the
 * session and bring the app back to LoginActivity.
 */
package com.galnovex.lmp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galnovex.lmp.AppTest;
import com.galnovex.lmp.R;
import com.galnovex.lmp.sidebar.AccountSafetyActivity;
import com.galnovex.model.TokenModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {
    @Test
    public void logsInWithAccountAndPasswordAndKeepsTheSession() {
        String account = newUser("10", false);
        LoginActivity login = login(account).get();
        TokenModel token = TokenModel.getInstance();
        assertEquals("AP", token.getLoginType());
        assertEquals(account, token.getLoginAccount());
        assertFalse(token.getToken().isEmpty());
        // A successful login closes the login screen.
        assertTrue(login.isFinishing());
    }

    @Test
    public void aWrongPasswordIsRefusedWithTheServersMessage() {
        String account = newUser("10", false);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.account, account);
        type(login, R.id.password, "wrong-password");
        click(login, R.id.submit);
        // The refusal arrives asynchronously, so the test waits until some toast exists before
        // reading it.
        waitFor("the refusal", () -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("密码"));
        assertFalse(TokenModel.getInstance().hasToken());
        assertFalse(login.isFinishing());
    }

    @Test
    public void logsInWithPhoneAndTheCaptchaTheServerIssued() {
        String phone = newUser("20", false);
        loginWithCaptcha(phone);
        assertEquals("PC", TokenModel.getInstance().getLoginType());
        assertEquals(phone, TokenModel.getInstance().getLoginAccount());
    }

    @Test
    public void aStaleSessionLogsTheAppOutToTheLoginScreen() {
        String account = newUser("10", false);
        // A token the server does not know is planted directly, so the next authorised request
        // from the account safety screen is refused.
        TokenModel.getInstance().setToken("AP", account, "stale");
        AccountSafetyActivity safety = Robolectric.buildActivity(AccountSafetyActivity.class).setup().get();
        click(safety, R.id.changePW);
        LoginActivity login = next(LoginActivity.class).get();
        // The refused session closes the screen that made the request and opens the login screen,
        // which stays open.
        assertTrue(safety.isFinishing());
        assertFalse(TokenModel.getInstance().hasToken());
        assertFalse(login.isFinishing());
    }
}
