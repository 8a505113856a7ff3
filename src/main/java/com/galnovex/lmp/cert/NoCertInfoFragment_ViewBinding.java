/*
 * Connects NoCertInfoFragment to its inflated layout: it fills description1 and makes taps on the
 * submit view call the fragment's onClick through a debouncing listener. unbind clears the field
 * and removes the click listener, and it may run only once.
 */
package com.galnovex.lmp.cert;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnovex.lmp.R;

public class NoCertInfoFragment_ViewBinding implements Unbinder {
  private NoCertInfoFragment target;

  /**
   * Kept so unbind can remove the click listener from the submit view.
   */
  private View view2131755251;

  @UiThread
  public NoCertInfoFragment_ViewBinding(final NoCertInfoFragment target, View source) {
    this.target = target;

    View view;
    target.description1 = Utils.findRequiredViewAsType(source, R.id.description1, "field 'description1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    view2131755251 = view;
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
    NoCertInfoFragment target = this.target;
    // A second unbind finds target already null and fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.description1 = null;

    view2131755251.setOnClickListener(null);
    view2131755251 = null;
  }
}
