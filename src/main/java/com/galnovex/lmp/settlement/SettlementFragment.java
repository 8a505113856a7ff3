/*
 * Shows settlement statements in three tabs, one StatementListFragment per StatementType
 * (NotConfirm, Confirmed, Payed), all created for the role given to newInstance. The titles,
 * counts, tags and fragments arrays share the same indexes, and each tab title is its title
 * followed by its count. onUpdateCount, the listener callback this fragment implements, finds the
 * tab whose type matches the given name, stores the count and makes the tabs refresh their titles.
 */
package com.galnovex.lmp.settlement;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.galnovex.base.ToolbarFragment;
import com.galnovex.lmp.R;
import com.galnovex.lmp.driver.DriverOrderListFragment;

public class SettlementFragment extends ToolbarFragment implements DriverOrderListFragment.OnFragmentInteractionListener {

    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Argument key for the role; if no arguments were set, onCreate leaves mRole at 0.
     */
    private static final String ARG_ROLE = "R";

    private int mRole;
    private String[] mTitles;
    private String[] mCounts;
    private FragmentPagerAdapter mAdapter;
    private StatementListFragment.StatementType[] mTags;

    public SettlementFragment() {
        // Required empty public constructor
    }

    /**
     * Creates a new instance of this fragment for the given role.
     */
    public static SettlementFragment newInstance(int role) {
        SettlementFragment fragment = new SettlementFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_ROLE, role);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mRole = getArguments().getInt(ARG_ROLE);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_settlement;
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        toolbar.setTitle("结算信息");
        toolbar.setShadowEnable(false);
        mTitles = new String[]{getString(R.string.dai_que_ren), getString(R.string.dai_jie_suan), getString(R.string.yi_jie_suan)};
        // Counts start empty, so each tab shows its plain title and a trailing space until a count
        // arrives.
        mCounts = new String[mTitles.length];
        for (int i = 0; i < mTitles.length; ++i) {
            mCounts[i] = "";
        }
        mTags = new StatementListFragment.StatementType[]{
                StatementListFragment.StatementType.NotConfirm,
                StatementListFragment.StatementType.Confirmed,
                StatementListFragment.StatementType.Payed
        };
        // Created once here; getItem returns these fixed instances instead of building new ones.
        final Fragment[] fragments = new Fragment[]{
                StatementListFragment.newInstance(mRole, mTags[0]),
                StatementListFragment.newInstance(mRole, mTags[1]),
                StatementListFragment.newInstance(mRole, mTags[2])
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
                // E.g. index 1 with a stored count of "4" gives that tab's title, a space, then 4.
                return mTitles[position] + " " + mCounts[position];
            }
        };

        viewPager.setAdapter(mAdapter);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tablayout);
        // Passing true makes the tabs re-read page titles whenever the adapter reports a change,
        // which onUpdateCount depends on.
        tabLayout.setupWithViewPager(viewPager, true);
    }

    @Override
    public void onUpdateCount(String tag, int count) {
        int i = 0;
        for (; i < mTags.length; ++i) {
            // The lists report their type by name; if nothing matches, no title changes.
            if (mTags[i].toString().equals(tag)) {
                // E.g. a match at index 1 with count 3 stores "3" there, and the adapter
                // notification then redraws the tab titles.
                mCounts[i] = String.valueOf(count);
                mAdapter.notifyDataSetChanged();
                break;
            }
        }
    }
}
