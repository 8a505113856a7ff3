/*
 * Checks the bank-card screen through signing, card change and unsigning, with each bank page
 * opened as a local asset HTML file that the screen's web view client fills in by script. The
 * signing state comes from the server, so the test changes the bound card directly in the db and
 * cycles the screen through pause and resume to make it reload. filledPage checks which asset was
 * loaded, fires the page-finished callback by hand and returns the script the client loaded in
 * response. The test then searches that script for the bank URL and the form values.
 */
package com.galnovex.lmp.sidebar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AlertDialog;
import android.webkit.WebView;

import com.galnovex.lmp.AppTest;
import com.galnovex.lmp.R;
import com.galnovex.lmp.main.MainActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

public class BankTest extends AppTest {
    /** The bank's page the screen opened, once loaded: the script that fills its form. */
    static String filledPage(BankWebViewActivity page, String file) {
        WebView web = page.findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(web);
        // Robolectric's web view loads nothing, so onPageFinished is called by hand; the client
        // answers by loading its form-filling script, which then becomes the last loaded URL
        // returned.
        assertEquals("file:///android_asset/" + file, shadow.getLastLoadedUrl());
        shadow.getWebViewClient().onPageFinished(web, shadow.getLastLoadedUrl());
        return shadow.getLastLoadedUrl();
    }

    @Test
    public void opensTheSigningPageThenTheCardChangeOnceSigned() {
        String account = newUser("20", true);
        MainActivity main = main(account);
        String id = server().db().userByAccount(account).id;
        click(main, R.id.bank);
        ActivityController<BankActivity> bank = next(BankActivity.class);
        // The screen's other fields are set only once the signing state arrives from the server,
        // which bankSign becoming non-null marks.
        waitFor("the signing state", () -> bank.get().bankSign != null);
        assertFalse(bank.get().isSigned);
        assertTrue(bank.get().findViewById(R.id.on).isClickable());
        assertFalse(bank.get().findViewById(R.id.bankno).isClickable());

        // Tapping on shows a list dialog, and picking its first item opens the signing page.
        click(bank.get(), R.id.on);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        BankWebViewActivity sign = next(BankWebViewActivity.class).get();
        String script = filledPage(sign, "on.html");
        assertTrue(script, script.contains("corporplat/perRegedit_H5.do'"));
        // The form is filled with the user's server id and with the account, which serves as the
        // mobile number.
        assertTrue(script, script.contains("\"ThirdCustId\").value = '" + id + "'"));
        assertTrue(script, script.contains("\"mobile\").value = '" + account + "'"));

        // the bank's page signed the account up with a card
        server().db().bindBankCard(account, "6222020012345678");
        // Pause then resume makes the screen fetch the signing state again; the 16-digit card
        // shows masked as twelve asterisks and its last four digits, 5678.
        bank.pause().resume();
        waitFor("the signed state", () -> bank.get().isSigned);
        assertEquals("已签约  银行卡************5678", bank.get().txtOn.getText().toString());
        assertFalse(bank.get().findViewById(R.id.on).isClickable());

        click(bank.get(), R.id.bankno);
        BankWebViewActivity change = next(BankWebViewActivity.class).get();
        script = filledPage(change, "bankno.html");
        assertTrue(script, script.contains("corporplat/paybFastUpdateCard_index_H5.do'"));
        // The card change page is given the full bound card number as the old account.
        assertTrue(script, script.contains("\"OldRelatedAcctId\").value = '6222020012345678'"));

        // the signing undone on the bank's page, the screen offers it again
        server().db().bindBankCard(account, null);
        // Clearing the card in the db makes the reloaded screen unsigned again, offering 签约.
        bank.pause().resume();
        waitFor("the unsigned state", () -> !bank.get().isSigned);
        assertEquals("签约", bank.get().txtOn.getText().toString());
    }
}
