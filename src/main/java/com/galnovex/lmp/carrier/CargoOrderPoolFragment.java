/*
 * Cargo pool screen with two tabs, "抢单" and "竞价". Each tab is a CarrierCargoOrderListFragment
 * created for its DistMode and shown in a ViewPager linked to the TabLayout. The titles, counts,
 * modes and fragments are parallel arrays indexed by page position, so they must stay the same
 * length and order.
 */
package com.galnovex.lmp.carrier;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.galnovex.base.ToolbarFragment;
import com.galnovex.lmp.R;
import com.galnovex.lmp.global.Constant;

public class CargoOrderPoolFragment extends ToolbarFragment {

    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private FragmentPagerAdapter mAdapter;
    /**
     * Parallel to mTitles; every entry starts as an empty string, so each tab title is the name
     * followed by a space until a count is filled in.
     */
    private String[] mCounts;
    private String[] mTitles;
    private Constant.DistMode[] tags;

    public static CargoOrderPoolFragment newInstance() {
        return new CargoOrderPoolFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_cargo_order_pool;
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        toolbar.setTitle(getString(R.string.huo_yuan_da_ting));
        toolbar.setShadowEnable(false);

        mTitles = new String[]{getString(R.string.qiang_dan), getString(R.string.jing_jia)};
        mCounts = new String[mTitles.length];
        for (int i = 0; i < mTitles.length; i++) {
            mCounts[i] = "";
        }
        tags = new Constant.DistMode[]{
                Constant.DistMode.GrabSingle,
                Constant.DistMode.Bidding,
        };
        // The two fragment instances are created once per onInit and handed out by position, so
        // getItem always returns the same instance for a page.
        final Fragment[] fragments = new Fragment[]{
                CarrierCargoOrderListFragment.newInstance(tags[0]),
                CarrierCargoOrderListFragment.newInstance(tags[1]),
        };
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
                // For example, position 0 with an empty count gives the 抢单 string followed by a
                // single space.
                return mTitles[position] + " " + mCounts[position];
            }
        };
        viewPager.setAdapter(mAdapter);
        TabLayout tabs = (TabLayout) findViewById(R.id.tablayout);
        // Passing true lets the tabs refresh their titles when the adapter's data changes.
        tabs.setupWithViewPager(viewPager, true);
    }
}
