/*
 * Robolectric tests of the certification tab's branches: an owner with and without driver
 * credentials, a driver adding his own vehicle, resubmitting refused credentials, and ID-card OCR
 * that reads only part of the card. Most of the helpers are shared with CertificationTest. Each
 * test opens MainActivity on the certification tab, acts on whichever fragment fills its header
 * and footer slots, and then waits for those slots to change. question waits for a material dialog
 * and returns it. click idles the main looper after each click, so posted work runs before the
 * next step.
 */
package com.galnovex.lmp.cert;

import static com.galnovex.lmp.cert.CertificationTest.PNG;
import static com.galnovex.lmp.cert.CertificationTest.certificationTab;
import static com.galnovex.lmp.cert.CertificationTest.chooseItem;
import static com.galnovex.lmp.cert.CertificationTest.confirm;
import static com.galnovex.lmp.cert.CertificationTest.document;
import static com.galnovex.lmp.cert.CertificationTest.driverForm;
import static com.galnovex.lmp.cert.CertificationTest.photo;
import static com.galnovex.lmp.cert.CertificationTest.restart;
import static com.galnovex.lmp.cert.CertificationTest.send;
import static com.galnovex.lmp.cert.CertificationTest.slot;
import static com.galnovex.lmp.cert.CertificationTest.text;
import static com.galnovex.lmp.cert.CertificationTest.waitForSlot;
import static com.galnovex.lmp.cert.CertificationTest.words;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galnovex.lmp.AppTest;
import com.galnovex.lmp.R;
import com.galnovex.lmp.api.CargoApi;
import com.galnovex.lmp.carrier.MyVehiclesActivity;
import com.galnovex.lmp.entity.CargoCredentials;
import com.galnovex.lmp.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The branches certification rests on: the carrier's two identities, the driver's own vehicle, refusal, OCR. */
public class CertificationRulesTest extends AppTest {
    static MaterialDialog question() {
        // Only a MaterialDialog that is showing counts, so an earlier or dismissed dialog is not
        // taken for the question.
        waitFor("a question", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void ownerCertificationWithoutDriverCredentialsOpensTheOwnersForm() {
        String account = newUser("20", false);
        MainActivity main = certificationTab(account);
        click(waitForSlot(main, R.id.cert_footer, NoCertInfoFragment.class).getView().findViewById(R.id.submit));
        chooseItem("车主认证");

        CarrierCertFormActivity form = next(CarrierCertFormActivity.class).get();
        // Four facts joined into one string, so a failure prints the label, the hidden
        // legal-person row, the shown text and the empty licence group together.
        assertEquals("姓名|" + View.GONE + "|" + View.VISIBLE + "|0", text(form.getWindow().getDecorView(), R.id.name_label) + "|"
                + form.findViewById(R.id.legal_person).getVisibility() + "|" + form.findViewById(R.id.textview2).getVisibility()
                + "|" + ((ViewGroup) form.findViewById(R.id.business_license)).getChildCount());
        type(form, R.id.name, "孙七");
        click(form.findViewById(R.id.pca));
        // Opening the region picker and confirming it keeps its preset choice.
        confirm();
        View idCard = form.findViewById(R.id.id_card);
        CertificationTest.type(idCard, R.id.no, "110101199005051234");
        photo(form, idCard.findViewById(R.id.front_side), PNG);
        photo(form, idCard.findViewById(R.id.back_side), PNG);
        // no business licence and no legal person for an owner
        assertTrue(form.findViewById(R.id.submit).isEnabled());
        click(form.findViewById(R.id.submit));

        // Submitting switches the footer to the waiting fragment, and the header shows the entered
        // name.
        waitForSlot(main, R.id.cert_footer, WaitingCertFragment.class);
        assertEquals("孙七", text(slot(main, R.id.cert_header).getView(), R.id.name));
    }

    @Test
    public void ownerCertificationFromDriverCredentialsWaitsThenShowsTheOwnerAndAsksForAVehicle() {
        String account = newUser("20", false);
        // Seeds the account with existing driver credentials, which change the result of choosing
        // the owner item.
        server().db().certify(account, "D", "周八");
        MainActivity main = certificationTab(account);
        click(waitForSlot(main, R.id.cert_footer, NoCertInfoFragment.class).getView().findViewById(R.id.submit));
        // With credentials already on record, choosing the item submits directly, with no form to
        // fill.
        chooseItem("车主认证");
        waitForSlot(main, R.id.cert_footer, WaitingCertFragment.class);
        assertEquals("车主认证已提交，请等待平台审核", ShadowToast.getTextOfLatestToast());

        server().db().reviewCredentials(account, "B", true, null);
        // Restarting reloads the account after the review, which happens on the server behind the
        // open screen.
        main = restart();
        View info = waitForSlot(main, R.id.cert_footer, CarrierCertInfoFragment.class).getView();
        // The company name comes from the driver credentials, and the licence and legal-person
        // rows stay hidden for an owner.
        assertEquals("周八|车主已认证|" + View.GONE + "|" + View.GONE, text(info, R.id.company_name) + "|"
                + text(slot(main, R.id.cert_header).getView(), R.id.authorized) + "|"
                + info.findViewById(R.id.busilicense).getVisibility() + "|" + info.findViewById(R.id.linear_legal_person).getVisibility());
        // the owner drives himself: only a vehicle is missing
        MaterialDialog prompt = question();
        assertEquals("请添加车辆", prompt.getContentView().getText().toString());
        // The positive button of the vehicle prompt opens the vehicles screen.
        prompt.getActionButton(DialogAction.POSITIVE).performClick();
        next(MyVehiclesActivity.class);
    }

    @Test
    public void aDriverWhoAddsHisOwnVehicleIsTakenToTheCarriersCertification() {
        String account = newUser("30", false);
        MainActivity main = certificationTab(account);
        DriverCertFormActivity form = driverForm(main, account, PNG);
        photo(form, form.findViewById(R.id.qualification_certificate).findViewById(R.id.image), PNG);
        click(form.findViewById(R.id.submit));
        // Accepting the question about an own vehicle finishes the driver's form with a result.
        question().getActionButton(DialogAction.POSITIVE).performClick();
        waitFor("the owner's credentials", form::isFinishing);

        // the form's result reaches the main screen, which started it
        Intent started = CertificationTest.startedForResult(main, DriverCertFormActivity.class);
        // Robolectric does not deliver the result by itself, so the test hands the form's result
        // code and intent to the main screen.
        shadowOf(main).receiveResult(started, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // The main screen answers by selecting the certification tab and showing the waiting state
        // with the driver's name.
        assertEquals(R.id.item_tab4, ((android.support.design.widget.BottomNavigationView) main.findViewById(R.id.bottom_nav)).getSelectedItemId());
        waitForSlot(main, R.id.cert_header, CertCarrierInfoFragment.class);
        waitForSlot(main, R.id.cert_footer, WaitingCertFragment.class);
        assertEquals("王五", text(slot(main, R.id.cert_header).getView(), R.id.name));
    }

    @Test
    public void refusedCredentialsAreResubmittedFromTheFormFilledWithThem() {
        String account = newUser("10", false);
        login(account);
        CargoCredentials sent = new CargoCredentials();
        sent.companyName = "示例粮油贸易";
        sent.legalPerson = "吴九";
        sent.idCard = document("110101199006061234");
        sent.busiLicense = document("91110000MA0000003X");
        // The credentials are sent through the API, so the form first appears already filled when
        // it is reopened.
        send(callback -> CargoApi.getInstance().submitCredentials(sent, callback));
        // The review refuses them with a reason, which makes the header show the refused marker.
        server().db().reviewCredentials(account, "C", false, "营业执照不清晰");
        MainActivity main = CertificationTest.openTab(next(MainActivity.class).get(), R.id.item_tab4);

        View info = waitForSlot(main, R.id.cert_footer, CargoCertInfoFragment.class).getView();
        assertEquals(View.VISIBLE, slot(main, R.id.cert_header).getView().findViewById(R.id.rejected).getVisibility());
        click(info.findViewById(R.id.submit));
        CargoCertFormActivity form = next(CargoCertFormActivity.class).get();
        View licence = form.findViewById(R.id.business_license);
        // The form is filled with the sent company name and licence number, and the licence image
        // slot shows the refusal text.
        assertEquals("示例粮油贸易|91110000MA0000003X|审核退回", text(form.getWindow().getDecorView(), R.id.name) + "|"
                + text(licence, R.id.no) + "|" + text(licence, R.id.image));
        // A new licence photo and a longer name are then resubmitted.
        photo(form, licence.findViewById(R.id.image), PNG);
        type(form, R.id.name, "示例粮油贸易有限公司");
        click(form.findViewById(R.id.submit));

        waitForSlot(main, R.id.cert_footer, WaitingCertFragment.class);
        assertEquals("示例粮油贸易有限公司", text(slot(main, R.id.cert_header).getView(), R.id.name));
    }

    @Test
    public void idCardOcrTakesWhatItCanReadAndSaysWhatItCouldNot() {
        MainActivity main = certificationTab(newUser("10", false));
        click(waitForSlot(main, R.id.cert_footer, NoCertInfoFragment.class).getView().findViewById(R.id.submit));
        CargoCertFormActivity form = next(CargoCertFormActivity.class).get();
        View idCard = form.findViewById(R.id.id_card);
        // The front photo's OCR answer holds an empty ID number, so a failure toast names the
        // number.
        photo(form, idCard.findViewById(R.id.front_side), words("{\"公民身份号码\":\"\"}"));
        click(idCard.findViewById(R.id.ocrID));
        waitFor("the answer", () -> "身份证号码识别失败".equals(ShadowToast.getTextOfLatestToast()));
        // The back's start date is read, but the end value is not a date, so its own failure toast
        // follows.
        photo(form, idCard.findViewById(R.id.back_side), words("{\"签发日期\":\"20200101\",\"失效日期\":\"长期\"}"));
        click(idCard.findViewById(R.id.ocrID_back));
        waitFor("the answer", () -> "身份证有效期识别失败".equals(ShadowToast.getTextOfLatestToast()));
        // The number and end date stay empty, while the start date is filled in its formatted
        // form.
        assertEquals("|2020年01月01日|", text(idCard, R.id.no) + "|" + text(idCard, R.id.start_date) + "|" + text(idCard, R.id.end_date));
    }

    static void click(View view) {
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
