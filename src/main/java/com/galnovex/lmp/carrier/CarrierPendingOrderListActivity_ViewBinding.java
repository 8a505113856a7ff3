/*
 * Writes the activity's tab strip and pager into its fields by id lookup, and unbind clears both
 * fields together with its own reference to the activity.
 */
package com.galnovex.lmp.carrier;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnovex.lmp.R;

/**
 * Binds the tab strip and the pager of CarrierPendingOrderListActivity.
 */
public class CarrierPendingOrderListActivity_ViewBinding implements Unbinder {
  private CarrierPendingOrderListActivity target;

  @UiThread
  public CarrierPendingOrderListActivity_ViewBinding(CarrierPendingOrderListActivity target) {
    // Uses the window's decor view as the root, so this belongs after the layout is inflated; a
    // missing id or a view of the wrong type throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarrierPendingOrderListActivity_ViewBinding(CarrierPendingOrderListActivity target, View source) {
    this.target = target;

    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarrierPendingOrderListActivity target = this.target;
    // A second call throws because the target was already dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewPager = null;
  }
}
