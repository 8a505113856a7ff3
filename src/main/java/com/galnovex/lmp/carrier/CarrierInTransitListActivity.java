/*
 * Hosts a CarrierOrderListFragment filtered by status "30" in the activity_fragment container,
 * under a titled toolbar with a back button.
 */
package com.galnovex.lmp.carrier;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galnovex.base.ToolbarActivity;
import com.galnovex.lmp.R;

@Route(path = "/carrier/transit_list")
public class CarrierInTransitListActivity extends ToolbarActivity {

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        toolbar.setTitle("运输中");
        toolbar.showLeft(true);
        // The status string goes to the fragment unchanged; the server filters by it.
        addFragment(R.id.fragment, CarrierOrderListFragment.newInstance("30"));
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_fragment;
    }
}
