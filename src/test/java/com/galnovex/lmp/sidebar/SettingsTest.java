/*
 * Exercises the settings screen: changing the login password, changing the mobile number with a
 * captcha, the update check with its download and install, and logging out. Each test opens
 * settings through settings(), which also keeps the main activity in the field main for later use
 * as a context. Results are checked on screen, mostly through toasts and whether the screen
 * finishes, and in the server's db. The update test alters the release in the db and restores it
 * in finally, so other tests see their own version as the latest.
 */
package com.galnovex.lmp.sidebar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.galnovex.base.DownloadService;
import com.galnovex.lmp.AppTest;
import com.galnovex.lmp.R;
import com.galnovex.lmp.login.LoginActivity;
import com.galnovex.lmp.main.MainActivity;
import com.galnovex.model.TokenModel;
import com.galnovex.utils.StorageUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class SettingsTest extends AppTest {
    /**
     * Set by settings(); the update test uses it as the context for the cache directory after the
     * settings screen has been destroyed.
     */
    private MainActivity main;

    /** The settings screen of a logged-in user, opened from the main screen's drawer. */
    private ActivityController<SettingsActivity> settings(String account) {
        main = main(account);
        click(main, R.id.settings);
        return next(SettingsActivity.class);
    }

    @Test
    public void changesTheLoginPassword() {
        String account = newUser("10", true);
        click(settings(account).get(), R.id.change_pw);
        ChangePwActivity change = next(ChangePwActivity.class).get();
        // A wrong current password is refused by the server with a toast containing 原密码错误, and the
        // screen stays open.
        type(change, R.id.password, "wrong-one");
        type(change, R.id.pw_new, "new-pass-2");
        type(change, R.id.pw_confirm, "new-pass-2");
        click(change, R.id.submit);
        waitFor("the refusal", () -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("原密码错误"));
        assertFalse(change.isFinishing());

        // PASSWORD is the password AppTest gives new users; a confirmation that differs from the
        // new password keeps submit disabled until the two match.
        type(change, R.id.password, PASSWORD);
        type(change, R.id.pw_confirm, "new-pass");
        assertFalse(change.findViewById(R.id.submit).isEnabled());
        type(change, R.id.pw_confirm, "new-pass-2");
        click(change, R.id.submit);
        waitFor("the change", change::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // The server's record now holds the new password.
        assertEquals("new-pass-2", server().db().userByAccount(account).password);
    }

    @Test
    public void changesTheMobileNumberToOneNoOtherAccountHas() {
        String account = newUser("20", true);
        SettingsActivity settings = settings(account).get();
        String taken = newUser("30", false);
        // The loop tries an already used number first, then a fresh one; phone == taken compares
        // references, which holds because phone is that same array element.
        for (String phone : new String[] {taken, newPhone()}) {
            // Resetting toasts lets the wait below see this attempt's answer and not the previous
            // one.
            ShadowToast.reset();
            click(settings, R.id.change_mobile);
            ChangeMobileActivity change = next(ChangeMobileActivity.class).get();
            type(change, R.id.phone, phone);
            click(change, R.id.get_captcha);
            // The captcha is read from the server's record of the last one sent to that number.
            waitFor("the captcha", () -> server().lastCaptcha(phone) != null);
            type(change, R.id.captcha, server().lastCaptcha(phone));
            click(change, R.id.submit);
            waitFor("the answer", () -> ShadowToast.getLatestToast() != null);
            // The taken number leaves the screen open with a refusal and the mobile unchanged,
            // which is the account itself; the fresh one finishes the screen and replaces the
            // mobile.
            assertEquals(phone == taken, !change.isFinishing());
            assertTrue(ShadowToast.getTextOfLatestToast().endsWith(phone == taken ? ":该手机号已被使用" : "手机号修改成功"));
            assertEquals(phone == taken ? account : phone, server().db().userByAccount(account).mobile);
        }
    }

    @Test
    public void checksForANewerVersionAndDownloadsIt() throws Exception {
        byte[] apk = "the newer app".getBytes(StandardCharsets.UTF_8);
        // Release 9.9.9 is newer than the app's own version, and its apk bytes are what the
        // download must reproduce.
        server().db().setRelease("9.9.9", "<p>新功能</p>", false, apk);
        try {
            ActivityController<SettingsActivity> settings = settings(newUser("10", true));
            click(settings.get(), R.id.check_update);
            // A newer version finishes the settings screen; the dialog is checked only after that
            // screen is destroyed and the main looper idled, so it must outlive it.
            waitFor("the check", () -> settings.get().isFinishing());
            settings.pause().stop().destroy();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals("发现新的版本：9.9.9", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
            assertTrue(dialog.findViewById(R.id.cancel).isEnabled());
            // Confirming starts DownloadService, which Robolectric does not run, so the service is
            // built and given its start command by hand.
            dialog.findViewById(R.id.ok).performClick();

            Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
            Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
            // Waits without running the main looper: the service reports 100% twice, and where a device drops
            // the second report to the receiver that the first one unregistered, Robolectric would deliver it.
            Intent install = null;
            // Polls up to 1500 times at 10 ms, about 15 s, passing over started activities that
            // are not ACTION_VIEW until the install intent appears.
            for (int i = 0; i < 1500 && (install == null || !Intent.ACTION_VIEW.equals(install.getAction())); i++) {
                Thread.sleep(10);
                install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The apk is saved as app-<version>.apk in the cache directory and must match the
            // published bytes exactly.
            File file = new File(StorageUtils.getCacheDirectory(main), "app-9.9.9.apk");
            assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        } finally {
            // Restores the release to the app's own version, taken from stub.appVersion or else
            // 1.0.0, so theSameVersionIsTheLatest and other tests see no newer one.
            server().db().setRelease(System.getProperty("stub.appVersion", "1.0.0"), "当前版本", false, null);
        }
    }

    @Test
    public void theSameVersionIsTheLatest() {
        SettingsActivity settings = settings(newUser("30", true)).get();
        click(settings, R.id.check_update);
        // Equal versions give only a toast, and unlike a newer one the settings screen stays open.
        waitFor("the check", () -> ShadowToast.getLatestToast() != null);
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        assertFalse(settings.isFinishing());
    }

    @Test
    public void logsOutBackToTheLoginScreen() {
        SettingsActivity settings = settings(newUser("20", true)).get();
        click(settings, R.id.logout);
        LoginActivity login = next(LoginActivity.class).get();
        // Logging out clears the stored token, finishes settings and opens the login screen.
        assertFalse(TokenModel.getInstance().hasToken());
        assertTrue(settings.isFinishing());
        assertFalse(login.isFinishing());
    }
}
