/*
 * Hosts a WebView that loads one of four local HTML form pages and fills it in, for signing,
 * changing the card, changing the mobile number or ending a signing. onInit reads the title and
 * BankSign extras and builds two maps keyed by the same four string resources: one maps to the
 * asset page, the other to the form action path. initWebView then loads the page the title
 * selects. When a file page finishes loading, onPageFinished runs JavaScript that sets the form
 * action and copies BankSign fields into its inputs, after first switching to the company variant
 * when the club type is "E".
 */
package com.galnovex.lmp.sidebar;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galnovex.base.ToolbarActivity;
import com.galnovex.lmp.R;
import com.galnovex.lmp.entity.BankSign;

import java.util.LinkedHashMap;

import org.apache.commons.lang3.StringEscapeUtils;

@Route(path = "/user/bank_webview")
public class BankWebViewActivity extends ToolbarActivity {
    @BindView(R.id.webview)
    WebView webView;

    /**
     * Serves as both the toolbar text and the key into urls and actions; a title other than the
     * four resource strings finds no entry in either map.
     */
    String title;
    LinkedHashMap<String, String> urls;
    LinkedHashMap<String, String> actions;
    BankSign bankSign;

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        toolbar.showLeft(true);
        title = getIntent().getStringExtra("title");
        toolbar.setTitle(title);

        // Both maps are anonymous subclasses filled in an instance initializer. They are built
        // inside onInit, so getString resolves against this activity.
        urls = new LinkedHashMap<String, String>() {
            {
                put(getString(R.string.qian_yue), "on.html");
                put(getString(R.string.geng_huan_yin_hang_ka_hao), "bankno.html");
                put(getString(R.string.geng_huan_shou_ji_hao), "mobile.html");
                put(getString(R.string.jie_yue), "off.html");
            }
        };
        actions = new LinkedHashMap<String, String>() {
            {
                put(getString(R.string.qian_yue), "perRegedit_H5.do");
                put(getString(R.string.geng_huan_yin_hang_ka_hao), "paybFastUpdateCard_index_H5.do");
                put(getString(R.string.geng_huan_shou_ji_hao), "paybFastUpdateMobile_index_H5.do");
                put(getString(R.string.jie_yue), "ecommerceQuickUnsign.do");
            }
        };
        // Read before initWebView, so the record is in place by the time any page finishes
        // loading.
        bankSign = (BankSign) getIntent().getSerializableExtra("banksign");
        initWebView();
    }

    private void initWebView() {
        // JavaScript must be enabled for the javascript: URLs issued in onPageFinished to run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Exposes a JSInterface instance to page scripts under the name jsinterface.
        webView.addJavascriptInterface(new JSInterface(), "jsinterface");

        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {

            // Fills the local form page with the signing data once it has loaded
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Only pages loaded from file URLs are filled; any other page that finishes
                // loading in this view is left as it is.
                if (url.startsWith("file")) {
                    if (url.endsWith("on.html")) {
                        // The signing page takes the person/company choice from the clubType extra
                        // set by BankActivity. The other three pages use the club type stored in
                        // the BankSign record.
                        if (getIntent().getStringExtra("clubType").equals("E")) {
                            // Queued before the value script, so the company placeholders, club
                            // type and id type are set before the fields are filled.
                            webView.loadUrl("javascript:(function(){document.getElementById(\"clubName\").placeholder = '企业名称'; " +
                                    "document.getElementById(\"idnumber\").placeholder = '统一社会信用代码';" +
                                    "document.getElementById(\"CONTACTER_NAME\").type = 'text';" +
                                    "document.getElementById(\"clubType\").value = 'E';" +
                                    "document.getElementById(\"idtype\").value = '989';" +
                                    "})()");
                        }

                        // Every inserted value goes through jsValue, so quotes or backslashes in
                        // the record cannot end the single-quoted JavaScript string early.
                        webView.loadUrl("javascript:(function(){document.getElementById(\"form\").action = 'https://my-st1.orangebank.com.cn/corporplat/" + jsValue(actions.get(title)) + "'; " +
                                "document.getElementById(\"MainAcctId\").value = '" + jsValue(bankSign.getMainAcctId()) + "'; " +
                                "document.getElementById(\"ThirdCustId\").value = '" + jsValue(bankSign.getThirdCustId()) + "'; " +
                                "document.getElementById(\"CustAcctId\").value = '" + jsValue(bankSign.getCustAcctId()) + "'; " +
                                "document.getElementById(\"idnumber\").value = '" + jsValue(bankSign.getIdnumber()) + "'; " +
                                "document.getElementById(\"mobile\").value = '" + jsValue(bankSign.getMobile()) + "'; " +
                                "document.getElementById(\"cardNo\").value = '" + jsValue(bankSign.getCardNo()) + "'; " +
                                "})()");
                    } else if (url.endsWith("bankno.html")) {
                        // Null-checked, so a record without a club type keeps the person form.
                        if (bankSign.getClubType() != null && bankSign.getClubType().equals("E")) {
                            webView.loadUrl("javascript:(function(){document.getElementById(\"clubName\").placeholder = '企业名称'; " +
                                    "document.getElementById(\"idnumber\").placeholder = '统一社会信用代码';" +
                                    "document.getElementById(\"clubType\").value = 'E';" +
                                    "document.getElementById(\"idtype\").value = '989';" +
                                    "})()");
                        }

                        // Here the current card number fills OldRelatedAcctId instead of cardNo,
                        // and clubName is filled as well.
                        webView.loadUrl("javascript:(function(){document.getElementById(\"form\").action = 'https://my-st1.orangebank.com.cn/corporplat/" + jsValue(actions.get(title)) + "'; " +
                                "document.getElementById(\"MainAcctId\").value = '" + jsValue(bankSign.getMainAcctId()) + "'; " +
                                "document.getElementById(\"ThirdCustId\").value = '" + jsValue(bankSign.getThirdCustId()) + "'; " +
                                "document.getElementById(\"CustAcctId\").value = '" + jsValue(bankSign.getCustAcctId()) + "'; " +
                                "document.getElementById(\"idnumber\").value = '" + jsValue(bankSign.getIdnumber()) + "'; " +
                                "document.getElementById(\"mobile\").value = '" + jsValue(bankSign.getMobile()) + "'; " +
                                "document.getElementById(\"OldRelatedAcctId\").value = '" + jsValue(bankSign.getCardNo()) + "'; " +
                                "document.getElementById(\"clubName\").value = '" + jsValue(bankSign.getClubName()) + "'; " +
                                "})()");
                    } else if (url.endsWith("mobile.html")) {
                        if (bankSign.getClubType() != null && bankSign.getClubType().equals("E")) {
                            webView.loadUrl("javascript:(function(){document.getElementById(\"clubName\").placeholder = '企业名称'; " +
                                    "document.getElementById(\"idnumber\").placeholder = '统一社会信用代码';" +
                                    "document.getElementById(\"clubType\").value = 'E';" +
                                    "document.getElementById(\"idtype\").value = '989';" +
                                    "})()");
                        }

                        // The mobile page gets no CustAcctId or cardNo, and the stored number goes
                        // into oldMobile.
                        webView.loadUrl("javascript:(function(){document.getElementById(\"form\").action = 'https://my-st1.orangebank.com.cn/corporplat/" + jsValue(actions.get(title)) + "'; " +
                                "document.getElementById(\"MainAcctId\").value = '" + jsValue(bankSign.getMainAcctId()) + "'; " +
                                "document.getElementById(\"ThirdCustId\").value = '" + jsValue(bankSign.getThirdCustId()) + "'; " +
                                "document.getElementById(\"idnumber\").value = '" + jsValue(bankSign.getIdnumber()) + "'; " +
                                "document.getElementById(\"oldMobile\").value = '" + jsValue(bankSign.getMobile()) + "'; " +
                                "document.getElementById(\"clubName\").value = '" + jsValue(bankSign.getClubName()) + "'; " +
                                "})()");

                    } else if (url.endsWith("off.html")) {
                        if (bankSign.getClubType() != null && bankSign.getClubType().equals("E")) {
                            webView.loadUrl("javascript:(function(){document.getElementById(\"clubName\").placeholder = '企业名称'; " +
                                    "document.getElementById(\"idnumber\").placeholder = '统一社会信用代码';" +
                                    "document.getElementById(\"clubType\").value = 'E';" +
                                    "document.getElementById(\"idtype\").value = '989';" +
                                    "})()");
                        }

                        // The ending page fills the same fields as the signing page, plus
                        // clubName.
                        webView.loadUrl("javascript:(function(){document.getElementById(\"form\").action = 'https://my-st1.orangebank.com.cn/corporplat/" + jsValue(actions.get(title)) + "'; " +
                                "document.getElementById(\"MainAcctId\").value = '" + jsValue(bankSign.getMainAcctId()) + "'; " +
                                "document.getElementById(\"ThirdCustId\").value = '" + jsValue(bankSign.getThirdCustId()) + "'; " +
                                "document.getElementById(\"CustAcctId\").value = '" + jsValue(bankSign.getCustAcctId()) + "'; " +
                                "document.getElementById(\"idnumber\").value = '" + jsValue(bankSign.getIdnumber()) + "'; " +
                                "document.getElementById(\"mobile\").value = '" + jsValue(bankSign.getMobile()) + "'; " +
                                "document.getElementById(\"cardNo\").value = '" + jsValue(bankSign.getCardNo()) + "'; " +
                                "document.getElementById(\"clubName\").value = '" + jsValue(bankSign.getClubName()) + "'; " +
                                "})()");
                    }
                }
            }
        });

        // Loaded after the client is installed, so this page's finish event passes through the
        // filling logic above.
        String url = "file:///android_asset/" + urls.get(title);
        webView.loadUrl(url);

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_webview;
    }

    /**
     * Escapes a value with escapeEcmaScript for use inside a JavaScript string literal; for
     * example it's becomes it\'s.
     */
    private static String jsValue(String value) {
        return StringEscapeUtils.escapeEcmaScript(value);
    }

    /**
     * Object handed to addJavascriptInterface; its test method takes two strings and does nothing
     * with them.
     */
    public class JSInterface {
        @JavascriptInterface
        public void test(String str, String sss) {

        }
    }
}
