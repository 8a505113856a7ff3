/*
 * Screen on route "/cargo/dispatching_order_list" that hosts one CargoOrderListFragment filtered
 * by "20,22" inside the R.id.fragment container of the shared activity_fragment layout.
 */
package com.galnovex.lmp.cargo;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galnovex.base.ToolbarActivity;
import com.galnovex.lmp.R;

@Route(path = "/cargo/dispatching_order_list")
public class DispatchingOrderListActivity extends ToolbarActivity {
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_fragment;
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        toolbar.setTitle("待运输");
        toolbar.showLeft(true);

        // Added in onInit, so the list is attached each time the activity builds its view.
        addFragment(R.id.fragment, CargoOrderListFragment.newInstance("20,22"));
    }
}
