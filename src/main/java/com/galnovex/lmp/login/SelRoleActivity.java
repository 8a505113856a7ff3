/*
 * Role picker. Each of three cards opens the "/user/register" route with an int "TYPE" in the
 * extras: 1 for sel_cargo, 2 for sel_carrier, 3 for sel_driver.
 */
package com.galnovex.lmp.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galnovex.base.ToolbarActivity;
import com.galnovex.lmp.R;

@Route(path = "/user/role")
public class SelRoleActivity extends ToolbarActivity {
    @BindView(R.id.sel_cargo)
    CardView selCargo;
    @BindView(R.id.sel_carrier)
    CardView selCarrier;
    @BindView(R.id.sel_driver)
    CardView selDriver;


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_sel_role;
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        toolbar.setTitle("选择角色");
        toolbar.showLeft(true);
    }

    @OnClick({R.id.sel_cargo, R.id.sel_carrier, R.id.sel_driver})
    public void onClick(View view) {
        // A new Bundle is built on every tap, so a TYPE from an earlier tap is never carried over.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.sel_cargo:
                bundle.putInt("TYPE", 1);
                break;
            case R.id.sel_carrier:
                bundle.putInt("TYPE", 2);
                break;
            case R.id.sel_driver:
                bundle.putInt("TYPE", 3);
                break;
            // An id outside the three cards still reaches startActivity, but with a bundle that
            // has no "TYPE".
            default:
                break;
        }
        // All three cards share this one call and differ only in the TYPE value put above.
        startActivity("/user/register", bundle);
    }
}
