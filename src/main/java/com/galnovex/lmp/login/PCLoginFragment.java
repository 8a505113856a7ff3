/*
 * A phone and captcha form whose two network steps are protected hooks: requestCaptcha and submit
 * default to the login calls, and subclasses replace them while keeping the validation and
 * countdown in onClick. The host activity, if it implements the listener, is captured on attach
 * and released on detach, and a successful login reports type, number and session id to it.
 */
package com.galnovex.lmp.login;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galnovex.base.BaseFragment;
import com.galnovex.lmp.R;
import com.galnovex.lmp.api.CommonApi;
import com.galnovex.net.BaseResponse;
import com.galnovex.net.HttpCallback;
import com.galnovex.net.NoDataResponse;

/**
 * Login with an 11-digit phone and the captcha the server sends to it; the form serves other proofs
 * by phone and captcha through requestCaptcha and submit.
 */
public class PCLoginFragment extends BaseFragment implements View.OnClickListener {
    private EditText phone;
    private EditText captcha;
    private TextView getCaptcha;
    /**
     * Created in onInit around the captcha button and stopped in onDestroyView, so no tick runs
     * after the view is gone.
     */
    private GetCaptchaRunnable mRunnable;
    private OnFragmentInteractionListener mListener;

    public static PCLoginFragment newInstance() {
        return new PCLoginFragment();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_pc_login;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host without the interface is allowed; submit then finishes without reporting.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        phone = findViewById(R.id.phone);
        captcha = findViewById(R.id.captcha);
        getCaptcha = findViewById(R.id.get_captcha);
        mRunnable = new GetCaptchaRunnable(getCaptcha);
        getCaptcha.setOnClickListener(this);
        findViewById(R.id.submit).setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        mRunnable.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        // Both buttons need the number, so the length check runs first for either one; only the
        // length is checked, not the characters.
        final String number = phone.getText().toString().trim();
        if (number.length() != 11) {
            showToast("请输入11位手机号");
            return;
        }
        if (v.getId() == R.id.get_captcha) {
            if (mRunnable.isRunning()) {
                return;
            }
            // Disabled at once so a second tap cannot send another request while this one is
            // pending; success hands the button to the countdown and failure enables it again.
            getCaptcha.setEnabled(false);
            requestCaptcha(number, new HttpCallback<NoDataResponse>() {
                @Override
                public void onDataReturn(NoDataResponse response) {
                    mRunnable.start();
                }

                @Override
                public void onFailure(int code, String msg) {
                    // super keeps HttpCallback's default failure handling before the button is
                    // released.
                    super.onFailure(code, msg);
                    getCaptcha.setEnabled(true);
                }
            });
        } else if (captcha.length() == 0) {
            showToast("请输入验证码");
        } else {
            submit(number, captcha.getText().toString().trim());
        }
    }

    /**
     * Hook for subclasses; the default asks for a login captcha.
     */
    protected void requestCaptcha(String number, HttpCallback<NoDataResponse> callback) {
        CommonApi.getInstance().requestLoginCaptcha(number, callback);
    }

    /**
     * number is final so the anonymous callback can use it; the response data is reported as the
     * session id with type "PC".
     */
    protected void submit(final String number, String code) {
        CommonApi.getInstance().loginPC(number, code, new HttpCallback<BaseResponse<String>>() {
            @Override
            public void onDataReturn(BaseResponse<String> response) {
                // Covers a fragment that detached before the reply, or a host without the
                // interface.
                if (mListener != null) {
                    mListener.onLogin("PC", number, response.data);
                }
            }
        });
    }

    /**
     * Implemented by the hosting activity; LoginActivity's onLogin takes these three values.
     */
    public interface OnFragmentInteractionListener {
        void onLogin(String loginType, String loginAccount, String sid);
    }
}
