/*
 * Withdrawal screen where the user enters an amount on an in-app numeric keypad and confirms it
 * with a payment password. onInit reads the WalletBalance passed in the intent and fills the card
 * and balance labels. It also watches the amount field so that submit is enabled only for a
 * positive amount within the balance. Keypad taps edit the field text directly, and submit opens a
 * PayPwPopup. The popup calls back into inputFinish, which sends the withdrawal and closes the
 * screen with RESULT_OK on success.
 */
package com.galnovex.lmp.sidebar;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galnovex.base.ToolbarActivity;
import com.galnovex.extend.DecimalLimitTextWacher;
import com.galnovex.lmp.R;
import com.galnovex.lmp.api.CommonApi;
import com.galnovex.lmp.entity.WalletBalance;
import com.galnovex.lmp.global.Formatter;
import com.galnovex.lmp.sidebar.pwkeyboard.VirtualKeyboardView;
import com.galnovex.net.HttpCallback;
import com.galnovex.net.NoDataResponse;

import java.lang.reflect.Method;
import java.math.BigDecimal;

@Route(path = "/user/walletdetail")
public class WalletDetailActivity extends ToolbarActivity implements PayPwPopup.PayPwPopupListener {




    @BindView(R.id.cardno)
    TextView cardno;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.virtualKeyboardView)
    VirtualKeyboardView virtualKeyboardView;
    @BindView(R.id.submit)
    Button submit;


    /**
     * Balance and card data from the "obj" intent extra; onInit and the text watcher use it
     * without a null check, so the extra must be present.
     */
    WalletBalance obj;


    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        toolbar.setTitle("提现");
        toolbar.showLeft(true);

        initKeyboard();


        obj = (WalletBalance) getIntent().getSerializableExtra("obj");

        // The stored bankCard value is appended as it is after a fixed run of asterisks.
        cardno.setText("********" + obj.bankCard);
        tvMoney.setText("当前账户余额" + obj.balance + "元");


        DecimalLimitTextWacher decimalLimitTextWacher = new DecimalLimitTextWacher(2) {

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);

                // Submit is enabled only when the text is non-empty, the balance is above zero and
                // the amount does not exceed the balance. With a balance of 100.00, "100" compares
                // as 0 and enables it, while "100.5" compares as 1 and disables it. The superclass
                // handler, built with 2, runs first.
                submit.setEnabled(s != null && !"".equals(s.toString()) && obj.balance.doubleValue() > 0  && new BigDecimal(s.toString()).compareTo(obj.balance) <= 0);
            }
        };
        etMoney.addTextChangedListener(decimalLimitTextWacher);
    }


    @OnClick({R.id.submit})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.submit:
                // The popup gets the formatted amount with its first character dropped, and this
                // activity as its listener; the amount actually sent later in inputFinish is the
                // raw field text.
                PayPwPopup popup = new PayPwPopup(this, Formatter.formatMoney( etMoney.getText().toString()).substring(1),"提现");
                //显示窗口
                popup.showAtLocation(findViewById(R.id.content),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }
    }


    /**
     * Maps keypad grid positions to edits of the amount field: 0 to 8 and 10 append that key's
     * "name" value, 9 appends the decimal point and 11 deletes the last character, while positions
     * above 11 do nothing. Every setText also fires the text watcher, so the submit state is
     * recomputed after each tap.
     */
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            if (position < 11 && position != 9) {//点击0~9按钮
                String amount = etMoney.getText().toString().trim();
                String number = virtualKeyboardView.getValueList().get(position).get("name");
                amount += number;

                etMoney.setText(amount);
                Editable ea = etMoney.getText();
                // Moves the cursor to the end so the next appended key lands after the existing
                // digits.
                etMoney.setSelection(ea.length());
            } else {
                if (position == 9) {//点击小数点
                    // A point is added only after at least one character and only once, so ".5"
                    // and "1.2.3" cannot be typed from the keypad.
                    String amount = etMoney.getText().toString().trim();
                    //判断是否存在“.”

                    if (!amount.equals("") && !amount.contains("."))
                    {
                        amount += virtualKeyboardView.getValueList().get(position).get("name");

                        etMoney.setText(amount);
                        Editable ea = etMoney.getText();
                        etMoney.setSelection(ea.length());
                    }
                }
                if (position == 11) {//点击退格键

                    String amount = etMoney.getText().toString().trim();
                    // Guards the empty field, where substring(0, -1) would throw.
                    if (amount.length() > 0) {
                        amount = amount.substring(0, amount.length() - 1);
                        etMoney.setText(amount);
                        Editable ea = etMoney.getText();
                        etMoney.setSelection(ea.length());
                    }
                }
            }
        }
    };


    /**
     * 隐藏系统键盘
     */
    private void initKeyboard()
    {
        // The window mode keeps the system keyboard hidden on entry, and the reflective call below
        // turns off soft input on focus for the amount field, so only the custom keypad edits it.
        // If the method can't be found or invoked, the error is only printed.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        try {
            Class<EditText> cls = EditText.class;
            Method setShowSoftInputOnFocus;
            setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
            setShowSoftInputOnFocus.setAccessible(true);
            setShowSoftInputOnFocus.invoke(etMoney, false);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The keypad's back area slides it out and hides it; tapping the amount field, wired
        // below, slides it back in.
        virtualKeyboardView.getLayoutBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //收起键盘
                virtualKeyboardView.startAnimation(AnimationUtils.loadAnimation(WalletDetailActivity.this, R.anim.push_bottom_out));
                virtualKeyboardView.setVisibility(View.GONE);
            }
        });

        virtualKeyboardView.getGridView().setOnItemClickListener(onItemClickListener);//设置GridView的点击事件

        etMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                virtualKeyboardView.setFocusable(true);
                virtualKeyboardView.setFocusableInTouchMode(true);
                virtualKeyboardView.startAnimation(AnimationUtils.loadAnimation(WalletDetailActivity.this, R.anim.push_bottom_in));
                virtualKeyboardView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void inputFinish(String password) {
        // Sends the password and the unformatted amount. The anonymous callback is created inside
        // this activity, so HttpCallback's default constructor finds it as host and shows its
        // waiting dialog. Errors fall through to HttpCallback's default onFailure toast and leave
        // the screen open.
        CommonApi.getInstance().withdrawal( password, etMoney.getText().toString(), new HttpCallback<NoDataResponse>() {
            @Override
            public void onDataReturn(NoDataResponse result) {

                showToast("操作成功");
                // RESULT_OK tells the calling screen that the withdrawal request succeeded.
                setResult(RESULT_OK);
                finish();
            }
        });
    }



    @Override
    protected int getLayoutRes() {
        return R.layout.activity_walletdetail;
    }


}
