/*
 * Screen on route "/cargo/cp_order_list" with two tabs of CargoOrderListFragment pages, filtered
 * by status "10" and "90". Titles and pages are kept in two parallel arrays read by the same
 * position.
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

@Route(path = "/cargo/cp_order_list")
public class CheckPendingOrderListActivity extends ToolbarActivity {

    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_review_order_list;
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        toolbar.setShadowEnable(false);
        toolbar.setTitle("运单审核");
        toolbar.showLeft(true);

        // Index-aligned with fragments: position 0 pairs with status "10" and position 1 with
        // "90".
        final String[] mTitles = {"平台待审", "审核退回"};
        final Fragment[] fragments = {CargoOrderListFragment.newInstance("10"),
                                      CargoOrderListFragment.newInstance("90")};

        // Uses the activity's support fragment manager, since the pages belong directly to this
        // activity.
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
                return mTitles[position];
            }
        };

        viewPager.setAdapter(adapter);
        // Looks up the same id that is bound to the tablayout field, so it reaches the same view.
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tablayout);
        tabLayout.setupWithViewPager(viewPager, true);
    }
}
