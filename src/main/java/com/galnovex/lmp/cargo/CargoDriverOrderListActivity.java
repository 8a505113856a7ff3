/*
 * Sets up the transport-order tabs for the "ID" passed in the intent. It builds four
 * CargoDriverOrderListFragment pages, one per status filter, in a ViewPager whose page titles feed
 * the TabLayout. Without an ID, the toolbar is set but no tabs or pages are created.
 */
package com.galnovex.lmp.cargo;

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
 * 运输单tab页面
 */
@Route(path = "/cargo/driver_order_list")
public class CargoDriverOrderListActivity extends ToolbarActivity {
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private String mID;

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        toolbar.setTitle("运输单");
        toolbar.showLeft(true);
        toolbar.setShadowEnable(false);

        mID = getIntent().getStringExtra("ID");
        if (mID != null) {
            // titles and fragments are parallel arrays: index i of one must match index i of the
            // other.
            final String[] titles = new String[]{
                    getString(R.string.dai_jie_dan),
                    getString(R.string.dai_zhuang_che),
                    getString(R.string.dai_xie_che),
                    getString(R.string.yi_qian_shou)
            };

            // Status filters per tab are "10", "20", "30" and the combined "40,50", the two
            // statuses the driver-order page treats alike.
            final CargoDriverOrderListFragment[] fragments = new CargoDriverOrderListFragment[]{
                    CargoDriverOrderListFragment.newInstance(mID, "10"),
                    CargoDriverOrderListFragment.newInstance(mID, "20"),
                    CargoDriverOrderListFragment.newInstance(mID, "30"),
                    CargoDriverOrderListFragment.newInstance(mID, "40,50")
            };
            // getItem returns pre-built instances; FragmentPagerAdapter calls it only for pages
            // the fragment manager does not already hold.
            FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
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
                    return titles[position];
                }
            };
            viewPager.setAdapter(adapter);
            // Tabs are created from the adapter's count and page titles.
            tablayout.setupWithViewPager(viewPager);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_cargo_carrier_order_list;
    }
}
