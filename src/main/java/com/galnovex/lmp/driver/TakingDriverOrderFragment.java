/*
 * Hosts the order-taking list: a toolbar screen with the R.string.ling_dan title and its shadow
 * turned off, whose container receives a new DriverTakingOrderListFragment each time onInit runs.
 */
package com.galnovex.lmp.driver;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.galnovex.base.ToolbarFragment;
import com.galnovex.lmp.R;

public class TakingDriverOrderFragment extends ToolbarFragment {

    public static TakingDriverOrderFragment newInstance() {
        return new TakingDriverOrderFragment();
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        toolbar.setTitle(getString(R.string.ling_dan));
        toolbar.setShadowEnable(false);
        addFragment(R.id.fragment, new DriverTakingOrderListFragment());
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_fragment;
    }
}
