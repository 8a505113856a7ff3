/*
 * Lists carrier orders for the intent's "ID" in four tabs. Each tab is a
 * CargoCarrierOrderListFragment given that ID and a status filter: "10", "20,22", "30" or "40,50".
 * A FragmentPagerAdapter serves the fragments and their titles to the ViewPager, and the TabLayout
 * builds its tabs from that pager.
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

@Route(path = "/cargo/carrier_order_list")
public class CargoCarrierOrderListActivity extends ToolbarActivity {
  @BindView(R.id.view_pager) ViewPager viewPager;
  @BindView(R.id.tablayout) TabLayout tablayout;
  private String mID;

  @Override
  public void onInit(@Nullable Bundle savedInstanceState) {
    toolbar.setTitle("承运单");
    toolbar.showLeft(true);
    toolbar.setShadowEnable(false);

    mID = getIntent().getStringExtra("ID");
    // Without an "ID" extra no adapter is set, so the pager and the tabs stay empty.
    if (mID != null) {
      // titles and fragments are parallel arrays: index i of one labels index i of the other. They
      // must keep the same length and order, or getPageTitle mislabels a page or goes out of
      // bounds.
      final String[] titles = new String[]{
          getString(R.string.dai_jie_dan),
          getString(R.string.dai_diao_du),
          getString(R.string.yi_diao_du),
          getString(R.string.yi_wan_cheng)};
      final CargoCarrierOrderListFragment[] fragments = new CargoCarrierOrderListFragment[] {
          CargoCarrierOrderListFragment.newInstance(mID, "10"),
          CargoCarrierOrderListFragment.newInstance(mID, "20,22"),
          CargoCarrierOrderListFragment.newInstance(mID, "30"),
          CargoCarrierOrderListFragment.newInstance(mID, "40,50")};
      // The adapter returns the prebuilt instances. FragmentPagerAdapter reuses fragments it has
      // already added to the fragment manager, so getItem only matters for pages not yet created.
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
      tablayout.setupWithViewPager(viewPager);
    }
  }

  @Override
  protected int getLayoutRes() {
    return R.layout.activity_cargo_carrier_order_list;
  }
}
