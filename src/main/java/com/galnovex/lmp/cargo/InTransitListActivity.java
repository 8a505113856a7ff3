/*
 * Opens a toolbar screen at route "/cargo/transit_list" that hosts an order list fragment.
 */
package com.galnovex.lmp.cargo;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galnovex.base.ToolbarActivity;
import com.galnovex.lmp.R;

@Route(path = "/cargo/transit_list")
public class InTransitListActivity extends ToolbarActivity{

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_fragment;
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        toolbar.setTitle("运输中");
        toolbar.showLeft(true);
        // The fragment fills the R.id.fragment container and is created with the fixed argument
        // "30".
        addFragment(R.id.fragment, CargoOrderListFragment.newInstance("30"));
    }
}
