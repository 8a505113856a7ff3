/*
 * Drives the certification tab of the main screen from start to finish under Robolectric, one test
 * per role. In each test a new user opens the tab, fills the role's form through its views, and
 * uploads photos through a simulated image selector. The test then submits, has the test server's
 * database approve the credentials, restarts the app and checks the approved details that are
 * shown. Slot helpers find the tab as the fragment whose view holds cert_footer, then read its
 * child fragments. Server work finishes asynchronously, so the helpers poll with waitFor. After
 * each tap they idle the main looper so that posted work and dialogs appear before the next step.
 */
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
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galnovex.lmp.AppTest;
import com.galnovex.lmp.R;
import com.galnovex.lmp.api.DriverApi;
import com.galnovex.lmp.entity.DriverCredentials;
import com.galnovex.lmp.entity.SimpleCredentials;
import com.galnovex.lmp.login.LoginActivity;
import com.galnovex.lmp.main.MainActivity;
import com.galnovex.net.HttpCallback;
import com.galnovex.net.NoDataResponse;

import me.nereo.image_selector.MultiImageSelectorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.function.Consumer;

public class CertificationTest extends AppTest {
    /** A 1×1 PNG: what the photos are, unless a test gives the words an OCR is to read back. */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    /** The main screen of a fresh user of the role, on its certification tab. */
    static MainActivity certificationTab(String account) {
        return openTab(main(account), R.id.item_tab4);
    }

    /** Taps a tab of the main screen, once the role's tabs are there. */
    static MainActivity openTab(MainActivity main, int item) {
        // Until the role's tabs are built, findViewById returns null and click would fail on it,
        // so this polls until the item exists.
        waitFor("the role's tabs", () -> main.findViewById(item) != null);
        click(main, item);
        return main;
    }

    /** The fragment the role's certification tab shows in one of its slots (cert_header/middle/footer). */
    static Fragment slot(MainActivity main, int slot) {
        // Fragments whose view is not created yet are skipped; the certification tab is recognised
        // only by containing cert_footer.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab.getView() != null && tab.getView().findViewById(R.id.cert_footer) != null) {
                return tab.getChildFragmentManager().findFragmentById(slot);
            }
        }
        // No certification tab yet gives null, which waitForSlot treats as "not yet" because
        // isInstance(null) is false.
        return null;
    }

    /**
     * Polls until the slot holds a fragment of the given type, then looks it up again to return it
     * cast, so callers get the fragment that passed the check.
     */
    static <T extends Fragment> T waitForSlot(MainActivity main, int slot, Class<T> type) {
        waitFor(type.getSimpleName(), () -> type.isInstance(slot(main, slot)));
        return type.cast(slot(main, slot));
    }

    /** Starts the app again (the session is kept) and opens the certification tab. */
    static MainActivity restart() {
        // Setting up the login screen again runs its whole lifecycle; with the session kept it
        // goes on to the main screen, which next picks up.
        Robolectric.buildActivity(LoginActivity.class).setup();
        return openTab(next(MainActivity.class).get(), R.id.item_tab4);
    }

    /** Taps a photo control and picks a file with the given bytes in the image selector; waits for the upload. */
    static void photo(Activity host, View control, byte[] content) {
        control.performClick();
        // Idling lets the control's click handler start the image selector before its intent is
        // looked for.
        shadowOf(Looper.getMainLooper()).idle();
        Intent selector = startedForResult(host, MultiImageSelectorActivity.class);
        // A nanoTime name keeps each picked file distinct, so two photos in one test never
        // overwrite each other; the extension is .jpg whatever the bytes are.
        File file = new File(host.getFilesDir(), System.nanoTime() + ".jpg");
        ArrayList<String> paths = new ArrayList<>();
        paths.add(file.getAbsolutePath());
        try {
            // The IOException is rethrown as an AssertionError so that callers need no throws
            // clause.
            Files.write(file.toPath(), content);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        // Answers the selector's request the way the selector would: RESULT_OK with a
        // "select_result" list holding the one path.
        shadowOf(host).receiveResult(selector, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        // The upload counts as finished only when the control's own text changes to the uploaded
        // caption, so the control must be a TextView.
        waitFor("the upload", () -> "已上传".contentEquals(((TextView) control).getText()));
    }

    /** The intent with which the screen started the given one for a result. */
    static Intent startedForResult(Activity host, Class<?> type) {
        // Takes started-for-result intents off Robolectric's queue in order and discards those
        // with no component or another class. If the queue runs out, the null result makes the
        // loop throw.
        Intent started;
        do {
            started = shadowOf(host).getNextStartedActivityForResult().intent;
        } while (started.getComponent() == null || !started.getComponent().getClassName().equals(type.getName()));
        return started;
    }

    /**
     * The JSON's UTF-8 bytes become the picked file's content, and the server's OCR reads them
     * back. For example, the front-side photo with the number key makes ocrID fill the card's no
     * field with that number.
     */
    static byte[] words(String json) {
        return json.getBytes(StandardCharsets.UTF_8);
    }

    /** Taps a date control and takes the date its picker offers (today). */
    static void pickToday(View control) {
        // The date dialog only appears after the looper is idled, so confirm can find it as the
        // latest dialog.
        control.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        confirm();
    }

    /** Takes what the picker dialog on screen offers. */
    static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling after the positive button lets the picker's listener write the chosen value into
        // the control before it is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets the text directly, without key events, so only text-change listeners see the edit.
     */
    static void type(View panel, int id, String text) {
        ((TextView) panel.findViewById(id)).setText(text);
    }

    static String text(View panel, int id) {
        return ((TextView) panel.findViewById(id)).getText().toString();
    }

    /** Every text a view shows, in order, each followed by '|'. */
    static String texts(View view) {
        // A TextView that is INVISIBLE or GONE adds nothing. Buttons are TextViews, so their
        // labels count too. Views of other kinds that are not groups also add nothing.
        if (view instanceof TextView) {
            return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText() + "|" : "";
        }
        StringBuilder s = new StringBuilder();
        // A group's own visibility is never checked, so the visible texts inside a hidden group
        // still count. For example, a visible label and status give "身份证|审核通过|".
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            s.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return s.toString();
    }

    /** Fills a licence panel (OtherLicenseFragment): number, both dates, its photo. */
    static void licence(Activity form, View panel, String no) {
        // Fills the number, then the start and end dates, then the photo, so the upload wait is
        // the last step for each licence.
        type(panel, R.id.no, no);
        pickToday(panel.findViewById(R.id.start_date));
        pickToday(panel.findViewById(R.id.end_date));
        photo(form, panel.findViewById(R.id.image), PNG);
    }

    @Test
    public void certifiesAsCargoOwnerThenWaitsThenSeesTheApprovedCredentials() {
        // A user without credentials sees NoCertInfoFragment in the footer, whose submit button
        // opens the form.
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
        // The OCR call finishes asynchronously, so the test waits for the number to appear rather
        // than reading it right after the tap.
        waitFor("the number", () -> text(idCard, R.id.no).equals("110101199001011234"));
        // The back-side photo carries the issue and expiry keys, which come back in the form's
        // year-month-day style with 年, 月 and 日.
        photo(form, idCard.findViewById(R.id.back_side), words("{\"签发日期\":\"20200101\",\"失效日期\":\"20400101\"}"));
        click(idCard, R.id.ocrID_back);
        waitFor("the dates", () -> text(idCard, R.id.end_date).equals("2040年01月01日"));
        licence(form, form.findViewById(R.id.business_license), "91110000MA0000001X");
        // With the ID card and the business licence both done, the submit button is enabled.
        assertTrue(form.findViewById(R.id.submit).isEnabled());
        click(form, R.id.submit);

        // After submitting, the footer switches to the waiting fragment and the form screen
        // finishes.
        waitForSlot(main, R.id.cert_footer, WaitingCertFragment.class);
        assertTrue(form.isFinishing());
        // Approval goes straight into the server's database, so the app only sees it after restart
        // reloads the tab.
        server().db().reviewCredentials(account, "C", true, null);
        main = restart();
        View info = waitForSlot(main, R.id.cert_footer, CargoCertInfoFragment.class).getView();
        assertEquals("示例建材有限公司", text(info, R.id.company_name));
        assertEquals("张三", text(info, R.id.legal_person));
        // The approved number is shown masked, keeping its first five and last five characters.
        assertEquals("身份证|审核通过|证件号 |11010*********11234|有效期 |2020年01月01日 至 2040年01月01日|", texts(info.findViewById(R.id.idcard)));
        assertEquals(View.VISIBLE, slot(main, R.id.cert_header).getView().findViewById(R.id.authorized).getVisibility());
        // Once approved, the middle slot holds the rating fragment.
        assertTrue(slot(main, R.id.cert_middle) instanceof MyRatingFragment);
        // The cargo owner's approved view hides the submit button, while the driver's view keeps
        // it as an edit entry.
        assertEquals(View.GONE, info.findViewById(R.id.submit).getVisibility());
    }

    @Test
    public void certifiesAsCarrierCompanyThenWaitsThenSeesTheApprovedCredentials() {
        String account = newUser("20", false);
        MainActivity main = certificationTab(account);
        click(waitForSlot(main, R.id.cert_footer, NoCertInfoFragment.class).getView(), R.id.submit);
        // For this role, submit first shows a list dialog of certification kinds, and the carrier
        // entry leads to the carrier form.
        chooseItem("承运商认证");

        CarrierCertFormActivity form = next(CarrierCertFormActivity.class).get();
        type(form, R.id.name, "示例物流有限公司");
        // Confirming the area picker without scrolling takes its first province, city and
        // district.
        click(form, R.id.pca);
        confirm();
        assertEquals("北京市 北京市 东城区", text(form.getWindow().getDecorView(), R.id.pca));
        type(form, R.id.address, "示例路1号");
        type(form, R.id.legal_person_name, "李四");
        photo(form, form.findViewById(R.id.logo), PNG);
        View idCard = form.findViewById(R.id.id_card);
        type(idCard, R.id.no, "110101199002021234");
        photo(form, idCard.findViewById(R.id.front_side), PNG);
        photo(form, idCard.findViewById(R.id.back_side), PNG);
        licence(form, form.findViewById(R.id.road_transport_license), "京交运管110000000001");
        // The road transport licence alone leaves submit disabled; the business licence is still
        // needed.
        assertFalse(form.findViewById(R.id.submit).isEnabled());
        licence(form, form.findViewById(R.id.business_license), "91110000MA0000002X");
        assertTrue(form.findViewById(R.id.submit).isEnabled());
        click(form, R.id.submit);

        waitForSlot(main, R.id.cert_footer, WaitingCertFragment.class);
        server().db().reviewCredentials(account, "B", true, null);
        main = restart();
        View info = waitForSlot(main, R.id.cert_footer, CarrierCertInfoFragment.class).getView();
        assertEquals("示例物流有限公司|李四|", text(info, R.id.company_name) + "|" + text(info, R.id.legal_person) + "|");
        assertTrue(texts(info.findViewById(R.id.busilicense)).startsWith("营业执照|审核通过|证件号 |91110*********0002X|"));
        assertTrue(texts(info.findViewById(R.id.roadlicense)).startsWith("道路运输许可证|审核通过|"));
        View header = slot(main, R.id.cert_header).getView();
        // A newly approved carrier company shows its name and authorized badge, with zero vehicles
        // and zero drivers.
        assertEquals("示例物流有限公司|已认证|0|0|", text(header, R.id.name) + "|" + text(header, R.id.authorized) + "|"
                + text(header, R.id.vehicle_count) + "|" + text(header, R.id.driver_count) + "|");
    }

    /** From the driver's certification tab: the form, filled up to the qualification certificate's photo. */
    static DriverCertFormActivity driverForm(MainActivity main, String account, byte[] drivingLicencePhoto) {
        click(waitForSlot(main, R.id.cert_footer, NoCertInfoFragment.class).getView(), R.id.submit);
        DriverCertFormActivity form = next(DriverCertFormActivity.class).get();
        type(form, R.id.name, "王五");
        // The phone field gets the account itself, and the approved view later shows it as the
        // phone.
        type(form, R.id.phone, account);
        type(form, R.id.issuance_organ, "北京市公安局交通管理局");
        View idCard = form.findViewById(R.id.id_card);
        type(idCard, R.id.no, "110101199003031234");
        photo(form, idCard.findViewById(R.id.front_side), PNG);
        photo(form, idCard.findViewById(R.id.back_side), PNG);
        // the licences take over the ID card's number
        assertEquals("110101199003031234", text(form.findViewById(R.id.driving_license), R.id.no));
        // The caller chooses the driving licence photo's bytes, so one test can make the OCR read
        // dates from it.
        photo(form, form.findViewById(R.id.driving_license).findViewById(R.id.image), drivingLicencePhoto);
        return form;
    }

    @Test
    public void certifiesAsDriverOnceWithoutARequiredPhotoThenWaitsThenSeesTheApprovedCredentials() {
        String account = newUser("30", false);
        MainActivity main = certificationTab(account);
        // the driving licence's dates are read back from its photo
        DriverCertFormActivity form = driverForm(main, account, words("{\"有效期限\":\"20200101\",\"至\":\"20300101\"}"));
        View driving = form.findViewById(R.id.driving_license);
        click(driving, R.id.ocr);
        waitFor("the dates", () -> text(driving, R.id.end_date).equals("2030年01月01日"));
        assertEquals("驾驶证有效期识别成功", ShadowToast.getTextOfLatestToast());
        View qualification = form.findViewById(R.id.qualification_certificate);
        // The qualification certificate photo is still missing, so submit only shows a toast
        // asking for it and the form stays open.
        click(form, R.id.submit);
        assertEquals("请上传从业资格证证件照", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());

        photo(form, qualification.findViewById(R.id.image), PNG);
        click(form, R.id.submit);
        // A successful submit shows a MaterialDialog after the success toast; its negative action
        // is what closes the form.
        waitFor("the question", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        assertEquals("提交成功，请等待平台审核", ShadowToast.getTextOfLatestToast());
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        assertTrue(form.isFinishing());

        waitForSlot(main, R.id.cert_footer, WaitingCertFragment.class);
        server().db().reviewCredentials(account, "D", true, null);
        main = restart();
        View info = waitForSlot(main, R.id.cert_footer, DriverCertInfoFragment.class).getView();
        // For drivers, the approved view keeps the submit button, relabelled as an edit entry,
        // next to the name and phone.
        assertEquals("王五|" + account + "|修改认证信息|", text(info, R.id.name) + "|" + text(info, R.id.phone) + "|" + text(info, R.id.submit) + "|");
        assertEquals("驾驶证|审核通过|证件号 |11010*********31234|有效期 |2020年01月01日 至 2030年01月01日|",
                texts(info.findViewById(R.id.drivinglicense)));
    }

    @Test
    public void editsApprovedDriverCredentials() {
        String account = newUser("30", false);
        // The credentials are seeded through the app's own API as this logged-in user instead of
        // through the form, then approved.
        login(account);
        DriverCredentials seed = new DriverCredentials();
        seed.realName = "赵六";
        seed.phoneNum = account;
        seed.drvVehicleType = "B2";
        seed.issuanceOrgan = "北京市公安局交通管理局";
        seed.idCard = document("110101199004041234");
        seed.divLicense = document("110101199004041234");
        seed.qualificationCertificate = document("110101199004041234");
        send(callback -> DriverApi.getInstance().submitCredentials(seed, callback));
        server().db().reviewCredentials(account, "D", true, null);
        // Logging in leaves the main screen started, so next picks it up before the tab is opened.
        MainActivity main = openTab(next(MainActivity.class).get(), R.id.item_tab4);

        click(waitForSlot(main, R.id.cert_footer, DriverCertInfoFragment.class).getView(), R.id.submit);
        DriverCertFormActivity form = next(DriverCertFormActivity.class).get();
        View idCard = form.findViewById(R.id.id_card);
        // The form opens prefilled from the approved credentials. The stored "B2" shows as its
        // spinner label, and the front-side control shows the review status.
        assertEquals("赵六|B2-大型货车|110101199004041234|审核通过|", text(form.getWindow().getDecorView(), R.id.name) + "|"
                + ((Spinner) form.findViewById(R.id.type_spinner)).getSelectedItem() + "|" + text(idCard, R.id.no) + "|"
                + text(idCard, R.id.front_side) + "|");
        type(form, R.id.name, "赵小六");
        type(form, R.id.issuance_organ, "上海市公安局交通管理局");
        photo(form, form.findViewById(R.id.driving_license).findViewById(R.id.image), PNG);
        // An edit goes through the same submit and question dialog as a first certification.
        click(form, R.id.submit);
        waitFor("the question", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();

        // An edit sends the user back to waiting, so the server must approve again before the new
        // values show.
        waitForSlot(main, R.id.cert_footer, WaitingCertFragment.class);
        server().db().reviewCredentials(account, "D", true, null);
        main = restart();
        View info = waitForSlot(main, R.id.cert_footer, DriverCertInfoFragment.class).getView();
        assertEquals("赵小六", text(info, R.id.name));
        // The header reads the approved credentials too, so it shows the new name.
        assertEquals("赵小六", text(slot(main, R.id.cert_header).getView(), R.id.name));
        click(info, R.id.submit);
        form = next(DriverCertFormActivity.class).get();
        // Reopening the form after the second approval shows the saved vehicle type and the
        // changed issuing organ.
        assertEquals("B2-大型货车|上海市公安局交通管理局", ((Spinner) form.findViewById(R.id.type_spinner)).getSelectedItem() + "|"
                + text(form.getWindow().getDecorView(), R.id.issuance_organ));
    }

    @Test
    public void takesAPhotoWithTheCameraScreen() throws Exception {
        MainActivity main = main(newUser("30", true));
        // nothing in the app opens the camera screen: it is opened by its route
        ARouter.getInstance().build("/common/camera").navigation(main);
        CameraActivity camera = next(CameraActivity.class).get();
        click(camera, R.id.btn);
        assertTrue(camera.isFinishing());
        // The camera screen hands back RESULT_OK with the same "select_result" key that photo
        // feeds to forms.
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        String path = shadowOf(camera).getResultIntent().getStringArrayListExtra("select_result").get(0);
        byte[] jpeg = Files.readAllBytes(new File(path).toPath());
        // A JPEG file starts with the bytes 0xFF 0xD8. With %02x, a Byte value of -1 prints as
        // "ff", so the check reads "ffd8".
        assertEquals("ffd8", String.format("%02x%02x", jpeg[0], jpeg[1]));
    }

    /** Sends one call through the app's API classes, as the logged-in user, and waits for its success. */
    static void send(Consumer<HttpCallback<NoDataResponse>> call) {
        // A one-element array gives the anonymous callback a flag it can set. Only onDataReturn
        // sets it, so a call that never reaches it leaves the wait unmet.
        boolean[] done = {false};
        call.accept(new HttpCallback<NoDataResponse>(false) {
            @Override
            public void onDataReturn(NoDataResponse response) {
                done[0] = true;
            }
        });
        waitFor("the server", () -> done[0]);
    }

    /** A document as a form sends it: number, a period, two photo keys. */
    static SimpleCredentials document(String no) {
        // Fills only the number, a fixed period in epoch milliseconds and two image keys.
        SimpleCredentials document = new SimpleCredentials();
        document.no = no;
        document.beginDate = 1577836800000L;
        document.endDate = 1893456000000L;
        // The keys are written with set, not add, so imageList must already hold at least two
        // entries. For the number "110101199004041234", the keys end in "110101199004041234-1.png"
        // and "-2.png".
        document.imageList.set(0, "2020/202001/20200101/" + no + "-1.png");
        document.imageList.set(1, "2020/202001/20200101/" + no + "-2.png");
        return document;
    }

    /** Picks an entry of the list dialog on screen. */
    static void chooseItem(String entry) {
        // The dialog must be the support-library AlertDialog; other dialog types fail the cast.
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        android.widget.ListView list = dialog.getListView();
        // Entries are compared through String.valueOf, and every matching entry is clicked. No
        // match clicks nothing, and the test only fails later.
        for (int i = 0; i < list.getCount(); i++) {
            if (entry.equals(String.valueOf(list.getItemAtPosition(i)))) {
                list.performItemClick(null, i, i);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View panel, int id) {
        // Idling after the tap lets started activities, dialogs and posted updates appear before
        // the caller looks for them.
        panel.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
