/*
 * Second step of a password reset. It takes the account and captcha from the starting Intent, has
 * the user type a new password twice, and sends all four values to CommonApi.resetPassword. One
 * TextWatcher listens to both fields and keeps the submit button enabled only while the first
 * entry has at least 8 characters and both entries match. On a returned response it shows the
 * server's message and calls ActivityManager.popToBottom.
 */
package com.galnovex.lmp.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galnovex.base.ActivityManager;
import com.galnovex.base.ToolbarActivity;
import com.galnovex.lmp.R;
import com.galnovex.lmp.api.CommonApi;
import com.galnovex.net.HttpCallback;
import com.galnovex.net.NoDataResponse;

/**
 * 重置密码第2步
 */

@Route(path = "/user/reset_pw_set_password")
public class ResetPasswordStep2 extends ToolbarActivity {
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.pw_confirm)
    EditText pwConfirm;
    @BindView(R.id.submit)
    Button submit;
    private String mAccount;
    private String mCaptcha;

    /**
     * 校验密码和确认密码
     */
    private TextWatcher mTW = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after every edit to either field and reads both fields, not just the edited
            // one. For example, "abcdefgh" typed in both enables the button, while "abcdefg" (7
            // characters) or two different strings disables it.
            submit.setEnabled(password.getText().length() >= 8
                    && password.getText().toString().equals(pwConfirm.getText().toString()));
        }
    };

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_reset_pw_step2;
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        Intent intent = getIntent();
        // These extras are read once and passed unchanged to resetPassword; an extra the caller
        // did not put arrives as null.
        mAccount = intent.getStringExtra("account");
        mCaptcha = intent.getStringExtra("captcha");
        toolbar.setTitle("重置密码");
        toolbar.showLeft(true);
        // The same watcher is attached to both fields, so editing the confirmation also re-checks
        // the button.
        password.addTextChangedListener(mTW);
        pwConfirm.addTextChangedListener(mTW);
    }

    @OnClick(R.id.submit)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit:
                // Both entries are sent, and they match whenever the button could be tapped. Only
                // onDataReturn is overridden in this callback.
                CommonApi.getInstance().resetPassword(mAccount, mCaptcha, password.getText().toString(),
                        pwConfirm.getText().toString(),
                        new HttpCallback<NoDataResponse>() {
                    @Override
                    public void onDataReturn(NoDataResponse data) {
                        showToast(data.msg);
                        ActivityManager.getInstance().popToBottom();
                    }
                });
                break;
            default:
                break;
        }
    }
}
