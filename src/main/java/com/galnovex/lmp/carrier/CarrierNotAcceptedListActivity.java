/*
 * Hosts a CarrierOrderListFragment filtered by status "10" in the activity_fragment container,
 * under a titled toolbar with a back button.
 */
package com.galnovex.lmp.carrier;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galnovex.base.ToolbarActivity;
import com.galnovex.lmp.R;

@Route(path = "/carrier/not_accepted_list")
public class CarrierNotAcceptedListActivity extends ToolbarActivity{

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        toolbar.setTitle("待生效");
        toolbar.showLeft(true);
        // Same single-fragment pattern as the other list screens; only the status string and the
        // title differ.
        addFragment(R.id.fragment, CarrierOrderListFragment.newInstance("10"));
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_fragment;
    }
}
