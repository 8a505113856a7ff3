/*
 * Shows the account-security screen on the /user/account_safety route, with two entries that lead
 * to the pay-password change and forgotten-password screens. AccountSafetyActivity_ViewBinding
 * routes taps to onClick. The change entry first asks CommonApi whether the wallet is settled and
 * navigates only once that answer arrives; the forgot entry navigates at once.
 */
package com.galnovex.lmp.sidebar;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galnovex.base.ToolbarActivity;
import com.galnovex.lmp.R;
import com.galnovex.lmp.api.CommonApi;
import com.galnovex.net.BaseResponse;
import com.galnovex.net.HttpCallback;

@Route(path = "/user/account_safety")
public class AccountSafetyActivity extends ToolbarActivity {

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        toolbar.setTitle("账户安全");
        toolbar.showLeft(true);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_account_safety;
    }

    @OnClick({R.id.changePW, R.id.forgetPW})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.changePW:
                CommonApi.getInstance().getIfWalletSettled(new HttpCallback<BaseResponse<String>>() {
                    @Override
                    public void onDataReturn(BaseResponse<String> response) {
                        Bundle bundle = new Bundle();
                        // Only a response whose data is exactly "0" puts type 2 in the bundle. A
                        // null response, null data or any other value opens the change screen with
                        // an empty bundle.
                        if (response != null && response.data != null && response.data.equals("0")) {
                            bundle.putInt("type", 2);
                        }
                        startActivity("/user/change_pay_pw", bundle);
                    }
                });

                break;
            case R.id.forgetPW:
                startActivity("/user/forget_pay_pw");
                break;
        }
    }
}
