/*
 * Abstract FragmentPagerAdapter that records in currentFragment the page the pager reports as
 * primary; subclasses supply the pages.
 */
package com.galnovex.lmp.driver;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.galnovex.widget.PtrListFragment;

public abstract class PagerAdapter extends FragmentPagerAdapter {
    /**
     * Null until the pager first calls setPrimaryItem, then updated each time the shown page
     * changes.
     */
    PtrListFragment currentFragment;
    public PagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        currentFragment=(SigninDriverOrderListFragment)object;
        super.setPrimaryItem(container,position,object);
    }
}
