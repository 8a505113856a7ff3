/*
 * Fills the activity's tab strip and pager fields by id lookup and nulls them again on unbind; the
 * one-argument constructor takes the whole activity window as the view tree, so it needs the
 * content view to be set first.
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
 * Binds the tab strip and the pager of CarrierDriverOrderListActivity.
 */
public class CarrierDriverOrderListActivity_ViewBinding implements Unbinder {
  private CarrierDriverOrderListActivity target;

  @UiThread
  public CarrierDriverOrderListActivity_ViewBinding(CarrierDriverOrderListActivity target) {
    // The decor view spans the whole window, so ids from the content layout are found through it;
    // if the layout is not set yet, the required-view lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarrierDriverOrderListActivity_ViewBinding(CarrierDriverOrderListActivity target, View source) {
    this.target = target;

    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarrierDriverOrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewPager = null;
  }
}
