/*
 * Looks up the two views in the given source and writes them into the activity's fields; unbind
 * clears those fields and the held target.
 */
package com.galnovex.lmp.cargo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnovex.lmp.R;

/**
 * Binds the tab layout and the pager into the activity; unbind may be called once only.
 */
public class CargoDriverOrderListActivity_ViewBinding implements Unbinder {
  private CargoDriverOrderListActivity target;

  @UiThread
  public CargoDriverOrderListActivity_ViewBinding(CargoDriverOrderListActivity target) {
    // Without a source view, the activity's whole window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CargoDriverOrderListActivity_ViewBinding(CargoDriverOrderListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and names
    // the field in its message.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CargoDriverOrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind fails the check above.
    this.target = null;

    target.tablayout = null;
    target.viewPager = null;
  }
}
