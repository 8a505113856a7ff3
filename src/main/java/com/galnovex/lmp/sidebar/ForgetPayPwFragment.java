package com.galnovex.lmp.sidebar;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galnovex.base.BaseFragment;
import com.galnovex.lmp.R;
import com.galnovex.lmp.api.CommonApi;
import com.galnovex.lmp.login.GetCaptchaRunnable;
import com.galnovex.net.HttpCallback;
import com.galnovex.net.NoDataResponse;

/**
 * A forgotten pay password: the captcha sent to the account's phone proves the owner, then the new
 * password is set on /user/change_pay_pw in its "forget" mode.
 */
public class ForgetPayPwFragment extends BaseFragment implements View.OnClickListener {
    private EditText phone;
    private EditText captcha;
    private TextView getCaptcha;
    private GetCaptchaRunnable mRunnable;

    public static ForgetPayPwFragment newInstance() {
        return new ForgetPayPwFragment();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_pc_login;
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        phone = findViewById(R.id.phone);
        captcha = findViewById(R.id.captcha);
        getCaptcha = findViewById(R.id.get_captcha);
        mRunnable = new GetCaptchaRunnable(getCaptcha);
        getCaptcha.setOnClickListener(this);
        Button submit = findViewById(R.id.submit);
        submit.setText("下一步");
        submit.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        mRunnable.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        final String number = phone.getText().toString().trim();
        if (number.length() != 11) {
            showToast("请输入11位手机号");
        } else if (v.getId() == R.id.get_captcha) {
            if (!mRunnable.isRunning()) {
                CommonApi.getInstance().requestCaptcha(number, new HttpCallback<NoDataResponse>() {
                    @Override
                    public void onDataReturn(NoDataResponse response) {
                        mRunnable.start();
                    }
                });
            }
        } else {
            final String code = captcha.getText().toString().trim();
            CommonApi.getInstance().verifyCaptcha(number, code, new HttpCallback<NoDataResponse>() {
                @Override
                public void onDataReturn(NoDataResponse response) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", ChangePayPwActivity.FORGET_PAY_PW);
                    bundle.putString("captcha", code);
                    startActivity("/user/change_pay_pw", bundle);
                    getActivity().finish();
                }
            });
        }
    }
}
