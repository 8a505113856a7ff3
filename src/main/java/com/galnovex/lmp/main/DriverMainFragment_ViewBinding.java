/*
 * Binds the fragment's tab strip and pager from its view when constructed and clears both on
 * unbind, so the fragment holds no stale views after its view is destroyed; unbinding twice
 * throws.
 */
package com.galnovex.lmp.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnovex.lmp.R;

public class DriverMainFragment_ViewBinding implements Unbinder {
  private DriverMainFragment target;

  @UiThread
  public DriverMainFragment_ViewBinding(DriverMainFragment target, View source) {
    this.target = target;

    // Required lookups: a missing id or a view of another type fails here, during binding.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind hits the null check above.
    this.target = null;

    target.tablayout = null;
    target.viewPager = null;
  }
}
