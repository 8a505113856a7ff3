/*
 * Either forwards a stored session or shows two login forms, only one visible at a time. Both
 * paths end in onLogin, which the phone fragment reaches through its listener interface: it posts
 * a LoginEvent with the type, account and session id, then opens the main screen and finishes so
 * this screen leaves the back stack.
 */
package com.galnovex.lmp.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galnovex.base.BaseActivity;
import com.galnovex.event.LoginEvent;
import com.galnovex.lmp.R;
import com.galnovex.lmp.api.CommonApi;
import com.galnovex.model.TokenModel;
import com.galnovex.net.BaseResponse;
import com.galnovex.net.HttpCallback;

/**
 * The launcher: log in with account and password, or with phone and captcha (PCLoginFragment);
 * links to registration and to resetting the password. A kept session goes straight to the main
 * screen.
 */
@Route(path = "/user/login")
public class LoginActivity extends BaseActivity implements PCLoginFragment.OnFragmentInteractionListener, View.OnClickListener {
    private EditText account;
    private EditText password;
    private View frameAccount;
    private View framePhone;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_login;
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        // Checked before any view lookup, and the early return skips all setup, so no field is
        // assigned on this path.
        if (TokenModel.getInstance().hasToken()) {
            startActivity("/main/main");
            finish();
            return;
        }
        account = findViewById(R.id.account);
        password = findViewById(R.id.password);
        frameAccount = findViewById(R.id.frame_account);
        framePhone = findViewById(R.id.fragment);
        // Prefills the account field from TokenModel.
        account.setText(TokenModel.getInstance().getLoginAccount());
        for (int id : new int[] {R.id.submit, R.id.login_account, R.id.login_phone, R.id.register, R.id.reset_pw}) {
            findViewById(id).setOnClickListener(this);
        }
        // The account tab starts selected; onClick keeps the two tab states opposite from then on.
        findViewById(R.id.login_account).setSelected(true);
        // After a recreate the fragment manager restores the phone fragment itself, and adding it
        // again would stack a second copy.
        if (savedInstanceState == null) {
            addFragment(R.id.fragment, PCLoginFragment.newInstance());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                String name = account.getText().toString().trim();
                String pw = password.getText().toString();
                // Only the account is trimmed, and the password is sent exactly as typed; either
                // one being empty stops before any request.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(pw)) {
                    showToast("请输入账号和密码");
                    return;
                }
                CommonApi.getInstance().login(name, pw, new HttpCallback<BaseResponse<String>>() {
                    @Override
                    public void onDataReturn(BaseResponse<String> response) {
                        // name is taken from the click, and the response data is passed on as the
                        // session id.
                        onLogin("AP", name, response.data);
                    }
                });
                break;
            case R.id.login_account:
            case R.id.login_phone:
                // One branch serves both tabs: byPhone shows one frame, hides the other and flips
                // the selected states.
                boolean byPhone = v.getId() == R.id.login_phone;
                frameAccount.setVisibility(byPhone ? View.GONE : View.VISIBLE);
                framePhone.setVisibility(byPhone ? View.VISIBLE : View.GONE);
                findViewById(R.id.login_account).setSelected(!byPhone);
                findViewById(R.id.login_phone).setSelected(byPhone);
                break;
            case R.id.register:
                startActivity("/user/role");
                break;
            case R.id.reset_pw:
                // Passes the typed account along, trimmed, even when it is empty.
                startActivity("/user/reset_pw_verify_captcha", bundleForPair("account", account.getText().toString().trim()));
                break;
        }
    }

    @Override
    public void onLogin(String loginType, String loginAccount, String sid) {
        postEvent(new LoginEvent(loginType, loginAccount, sid));
        startActivity("/main/main");
        finish();
    }
}
