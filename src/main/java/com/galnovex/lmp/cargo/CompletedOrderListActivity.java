/*
 * Screen on route "/cargo/completed_order_list" that hosts one CargoOrderListFragment filtered by
 * "40,50" inside the container R.id.fragment of activity_fragment.
 */
package com.galnovex.lmp.cargo;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galnovex.base.ToolbarActivity;
import com.galnovex.lmp.R;

@Route(path = "/cargo/completed_order_list")
public class CompletedOrderListActivity extends ToolbarActivity {
    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        toolbar.setTitle("已完成");
        toolbar.showLeft(true);

        // The filter is the same comma-joined string the pager tab uses, so this screen shows the
        // same set of orders.
        addFragment(R.id.fragment, CargoOrderListFragment.newInstance("40,50"));
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_fragment;
    }
}
