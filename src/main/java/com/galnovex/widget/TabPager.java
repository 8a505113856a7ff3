/*
 * A fragment that hosts a ViewPager of caller-supplied fragments under a SlidingTabLayout. Pages
 * and titles are collected by addFragment into two parallel lists, and the pager adapter is only
 * built and bound to the tabs on the first setCurrentItem, which the isSetup flag records. When
 * onInit runs with isSetup already true, it reads the old page, finds the views again, re-adds the
 * stored page listeners and rebinds at that page.
 */
package com.galnovex.widget;

import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;
import com.galnovex.R;
import com.galnovex.base.BaseFragment;

import java.util.ArrayList;

public class TabPager extends BaseFragment {

    protected android.support.v4.view.ViewPager mViewPager;
    protected SlidingTabLayout mTabs;

    protected boolean tabVisiable = true;
    protected FragmentManager mFragmentManger;
    protected boolean isSetup = false;

    protected ArrayList<String> mTitles = new ArrayList<>();
    protected ArrayList<Fragment> mFragments = new ArrayList<>();
    protected ArrayList<android.support.v4.view.ViewPager.OnPageChangeListener> mOnPageChangeListeners = new ArrayList<>();

    @Override
    public int getLayoutRes() {
        return R.layout.widget_tab_pager;
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        // The page must be read from the old pager before mViewPager is reassigned; -1 means no
        // earlier setup, so nothing is rebound.
        int restorePage = isSetup ? mViewPager.getCurrentItem() : -1;
        // Cleared so the next setCurrentItem builds a fresh adapter for the new pager instead of
        // skipping that step.
        isSetup = false;
        mViewPager = (android.support.v4.view.ViewPager) findViewById(R.id.view_pager);

        mTabs = (SlidingTabLayout) findViewById(R.id.tab);
        mTabs.setTabSpaceEqual(isTabSpaceEqual());
        mTabs.setUnderlineHeight(0.5f);
        mTabs.setVisibility(tabVisiable ? View.VISIBLE : View.GONE);

        // Listeners are kept in mOnPageChangeListeners so they carry over when the pager view is
        // replaced.
        for (android.support.v4.view.ViewPager.OnPageChangeListener listener : mOnPageChangeListeners) {
            mViewPager.addOnPageChangeListener(listener);
        }

        // Rebinds the adapter and tabs when the view is recreated after an earlier setup.
        if (restorePage >= 0) {
            setCurrentItem(restorePage);
        }
    }

    public void setTabVisiable(boolean tabVisiable) {
        this.tabVisiable = tabVisiable;
        if (mTabs != null) {
            mTabs.setVisibility(this.tabVisiable ? View.VISIBLE : View.GONE);
        }
    }

    public boolean isTabVisiable() {
        return tabVisiable;
    }

    /**
     * The adapter uses the manager from the latest call. Before setup only the lists grow; after
     * setup the adapter and tabs are refreshed so the new page shows.
     */
    public void addFragment(FragmentManager fm, String title, Fragment fragment) {
        mFragmentManger = fm;
        mTitles.add(title);
        mFragments.add(fragment);
        if (isSetup) {
            mViewPager.getAdapter().notifyDataSetChanged();
            mTabs.notifyDataSetChanged();
        }
    }

    public void setTitle(int index, String title) {
        // An index outside the titles throws from mTitles.set and is caught here, leaving
        // everything as it was.
        try {
            mTitles.set(index, title);
            if (mTabs != null) {
                mTabs.getTitleView(index).setText(title);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Needs onInit to have found the views and addFragment to have set the fragment manager first;
     * the adapter reads mFragments and mTitles live, so later additions stay visible after
     * binding.
     */
    public void setCurrentItem(int page) {
        if (!isSetup) {
            mViewPager.setAdapter(new FragmentPagerAdapter(mFragmentManger) {

                @Override
                public Fragment getItem(int position) {
                    return mFragments.get(position);
                }

                @Override
                public int getCount() {
                    return mFragments.size();
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    return mTitles.get(position);
                }
            });
            mTabs.setViewPager(mViewPager);
            isSetup = true;
        }

        mViewPager.setCurrentItem(page);
    }

    public int getCurrentItem() {
        return mViewPager.getCurrentItem();
    }

    public Fragment getFragment(int page) {
        if (page >= 0 && page < mFragments.size()) {
            return mFragments.get(page);
        }
        return null;
    }

    public void addOnPageChangeListener(android.support.v4.view.ViewPager.OnPageChangeListener listener) {
        mOnPageChangeListeners.add(listener);
        if (mViewPager != null) {
            mViewPager.addOnPageChangeListener(listener);
        }

    }

    public void setTextColor(@ColorInt int unSelect, @ColorInt int select) {
        if (mTabs != null) {
            mTabs.setTextUnselectColor(unSelect);
            mTabs.setTextSelectColor(select);
            // The indicator follows the selected text color.
            mTabs.setIndicatorColor(select);
        }
    }

    public void setIndicatorColor(@ColorInt int color) {
        mTabs.setIndicatorColor(color);
    }

    public void setBackgroundColor(@ColorInt int color) {
        if (mTabs != null) {
            mTabs.setBackgroundColor(color);
        }
    }

    public void setUnderLineHeight(int height) {
        if (mTabs != null) {
            mTabs.setUnderlineHeight(height);
        }
    }

    /**
     * Passed to setTabSpaceEqual each time onInit runs; subclasses may override it to return
     * false.
     */
    protected boolean isTabSpaceEqual() {
        return true;
    }
}
