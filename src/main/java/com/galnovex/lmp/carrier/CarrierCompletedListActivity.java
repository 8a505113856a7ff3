/*
 * Hosts a CarrierOrderListFragment filtered by the status list "40,50" in the activity_fragment
 * container, under a titled toolbar with a back button.
 */
package com.galnovex.lmp.carrier;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galnovex.base.ToolbarActivity;
import com.galnovex.lmp.R;

@Route(path = "/carrier/completed_list")
public class CarrierCompletedListActivity extends ToolbarActivity {

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        toolbar.setTitle("已完成");
        toolbar.showLeft(true);
        // The comma-separated statuses go to the fragment unchanged as one string.
        addFragment(R.id.fragment, CarrierOrderListFragment.newInstance("40,50"));

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_fragment;
    }
}
