/*
 * Driver order screen with five tabs, each a DriverOrderListFragment fixed to one status string,
 * shown in a ViewPager and linked to the TabLayout. onInit sets the toolbar, builds the matching
 * title and fragment arrays, and installs an adapter that serves them by position.
 */
package com.galnovex.lmp.driver;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.galnovex.base.ToolbarFragment;
import com.galnovex.lmp.R;

public class PreviousDriverOrderFragment extends ToolbarFragment {
    private String mParam1;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    public static PreviousDriverOrderFragment newInstance() {
        PreviousDriverOrderFragment fragment = new PreviousDriverOrderFragment();
        return fragment;
    }

    @Override
    public void onInit(@Nullable final Bundle savedInstanceState) {
        toolbar.setTitle(getString(R.string.si_ji));
        toolbar.setShadowEnable(false);

        // Index-aligned with the fragments array below; getPageTitle and getItem use the same
        // position.
        final String[] titles = {
                getString(R.string.dai_jie_dan),
                getString(R.string.dai_zhuang_che),
                getString(R.string.dai_xie_che),
                getString(R.string.yi_wan_cheng),
                getString(R.string.yi_guan_bi)
        };

        // "40,50" puts two statuses in one tab and reaches the API as a single string.
        final DriverOrderListFragment[] fragments = {
                DriverOrderListFragment.newInstance("10"),
                DriverOrderListFragment.newInstance("20"),
                DriverOrderListFragment.newInstance("30"),
                DriverOrderListFragment.newInstance("40,50"),
                DriverOrderListFragment.newInstance("99")
        };

        // The child fragment manager makes each page's getParentFragment() return this fragment.
        // After recreation, FragmentPagerAdapter reuses fragments it already holds and calls
        // getItem only for missing pages.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getChildFragmentManager()) {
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
        // Builds one tab per adapter page, using the titles from getPageTitle.
        tablayout.setupWithViewPager(viewPager);

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_previous_driver_order;
    }
}
