/*
 * Hosts MyVehiclesFragment under a toolbar whose right button opens the add-vehicle screen for a
 * result. When a child screen returns RESULT_OK, the list reloads.
 */
package com.galnovex.lmp.carrier;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galnovex.base.ToolbarActivity;
import com.galnovex.lmp.R;

@Route(path = "/carrier/my_vehicles")
public class MyVehiclesActivity extends ToolbarActivity {

    private MyVehiclesFragment myVehiclesFragment;

    @Override
    public void onInit(@Nullable Bundle instance) {
        toolbar.setTitle("我的车辆");
        toolbar.showLeft(true);

        toolbar.showRight(true);
        toolbar.setRightText("添加车辆");
        toolbar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 99 is the same one the fragment uses when a row is tapped;
                // onActivityResult below does not check it.
                MyVehiclesActivity.this.startActivityForResult("/carrier/add_my_vehicle", 99);
            }
        });

        myVehiclesFragment = MyVehiclesFragment.newInstance();
        addFragment(R.id.fragment, myVehiclesFragment);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // Reloads on any successful result, so a vehicle just added or changed appears in the
            // list.
            myVehiclesFragment.autoRefresh();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_fragment;
    }
}
