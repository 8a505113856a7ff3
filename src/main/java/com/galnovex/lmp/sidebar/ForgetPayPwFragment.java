/*
 * Reuses the phone and captcha form with its validation and countdown, but sends a general captcha
 * request and verifies the code instead of logging in; a verified code moves on to setting the new
 * password.
 */
package com.galnovex.lmp.sidebar;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Button;

import com.galnovex.lmp.R;
import com.galnovex.lmp.api.CommonApi;
import com.galnovex.lmp.login.PCLoginFragment;
import com.galnovex.net.HttpCallback;
import com.galnovex.net.NoDataResponse;

/**
 * A forgotten pay password: the captcha sent to the account's phone proves the owner, then the new
 * password is set on /user/change_pay_pw in its "forget" mode.
 */
public class ForgetPayPwFragment extends PCLoginFragment {

    public static ForgetPayPwFragment newInstance() {
        return new ForgetPayPwFragment();
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        // super first, because it looks up the submit button and sets its listener, so only the
        // label changes here.
        super.onInit(savedInstanceState);
        ((Button) findViewById(R.id.submit)).setText("下一步");
    }

    @Override
    protected void requestCaptcha(String number, HttpCallback<NoDataResponse> callback) {
        CommonApi.getInstance().requestCaptcha(number, callback);
    }

    @Override
    protected void submit(String number, final String code) {
        CommonApi.getInstance().verifyCaptcha(number, code, new HttpCallback<NoDataResponse>() {
            @Override
            public void onDataReturn(NoDataResponse response) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", ChangePayPwActivity.FORGET_PAY_PW);
                // The verified code is passed on together with the forget mode.
                bundle.putString("captcha", code);
                startActivity("/user/change_pay_pw", bundle);
                // Closes the host activity, so Back from the password screen skips the captcha
                // step.
                getActivity().finish();
            }
        });
    }
}
