/*
 * Pages four CarrierDriverOrderListFragment tabs for one order ID, filtered by the statuses "10",
 * "20", "30" and "40,50", with tab titles from string resources. The toolbar's right text opens
 * order details for the same ID. Without an ID extra the toolbar still appears, but no adapter or
 * tabs are set up.
 */
package com.galnovex.lmp.carrier;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galnovex.base.ToolbarActivity;
import com.galnovex.lmp.R;

@Route(path = "/carrier/driver_order_list")
public class CarrierDriverOrderListActivity extends ToolbarActivity {
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private String mID;
    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        toolbar.setTitle("承运单");
        toolbar.showLeft(true);
        toolbar.setShadowEnable(false);
        toolbar.setRightText("订单详情");
        // The listener reads mID when clicked, after it is assigned below; with no extra it passes
        // null.
        toolbar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity("/carrier/order_details", bundleForPair("ID", mID));
            }
        });
        mID = getIntent().getStringExtra("ID");
        if(mID!=null){
            // titles and fragments must match in order. getCount uses fragments.length, so a
            // shorter titles array would fail in getPageTitle.
            final String[] titles = new String[]{getString(R.string.dai_jie_dan), getString(R.string.dai_zhuang_che), getString(R.string.dai_xie_che), getString(R.string.yi_qian_shou)};
            final CarrierDriverOrderListFragment[] fragments = new CarrierDriverOrderListFragment[]{
                    CarrierDriverOrderListFragment.newInstance(mID, "10"),
                    CarrierDriverOrderListFragment.newInstance(mID, "20"),
                    CarrierDriverOrderListFragment.newInstance(mID, "30"),
                    CarrierDriverOrderListFragment.newInstance(mID, "40,50")};

            // FragmentPagerAdapter reattaches fragments its FragmentManager already holds and
            // calls getItem only for positions it has not created.
            FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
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
            viewPager.setAdapter(fragmentPagerAdapter);
            // Builds the tabs from getPageTitle, so it must come after setAdapter.
            tablayout.setupWithViewPager(viewPager);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_cargo_carrier_order_list;
    }
}
