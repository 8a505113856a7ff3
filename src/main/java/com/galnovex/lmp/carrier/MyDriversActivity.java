/*
 * Shows the carrier's drivers in an embedded MyDriversFragment under a toolbar whose right button
 * opens the add-driver screen. That screen is started for a result, and an OK result makes the
 * list reload so a new driver appears.
 */
package com.galnovex.lmp.carrier;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galnovex.base.ToolbarActivity;
import com.galnovex.lmp.R;

@Route(path = "/carrier/my_drivers")
public class MyDriversActivity extends ToolbarActivity {
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_fragment;
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        toolbar.setTitle("我的司机");
        toolbar.showLeft(true);
        toolbar.showRight(true);
        toolbar.setRightText("添加司机");
        toolbar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opened by route path for a result, so onActivityResult runs when that screen
                // closes.
                startActivityForResult("/carrier/add_my_driver", REQUEST_ADD_DRIVER);
            }
        });
        myDriversFragment = MyDriversFragment.newInstance();
        addFragment(R.id.fragment, myDriversFragment);
    }

    private static final int REQUEST_ADD_DRIVER = 99;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any OK result refreshes, whatever the request code; cancelled returns leave the list as
        // it is.
        if (resultCode == RESULT_OK) {
            myDriversFragment.autoRefresh();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private MyDriversFragment myDriversFragment;
}
