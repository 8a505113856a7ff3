package com.galnovex.lmp.cert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnovex.lmp.AppTest;
import com.galnovex.lmp.R;
import com.galnovex.lmp.login.LoginActivity;
import com.galnovex.lmp.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;

public class CertificationTest extends AppTest {
    /** A 1×1 PNG: what the photos are, unless a test gives the words an OCR is to read back. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    /** The main screen of a fresh user of the role, on its certification tab. */
    static MainActivity certificationTab(String account) {
        login(account);
        MainActivity main = next(MainActivity.class).get();
        click(main, R.id.item_tab4);
        return main;
    }

    /** The fragment the role's certification tab shows in one of its slots (cert_header/middle/footer). */
    static Fragment slot(MainActivity main, int slot) {
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab.getView() != null && tab.getView().findViewById(R.id.cert_footer) != null) {
                return tab.getChildFragmentManager().findFragmentById(slot);
            }
        }
        return null;
    }

    static <T extends Fragment> T waitForSlot(MainActivity main, int slot, Class<T> type) {
        waitFor(type.getSimpleName(), () -> type.isInstance(slot(main, slot)));
        return type.cast(slot(main, slot));
    }

    /** Starts the app again (the session is kept) and opens the certification tab. */
    static MainActivity restart() {
        Robolectric.buildActivity(LoginActivity.class).setup();
        MainActivity main = next(MainActivity.class).get();
        click(main, R.id.item_tab4);
        return main;
    }

    /** Taps a photo control and picks a file with the given bytes in the image selector; waits for the upload. */
    static void photo(Activity host, View control, byte[] content) {
        control.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent selector = shadowOf(host).getNextStartedActivityForResult().intent;
        File file = new File(host.getFilesDir(), System.nanoTime() + ".jpg");
        ArrayList<String> paths = new ArrayList<>();
        paths.add(file.getAbsolutePath());
        try {
            Files.write(file.toPath(), content);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        shadowOf(host).receiveResult(selector, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        waitFor("the upload", () -> "已上传".contentEquals(((TextView) control).getText()));
    }

    static byte[] words(String json) {
        return json.getBytes(StandardCharsets.UTF_8);
    }

    /** Taps a date control and takes the date its picker offers (today). */
    static void pickToday(View control) {
        control.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(View panel, int id, String text) {
        ((TextView) panel.findViewById(id)).setText(text);
    }

    static String text(View panel, int id) {
        return ((TextView) panel.findViewById(id)).getText().toString();
    }

    /** Every text a view shows, in order, each followed by '|'. */
    static String texts(View view) {
        if (view instanceof TextView) {
            return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText() + "|" : "";
        }
        StringBuilder s = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            s.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return s.toString();
    }

    /** Fills a licence panel (OtherLicenseFragment): number, both dates, its photo. */
    static void licence(Activity form, View panel, String no) {
        type(panel, R.id.no, no);
        pickToday(panel.findViewById(R.id.start_date));
        pickToday(panel.findViewById(R.id.end_date));
        photo(form, panel.findViewById(R.id.image), PNG);
    }

    @Test
    public void certifiesAsCargoOwnerThenWaitsThenSeesTheApprovedCredentials() {
        String account = newUser("10", false);
        MainActivity main = certificationTab(account);
        click(waitForSlot(main, R.id.cert_footer, NoCertInfoFragment.class).getView(), R.id.submit);

        CargoCertFormActivity form = next(CargoCertFormActivity.class).get();
        type(form, R.id.name, "示例建材有限公司");
        type(form, R.id.legal_person_name, "张三");
        View idCard = form.findViewById(R.id.id_card);
        // the ID card's number and dates are read back from the photos by the OCR calls
        photo(form, idCard.findViewById(R.id.front_side), words("{\"公民身份号码\":\"110101199001011234\"}"));
        click(idCard, R.id.ocrID);
        waitFor("the number", () -> text(idCard, R.id.no).equals("110101199001011234"));
        photo(form, idCard.findViewById(R.id.back_side), words("{\"签发日期\":\"20200101\",\"失效日期\":\"20400101\"}"));
        click(idCard, R.id.ocrID_back);
        waitFor("the dates", () -> text(idCard, R.id.end_date).equals("2040年01月01日"));
        licence(form, form.findViewById(R.id.business_license), "91110000MA0000001X");
        assertTrue(form.findViewById(R.id.submit).isEnabled());
        click(form, R.id.submit);

        waitForSlot(main, R.id.cert_footer, WaitingCertFragment.class);
        assertTrue(form.isFinishing());
        server().db().reviewCredentials(account, "C", true, null);
        main = restart();
        View info = waitForSlot(main, R.id.cert_footer, CargoCertInfoFragment.class).getView();
        assertEquals("示例建材有限公司", text(info, R.id.company_name));
        assertEquals("张三", text(info, R.id.legal_person));
        assertEquals("身份证|审核通过|证件号 |11010*********11234|有效期 |2020年01月01日 至 2040年01月01日|", texts(info.findViewById(R.id.idcard)));
        assertEquals(View.VISIBLE, slot(main, R.id.cert_header).getView().findViewById(R.id.authorized).getVisibility());
        assertTrue(slot(main, R.id.cert_middle) instanceof MyRatingFragment);
    }

    static void click(View panel, int id) {
        panel.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
