/*
 * Driver home: three tabs, each a DriverOrderListFragment for status "10", "20" or "30". Each
 * tab's label is its title followed by a count. The child lists report counts through
 * onUpdateCount, which stores the count for the matching status and notifies the adapter so the
 * tab labels are rebuilt. tags, titles, counts and the fragments array share the same index order.
 */
package com.galnovex.lmp.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.galnovex.base.BaseFragment;
import com.galnovex.lmp.R;
import com.galnovex.lmp.driver.DriverOrderListFragment;

/**
 * 司机端主界面
 * 按待接单、待装车、待卸车分页显示订单
 */
public class DriverMainFragment extends BaseFragment implements DriverOrderListFragment.OnFragmentInteractionListener {
  private FragmentPagerAdapter adapter;
  private String[] titles;
  private String[] tags;
  private String[] counts;
  @BindView(R.id.tablayout)
  TabLayout tablayout;
  @BindView(R.id.view_pager)
  ViewPager viewPager;

  public DriverMainFragment() {
    // Required empty public constructor
  }

  public static DriverMainFragment newInstance() {
    DriverMainFragment fragment = new DriverMainFragment();
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getArguments();
  }

  @Override
  protected int getLayoutRes() {
    return R.layout.fragment_driver_main;
  }

  @Override
  public void onInit(@Nullable Bundle savedInstanceState) {

    titles = new String[]{getString(R.string.dai_jie_dan), getString(R.string.dai_zhuang_che), getString(R.string.dai_xie_che)};
    counts = new String[titles.length];
    // Every count starts as "", so each label is at first its title plus a trailing space.
    for (int i = 0; i < titles.length; counts[i] = "", i++) ;
    tags = new String[]{"10", "20", "30"};

    // Built once and kept in the array, so getItem always returns the same instance for a
    // position.
    final Fragment[] fragments = new Fragment[]{DriverOrderListFragment.newInstance(tags[0]), DriverOrderListFragment.newInstance(tags[1]),
            DriverOrderListFragment.newInstance(tags[2])};

    adapter = new FragmentPagerAdapter(getChildFragmentManager()) {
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
        // Example: a title with count "5" is shown as the title, a space, then "5".
        return titles[position] + " " + counts[position];
      }
    };

    viewPager.setAdapter(adapter);
    TabLayout tabLayout = (TabLayout) findViewById(R.id.tablayout);
    // Passing true makes the tabs follow adapter changes, which is how notifyDataSetChanged
    // updates the labels.
    tabLayout.setupWithViewPager(viewPager, true);
  }

  @Override
  public void onUpdateCount(String status, int count) {
    for (int i = 0; i < tags.length; i++) {
      if (tags[i].equals(status)) {
        counts[i] = String.valueOf(count);
        adapter.notifyDataSetChanged();
        break;
      }
    }
  }
}
