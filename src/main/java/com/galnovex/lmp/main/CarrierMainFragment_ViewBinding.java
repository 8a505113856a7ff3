/*
 * Connects the four status buttons of a CarrierMainFragment layout to the fragment's onClick, and
 * undoes this in unbind. Each view is looked up by id, and the lookup fails if the view is absent.
 * Each view is kept in a field and given a debouncing listener. unbind nulls the target first,
 * then removes every listener; a second call throws.
 */
package com.galnovex.lmp.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnovex.lmp.R;

public class CarrierMainFragment_ViewBinding implements Unbinder {
  private CarrierMainFragment target;

  /**
   * Held only so unbind can remove this view's listener; the next three fields do the same for the
   * other buttons.
   */
  private View view2131755487;

  private View view2131755488;

  private View view2131755489;

  private View view2131755490;

  @UiThread
  public CarrierMainFragment_ViewBinding(final CarrierMainFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.not_valid, "method 'onClick'");
    view2131755487 = view;
    // The debouncing listener filters rapid repeat taps before they reach the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.accepted_list, "method 'onClick'");
    view2131755488 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.intransit, "method 'onClick'");
    view2131755489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.completed, "method 'onClick'");
    view2131755490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target right after the check is what turns a repeated unbind into an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131755487.setOnClickListener(null);
    view2131755487 = null;
    view2131755488.setOnClickListener(null);
    view2131755488 = null;
    view2131755489.setOnClickListener(null);
    view2131755489 = null;
    view2131755490.setOnClickListener(null);
    view2131755490 = null;
  }
}
