/*
 * Fills the fragment's tab strip and pager fields from its inflated view on construction and sets
 * them back to null on unbind, so the fragment keeps no view references once its view is gone; one
 * instance serves one target.
 */
package com.galnovex.lmp.driver;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnovex.lmp.R;

/**
 * Butter Knife view binding for PreviousDriverOrderFragment: the tab strip and the pager of the
 * driver's orders by status.
 */
public class PreviousDriverOrderFragment_ViewBinding implements Unbinder {
  private PreviousDriverOrderFragment target;

  @UiThread
  public PreviousDriverOrderFragment_ViewBinding(PreviousDriverOrderFragment target, View source) {
    this.target = target;

    // A required lookup: a missing view, or one of another type, fails at binding time instead of
    // later in the fragment.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviousDriverOrderFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewPager = null;
  }
}
