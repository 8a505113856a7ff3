/*
 * Hosts the registration flow, with the role chosen by the TYPE extra, and implements both
 * fragment listener interfaces. It starts by showing RegStep1Fragment. onNext verifies the
 * captcha, then signs up using the phone as the account too. onSignup signs up with a separate
 * account and the phone stored by onNext. Either success posts a LoginEvent, opens the
 * wallet-password screen and finishes this activity.
 */
package com.galnovex.lmp.login;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galnovex.base.ToolbarActivity;
import com.galnovex.event.LoginEvent;
import com.galnovex.lmp.R;
import com.galnovex.lmp.api.CommonApi;
import com.galnovex.net.BaseResponse;
import com.galnovex.net.HttpCallback;
import com.galnovex.net.NoDataResponse;

@Route(path = "/user/register")
public class RegisterActivity extends ToolbarActivity implements
        RegStep1Fragment.OnFragmentInteractionListener,
        RegStep2Fragment.OnFragmentInteractionListener {

    /**
     * Role code sent with sign-up; it stays null if TYPE is not 1, 2 or 3.
     */
    private String mRoleCode;
    private int mType;
    private String mPhone;
    private String mCaptcha;
    private String mPassword;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_fragment;
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        // Defaults to 0 when the extra is missing, which matches no case, so the title stays empty
        // and mRoleCode stays null.
        mType = getIntent().getIntExtra("TYPE", 0);
        String title = "";
        switch (mType) {
            case 1:
                title = "注册" + getString(R.string.tuo_yun_ren);
                mRoleCode = "10";
                break;
            case 2:
                title = "注册" + getString(R.string.cheng_yun_shang);
                mRoleCode = "20";
                break;
            case 3:
                title = "注册" + getString(R.string.si_ji);
                mRoleCode = "30";
                break;
        }
        toolbar.setTitle(title);
        toolbar.showLeft(true);
        this.addFragment(R.id.fragment, RegStep1Fragment.newInstance());
    }

    @Override
    public void onNext(final String phone, String captcha, final String password) {
        // Kept in fields because the nested callbacks and a later onSignup read them.
        mPhone = phone;
        mCaptcha = captcha;
        mPassword = password;
        CommonApi.getInstance().verifyCaptcha(mPhone, mCaptcha, new HttpCallback<NoDataResponse>() {
            @Override
            public void onDataReturn(NoDataResponse response) {
                // Runs only after captcha verification succeeds, and passes mPhone as both the
                // phone and the account argument.
                CommonApi.getInstance().singup(mRoleCode, mPhone, mPhone, mPassword, new HttpCallback<BaseResponse<String>>() {
                    @Override
                    public void onDataReturn(BaseResponse<String> response) {
                        // The string data returned by sign-up goes into the event together with
                        // the phone.
                        postEvent(new LoginEvent("AP", mPhone, response.data));
                        Bundle b = new Bundle();
                        // TYPE is forwarded (through setting the wallet password) so the main screen
                        // knows which role just registered.
                        b.putInt("TYPE",mType);
                        startActivity("/user/setwalletpw", b);
                        RegisterActivity.this.finish();
                    }
                });
            }
        });
    }

    @Override
    public void onSignup(final String account, String password) {
        // Relies on mPhone set by an earlier onNext; if onNext never ran it is null.
        CommonApi.getInstance().singup(mRoleCode, mPhone, account, password, new HttpCallback<BaseResponse<String>>() {
            @Override
            public void onDataReturn(BaseResponse<String> response) {
                postEvent(new LoginEvent("AP", account, response.data));
                Bundle b = new Bundle();
                b.putInt("TYPE",mType);
                startActivity("/user/setwalletpw", b);
                RegisterActivity.this.finish();
            }
        });
    }
}
