/*
 * Looks up the tab layout and the app's own ViewPager in the fragment's view and writes them into
 * its fields; unbind clears them and the held target.
 */
package com.galnovex.lmp.cargo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnovex.lmp.R;
import com.galnovex.widget.ViewPager;

/**
 * Binds the tab layout and the pager into the fragment; unbind may be called once only.
 */
public class CargoOrdersFragment_ViewBinding implements Unbinder {
  private CargoOrdersFragment target;

  @UiThread
  public CargoOrdersFragment_ViewBinding(CargoOrdersFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and names
    // the field in its message.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CargoOrdersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind fails the check above.
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
