/*
 * Shows one settlement statement passed in the launching intent and lets the user approve, reject
 * or pay it. onInit reads the statement and role from the intent, adds a SettlementListFragment
 * for the statement number, fills the amount views through bindData, and picks which buttons to
 * show from the stored role and the list tab the statement came from. Approve and reject both open
 * one remark dialog that sends a confirm call to the cargo or carrier API. Pay first checks the
 * wallet, then collects a password through PayPwPopup, whose callback inputFinish submits the
 * payment. Each successful call posts a StatementPayEvent and closes the screen.
 */
package com.galnovex.lmp.settlement;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galnovex.base.ToolbarActivity;
import com.galnovex.lmp.R;
import com.galnovex.lmp.api.CargoApi;
import com.galnovex.lmp.api.CarrierApi;
import com.galnovex.lmp.api.CommonApi;
import com.galnovex.lmp.entity.ItemStatement;
import com.galnovex.lmp.event.StatementPayEvent;
import com.galnovex.lmp.global.DateFormatHelper;
import com.galnovex.lmp.global.Formatter;
import com.galnovex.lmp.sidebar.PayPwPopup;
import com.galnovex.net.BaseResponse;
import com.galnovex.net.HttpCallback;
import com.galnovex.net.NoDataResponse;
import com.galnovex.utils.SharedPreferencesUtil;

@Route(path = "/settle/statement")
public class StatementActivity extends ToolbarActivity implements PayPwPopup.PayPwPopupListener {
    @BindView(R.id.no)
    TextView no;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.pay)
    TextView pay;
    /**
     * Statement read from the intent extra "OBJ" in onInit; every network call here uses its no,
     * and the payment also sends its amount.
     */
    private ItemStatement mObj;
    /**
     * Role from the intent extra "R", with 0 treated as missing; bindData shows the service fee
     * for 1 and the oil row for 2.
     */
    private int mRole;
    @BindView(R.id.service_amount)
    TextView serviceAmount;
    @BindView(R.id.trans_amount)
    TextView transAmount;
    @BindView(R.id.oil_amount)
    TextView oilAmount;
    @BindView(R.id.amount)
    TextView amount;
    @BindView(R.id.linear_oil)
    LinearLayout linearOil;
    @BindView(R.id.confirm)
    LinearLayout confirm;
    /**
     * Set by the approve or reject button just before the dialog opens; the dialog's confirm
     * handler reads it to send "0" for approve or "1" for reject.
     */
    private boolean approve = true;

    @OnClick({R.id.pay, R.id.approve, R.id.reject})
    public void onClick(View view) {
        if (view.getId() == R.id.pay) {
            // Payment needs a wallet password, so the server is asked first; a result of "0" opens
            // the password screen with type 2 instead of the popup.
            CommonApi.getInstance().getIfWalletSettled(new HttpCallback<BaseResponse<String>>() {
                @Override
                public void onDataReturn(BaseResponse<String> data) {
                    if (data != null && data.data != null && data.data.equals("0")) { //如果还未设置支付密码
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 2);
                        startActivity("/user/change_pay_pw", bundle);
                        return;
                    }
                    // The popup gets the amount text run through Formatter.formatMoney with its
                    // first character dropped; the password it collects comes back through
                    // inputFinish.
                    PayPwPopup payPwPopup = new PayPwPopup(StatementActivity.this,
                            Formatter.formatMoney(amount.getText().toString()).substring(1), "运费支付");
                    payPwPopup.showAtLocation(StatementActivity.this.findViewById(R.id.content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            });
        } else if (view.getId() == R.id.approve) {
            approve = true;
            showEditDialog();
        } else if (view.getId() == R.id.reject) {
            approve = false;
            showEditDialog();
        }
    }

    private void showEditDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("确认对账单");
        View contentView = getLayoutInflater().inflate(R.layout.confirm_dialog, null);
        EditText edittext = (EditText) contentView.findViewById(R.id.edittext);
        // The remark box is prefilled with a default word for the chosen action, and whatever it
        // holds when confirmed is sent as the remark.
        edittext.setText(approve ? "同意" : "拒绝");
        builder.setView(contentView);
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                final String remark = edittext.getText().toString();
                // The API is chosen from the role stored in shared preferences under "R", not from
                // mRole; for any stored value other than 1 or 2, confirming sends nothing and the
                // screen stays open.
                if (SharedPreferencesUtil.getInt(StatementActivity.this, "R", 0) == 1) {
                    CargoApi.getInstance().confirmStatement(mObj.no, approve ? "0" : "1", remark, new HttpCallback<NoDataResponse>() {
                        @Override
                        public void onDataReturn(NoDataResponse data) {
                            postEvent(new StatementPayEvent());
                            finish();
                        }
                    });
                } else if (SharedPreferencesUtil.getInt(StatementActivity.this, "R", 0) == 2) {
                    CarrierApi.getInstance().confirmStatement(mObj.no, approve ? "0" : "1", remark, new HttpCallback<NoDataResponse>() {
                        @Override
                        public void onDataReturn(NoDataResponse data) {
                            postEvent(new StatementPayEvent());
                            finish();
                        }
                    });
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }


    @Override
    public void onInit(@Nullable Bundle saveInstanceState) {
        toolbar.setTitle("对账单详情");
        toolbar.showLeft(true);
        mObj = (ItemStatement) getIntent().getSerializableExtra("OBJ");
        mRole = getIntent().getIntExtra("R", 0);
        // bindData and the fragment both use mObj, so they run inside the runnable handed to
        // checkParamError along with the check for a statement and a non-zero role.
        checkParamError((mObj != null && mRole != 0), new Runnable() {
            @Override
            public void run() {
                addFragment(R.id.fragment, SettlementListFragment.newInstance(mRole, mObj.no));
                bindData();
            }
        });
        // Stored role 1 viewing a Confirmed statement gets only the pay button; role 1 or 2
        // viewing a NotConfirm statement gets approve and reject; any other mix, such as a Payed
        // statement, hides both.
        if (SharedPreferencesUtil.getInt(StatementActivity.this, "R", 0) == 1 && getIntent().getStringExtra("T").equals(StatementListFragment.StatementType.Confirmed.toString())) {
            pay.setVisibility(View.VISIBLE);
            confirm.setVisibility(View.GONE);
        } else if ((SharedPreferencesUtil.getInt(StatementActivity.this, "R", 0) == 1 || SharedPreferencesUtil.getInt(StatementActivity.this, "R", 0) == 2)
                && getIntent().getStringExtra("T").equals(StatementListFragment.StatementType.NotConfirm.toString())) {
            pay.setVisibility(View.GONE);
            confirm.setVisibility(View.VISIBLE);
        } else {
            pay.setVisibility(View.GONE);
            confirm.setVisibility(View.GONE);
        }
    }

    private void bindData() {
        amount.setText(mObj.amount);
        no.setText(mObj.no);
        time.setText(DateFormatHelper.formatDateTime(mObj.time, DateFormatHelper.sdf_yyyyMMdd__HHmm));
        transAmount.setText(mObj.transAmount);
        if (mRole == 1) {
            serviceAmount.setVisibility(View.VISIBLE);
            serviceAmount.setText(String.format(getString(R.string._fu_wu_fei_s), mObj.getServiceAmount()));

        }
        if (mRole == 2) {
            linearOil.setVisibility(View.VISIBLE);
            oilAmount.setText(mObj.oilAmount);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_statement;
    }

    @Override
    public void inputFinish(String pwValue) {
        // Pays with the entered password, the statement number, a fixed "1" argument and the
        // statement amount; success posts the event so lists reload, then closes the screen.
        CommonApi.getInstance().paySettleStatement(pwValue, mObj.no, "1", mObj.amount, new HttpCallback<NoDataResponse>() {
            @Override
            public void onDataReturn(NoDataResponse data) {
                postEvent(new StatementPayEvent());
                finish();
            }
        });
    }
}
