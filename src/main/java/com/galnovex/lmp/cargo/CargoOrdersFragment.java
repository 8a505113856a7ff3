/*
 * Tabbed pager of the cargo owner's orders: five CargoOrderListFragmentGen2 pages, one per status
 * filter, with tab titles in the same order. The filter strings must match the case labels in that
 * fragment's onCreateView exactly, or every row falls back to the default layouts.
 */
package com.galnovex.lmp.cargo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.galnovex.base.ToolbarFragment;
import com.galnovex.lmp.R;
import com.galnovex.widget.ViewPager;

public class CargoOrdersFragment extends ToolbarFragment {

    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private FragmentPagerAdapter mAdapter;
    private String[] mTitles;

    public static CargoOrdersFragment newInstance() {
        return new CargoOrdersFragment();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_cargo_orders;
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        toolbar.setTitle("托运单");
        toolbar.setShadowEnable(false);

        // Parallel to fragments below: getPageTitle indexes mTitles by a position bounded by
        // fragments.length, so the arrays must stay the same length and order.
        mTitles = new String[]{getString(R.string.yi_xia_dan), getString(R.string.dai_yun_shu), getString(R.string.yun_shu_zhong), getString(R.string.yi_wan_cheng), getString(R.string.shen_he_tui_hui)};
        // Built once per onInit; getItem only hands these instances to the adapter, which calls it
        // when the child manager holds no fragment for that position.
        final Fragment[] fragments = {CargoOrderListFragmentGen2.newInstance("10"),
                                      CargoOrderListFragmentGen2.newInstance("20,22"),
                                      CargoOrderListFragmentGen2.newInstance("30"),
                                      CargoOrderListFragmentGen2.newInstance("40,50"),
                                      CargoOrderListFragmentGen2.newInstance("90,99")};

        // Uses the child fragment manager so the pages belong to this fragment rather than to the
        // hosting activity.
        mAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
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
        // The true argument makes the tabs rebuild whenever the adapter's data set changes.
        tabLayout.setupWithViewPager(viewPager, true);
    }
}
