/*
 * Wires DriverCertInfoFragment's name and phone TextViews and its submit Button from an inflated
 * view tree with Butter Knife helpers, sends submit clicks to its onClick(), and undoes all of
 * this in unbind().
 */
package com.galnovex.lmp.cert;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnovex.lmp.R;

public class DriverCertInfoFragment_ViewBinding implements Unbinder {
  private DriverCertInfoFragment target;

  /**
   * Holds the submit view so that unbind() can remove its click listener.
   */
  private View view2131755251;

  @UiThread
  public DriverCertInfoFragment_ViewBinding(final DriverCertInfoFragment target, View source) {
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    view2131755251 = view;
    // The debouncing listener ignores repeat clicks until the current one has been handled, so a
    // quick double tap calls onClick() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverCertInfoFragment target = this.target;
    // A second unbind() throws here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.phone = null;
    target.submit = null;

    view2131755251.setOnClickListener(null);
    view2131755251 = null;
  }
}
