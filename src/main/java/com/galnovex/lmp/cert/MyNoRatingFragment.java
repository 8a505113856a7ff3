/*
 * The certification screen shows this fixed layout in its middle area whenever the status offers
 * no rating. It takes no arguments, and onInit does nothing.
 */
package com.galnovex.lmp.cert;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.galnovex.base.BaseFragment;
import com.galnovex.lmp.R;

public class MyNoRatingFragment extends BaseFragment {

    public static MyNoRatingFragment newInstance() {
        MyNoRatingFragment fragment = new MyNoRatingFragment();
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_my_no_rating;
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {

    }

}
