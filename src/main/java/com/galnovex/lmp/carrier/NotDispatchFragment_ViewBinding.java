/*
 * Wires the submit button in NotDispatchFragment's layout to its onClick through ButterKnife, and
 * undoes that wiring in unbind.
 */
package com.galnovex.lmp.carrier;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnovex.lmp.R;

public class NotDispatchFragment_ViewBinding implements Unbinder {
  private NotDispatchFragment target;

  private View viewSubmit;

  @UiThread
  public NotDispatchFragment_ViewBinding(final NotDispatchFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no submit view; the text names the bound method in that error.
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    viewSubmit = view;
    // The debouncing listener drops repeated clicks that arrive together, so one burst of taps
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind fails here, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
