/*
 * First step of password reset: the screen is prefilled with the account from the intent, requests
 * a reset captcha and verifies the code the user types. A GetCaptchaRunnable tied to the captcha
 * button handles the resend countdown, and its isRunning() gate stops a second request. Submit is
 * enabled only for a 6-character captcha. On successful verification, the account and captcha go
 * on to the set-password screen. onDestroy notifies the runnable before the activity is torn down.
 */
package com.galnovex.lmp.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galnovex.base.BaseActivity;
import com.galnovex.base.ToolbarActivity;
import com.galnovex.lmp.R;
import com.galnovex.lmp.api.CommonApi;
import com.galnovex.net.HttpCallback;
import com.galnovex.net.NoDataResponse;

@Route(path = "/user/reset_pw_verify_captcha")
public class ResetPasswordStep1 extends ToolbarActivity {

    @BindView(R.id.account)
    EditText account;

    @BindView(R.id.captcha)
    EditText captcha;

    @BindView(R.id.get_captcha)
    TextView getCaptcha;

    @BindView(R.id.submit)
    Button submit;

    /**
     * Created in onInit once getCaptcha is bound; used by getCaptcha() and onDestroy().
     */
    private GetCaptchaRunnable mRunnable;
    private String mAccount;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_reset_pw_step1;
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        // A missing extra yields null, which leaves the account field empty.
        mAccount = this.getIntent().getStringExtra("account");
        toolbar.setTitle("重置密码");
        toolbar.showLeft(true);
        this.account.setText(mAccount);
        this.mRunnable = new GetCaptchaRunnable(getCaptcha);
        this.captcha.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Exactly 6 characters: both 5 and 7 disable submit.
                submit.setEnabled(s.length() == 6);
            }
        });
    }

    @OnClick({R.id.get_captcha, R.id.submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.get_captcha:
                getCaptcha();
                break;
            case R.id.submit:
                // Sends the current account field text, which may differ from the intent extra if
                // the user edited it.
                CommonApi.getInstance().verifyResetPwCaptcha(account.getText().toString(), captcha.getText().toString(), new HttpCallback<NoDataResponse>() {
                    @Override
                    public void onDataReturn(NoDataResponse response) {
                        // Both account and captcha are passed on so the next screen receives them
                        // along with the route.
                        Bundle bundle = BaseActivity.bundleForPair("account",account.getText().toString());
                        bundle.putString("captcha",captcha.getText().toString());
                        startActivity("/user/reset_pw_set_password",bundle);
                    }
                });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Called before super.onDestroy() so the runnable is notified while the activity is still
        // intact.
        this.mRunnable.onDestroy();
        super.onDestroy();
    }

    private void getCaptcha() {
        // Requires at least 4 account characters and no active countdown; otherwise the tap is
        // ignored.
        if (!mRunnable.isRunning() && account.getText().length() >= 4) {
            getCaptcha.setEnabled(false);
            CommonApi.getInstance().requestResetPwCaptcha(account.getText().toString(), new HttpCallback<NoDataResponse>() {
                @Override
                public void onFailure(int code, String msg) {
                    super.onFailure(code, msg);
                    getCaptcha.setEnabled(true);
                }

                @Override
                public void onDataReturn(NoDataResponse response) {
                    // The countdown starts once the captcha is sent; a failed request leaves the button enabled.
                    mRunnable.start();
                }
            });
        }
    }
}
