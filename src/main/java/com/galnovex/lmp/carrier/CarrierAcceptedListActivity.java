/*
 * Hosts CarrierOrderListFragment under a "待调度" title with back navigation, filtered by the
 * comma-separated statuses "20,22". These are the same two status codes CarrierAcceptedActivity
 * distinguishes.
 */
package com.galnovex.lmp.carrier;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galnovex.base.ToolbarActivity;
import com.galnovex.lmp.R;

// 承运商进度列表
@Route(path = "/carrier/acceptedlist")
public class CarrierAcceptedListActivity extends ToolbarActivity {

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        toolbar.setTitle("待调度");
        toolbar.showLeft(true);

        addFragment(R.id.fragment, CarrierOrderListFragment.newInstance("20,22"));
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_fragment;
    }
}
