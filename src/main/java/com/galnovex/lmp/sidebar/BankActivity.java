/*
 * Shows the bank-signing screen, whose four rows start a signing or change or end an existing one,
 * each by opening /user/bank_webview. Each onResume fetches the logged-in account's BankSign
 * through CommonApi and stores it in bankSign and isSigned. The callback then enables only the
 * signing row when there is no card number, or only the other three rows when there is one.
 * onClick passes whatever bankSign holds at tap time, which is null before the first response.
 */
package com.galnovex.lmp.sidebar;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galnovex.base.ToolbarActivity;
import com.galnovex.lmp.R;
import com.galnovex.lmp.api.CommonApi;
import com.galnovex.lmp.entity.BankSign;
import com.galnovex.model.TokenModel;
import com.galnovex.net.BaseResponse;
import com.galnovex.net.HttpCallback;

import java.util.Arrays;

import org.apache.commons.lang3.StringUtils;

@Route(path = "/user/bank")
public class BankActivity extends ToolbarActivity {
    @BindView(R.id.on)
    LinearLayout on;
    @BindView(R.id.bankno)
    LinearLayout bankno;
    @BindView(R.id.mobile)
    LinearLayout mobile;
    @BindView(R.id.off)
    LinearLayout off;
    @BindView(R.id.txt_on)
    TextView txtOn;
    @BindView(R.id.txt_bankno)
    TextView txtBankno;
    @BindView(R.id.txt_mobile)
    TextView txtMobile;
    @BindView(R.id.txt_off)
    TextView txtOff;

    /**
     * Last signing record received in onResume; it is handed to the web view screen as the
     * "banksign" extra.
     */
    BankSign bankSign;
    /**
     * True when the last record has a non-empty card number. It is set only when data arrives, so
     * otherwise it keeps its previous value.
     */
    boolean isSigned = false;

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        toolbar.setTitle("银行签约");
        toolbar.showLeft(true);

    }

    @Override
    protected void onResume() {
        super.onResume();
        CommonApi.getInstance().getBankSign(TokenModel.getInstance().getLoginAccount(), new HttpCallback<BaseResponse<BankSign>>() {
            @Override
            public void onDataReturn(BaseResponse<BankSign> response) {
                if (response.data != null) {
                    bankSign = response.data;
                    isSigned = !StringUtils.isEmpty(bankSign.getCardNo());
                    if (isSigned) {
                        on.setClickable(false);
                        bankno.setClickable(true);
                        mobile.setClickable(true);
                        off.setClickable(true);
                        txtOn.setTextColor(getResources().getColor(R.color.ca3a3a3));
                        // Shows only the last four characters of the card number:
                        // "1234567890123456" becomes the star prefix followed by "3456". isSigned
                        // guarantees the number is non-empty.
                        txtOn.setText("已签约  银行卡************" + bankSign.getCardNo().substring(bankSign.getCardNo().length() - 4));
                        txtBankno.setTextColor(getResources().getColor(R.color.c303030));
                        txtMobile.setTextColor(getResources().getColor(R.color.c303030));
                        txtOff.setTextColor(getResources().getColor(R.color.c303030));
                    }
                    else {
                        on.setClickable(true);
                        bankno.setClickable(false);
                        mobile.setClickable(false);
                        off.setClickable(false);
                        txtOn.setTextColor(getResources().getColor(R.color.c303030));
                        txtOn.setText(R.string.qian_yue);
                        txtBankno.setTextColor(getResources().getColor(R.color.cebebeb));
                        txtMobile.setTextColor(getResources().getColor(R.color.cebebeb));
                        txtOff.setTextColor(getResources().getColor(R.color.cebebeb));
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_bank;
    }

    @OnClick({R.id.on, R.id.off, R.id.bankno, R.id.mobile})
    public void onClick(View view) {
        final Bundle bundle = new Bundle();
        String title = "";
        switch (view.getId()) {
            case R.id.on:
                // Signing first asks whether the party is a person or a company. The chosen index
                // becomes clubType "P" for the first item or "E" for the second, and the web view
                // uses it to switch its form.
                new AlertDialog.Builder(this).setItems(new String[]{"个人", "企业"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        bundle.putString("title", getString(R.string.qian_yue));
                        bundle.putString("clubType", which == 0 ? "P" : "E");
                        bundle.putSerializable("banksign", bankSign);
                        startActivity("/user/bank_webview", bundle);
                    }
                }).create().show();
                // Returns rather than breaks, so the shared launch below does not also run; the
                // dialog listener launches the screen itself.
                return;
            case R.id.off:
                title = getString(R.string.jie_yue);
                break;
            case R.id.bankno:
                title = getString(R.string.geng_huan_yin_hang_ka_hao);
                break;
            case R.id.mobile:
                title = getString(R.string.geng_huan_shou_ji_hao);
                break;
        }
        // The title is also the key the web view uses to pick its local page and form action, so
        // it must be one of the four string resources mapped there.
        bundle.putString("title", title);
        bundle.putSerializable("banksign", bankSign);
        startActivity("/user/bank_webview", bundle);
    }

    // Masks the middle part of the number with '*'
    private String getNo(String no) {
        if (TextUtils.isEmpty(no)) {
            return "";
        }
        // Stars cover a centred run half the length long. For "12345678", half is 4 and quarter is
        // 2, so "12" and "78" stay and the result is "12****78".
        int half = no.length() / 2;
        int quarter = half / 2;
        char[] mask = new char[half];
        Arrays.fill(mask, '*');
        String stars = new String(mask);
        return no.substring(0, half - quarter) + stars + no.substring(half + quarter);
    }


}
