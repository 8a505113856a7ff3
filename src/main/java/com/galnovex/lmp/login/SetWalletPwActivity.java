package com.galnovex.lmp.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jungly.gridpasswordview.GridPasswordView;
import com.galnovex.base.ActivityManager;
import com.galnovex.base.ToolbarActivity;
import com.galnovex.lmp.R;
import com.galnovex.lmp.api.CommonApi;
import com.galnovex.net.HttpCallback;
import com.galnovex.net.NoDataResponse;

@Route(path = "/user/setwalletpw")
public class SetWalletPwActivity extends ToolbarActivity {
    @BindView(R.id.pw1)
    GridPasswordView pw1;
    @BindView(R.id.pw2)
    GridPasswordView pw2;
    @BindView(R.id.submit)
    Button submit;


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_set_wallet_pw;
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        toolbar.setTitle("设置钱包密码");
        // The "skip" action in the toolbar leads to the same place as submit.
        toolbar.setRightText("跳过");
        toolbar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoMain();
            }
        });
    }

    @OnClick(R.id.submit)
    public void onClick() {
        // The password typed twice becomes the wallet's payment password, then the main screen opens.
        String pw = pw1.getText().toString();
        if (pw.length() < 6) {
            showToast("请输入完整密码");
            return;
        }
        if (!pw.equals(pw2.getText().toString())) {
            showToast("两次输入不一致");
            return;
        }
        CommonApi.getInstance().changePayPassword("", pw, "", new HttpCallback<NoDataResponse>() {
            @Override
            public void onDataReturn(NoDataResponse response) {
                gotoMain();
            }
        });
    }

    private void gotoMain() {
        // The main screen is started before the tracked activities are cleared, so the app still
        // has a screen when the stack is emptied. It gets the role ("TYPE") that sign-up passed on.
        startActivity("/main/main", getIntent().getExtras());
        ActivityManager.getInstance().clear();
    }
}
