/*
 * Hosts two tabs of PendingOrderListFragment in a ViewPager, one loaded with status "10" and one
 * with "20", with a TabLayout as the tab strip. Tab titles come from string resources in the same
 * order as the fragments, so index 0 pairs the first title with the status "10" list.
 */
package com.galnovex.lmp.carrier;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galnovex.base.ToolbarActivity;
import com.galnovex.lmp.R;

/**
 * 待生效订单Activity
 */
@Route(path = "/carrier/pending_order_list")
public class CarrierPendingOrderListActivity extends ToolbarActivity {


    private String[] mTitles;

    private FragmentPagerAdapter mAdapter;

    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_carrier_pending_order_list;
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        toolbar.setTitle("待生效");
        toolbar.showLeft(true);
        toolbar.setShadowEnable(false);

        // Must keep the same length and order as the fragments array, since getPageTitle indexes
        // it with the page position.
        mTitles = new String[]{getString(R.string.jing_jia_zhong), getString(R.string.jing_jia_li_shi)};

        // Both fragments are built once per onInit and returned as they are by getItem, so the
        // adapter never builds a new one for a position.
        final Fragment[] fragments = new Fragment[]{PendingOrderListFragment.newInstance("10"), PendingOrderListFragment.newInstance("20")};
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles[position];
            }
        };
        viewPager.setAdapter(mAdapter);

        ((TabLayout) findViewById(R.id.tablayout)).setupWithViewPager(viewPager, true);
    }
}
