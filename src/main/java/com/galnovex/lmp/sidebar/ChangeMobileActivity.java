/*
 * Shows the screen for changing the mobile number that receives SMS. It sets the toolbar title and
 * back button, then places a new ChangeMobileFragment into the R.id.fragment container of the
 * shared activity_fragment layout.
 */
package com.galnovex.lmp.sidebar;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galnovex.base.ToolbarActivity;
import com.galnovex.lmp.R;

@Route(path = "/user/change_mobile")
public class ChangeMobileActivity extends ToolbarActivity {
    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        toolbar.setTitle("更改接收短信手机号");
        toolbar.showLeft(true);

        addFragment(R.id.fragment, ChangeMobileFragment.newInstance());
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_fragment;
    }
}
