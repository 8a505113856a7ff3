/*
 * Binds CargoCheckReturnActivity's no and reason text views and puts a debounced click listener on
 * the submit view that calls the activity's no-argument onClick. The submit view is stored only
 * here, not on the activity, so that unbind can detach its listener after clearing the two fields.
 * A second unbind throws.
 */
package com.galnovex.lmp.cargo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnovex.lmp.R;

public class CargoCheckReturnActivity_ViewBinding implements Unbinder {
  private CargoCheckReturnActivity target;

  private View submitView;

  @UiThread
  public CargoCheckReturnActivity_ViewBinding(CargoCheckReturnActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CargoCheckReturnActivity_ViewBinding(final CargoCheckReturnActivity target, View source) {
    this.target = target;

    View view;
    target.no = Utils.findRequiredViewAsType(source, R.id.no, "field 'no'", TextView.class);
    target.reason = Utils.findRequiredViewAsType(source, R.id.reason, "field 'reason'", TextView.class);
    // Submit is looked up only for its click, so it is neither cast nor assigned to the activity;
    // a missing id still throws.
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The no-argument onClick is called, so the clicked view is not passed on.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CargoCheckReturnActivity target = this.target;
    // A null target marks the binding as released, which makes a repeat unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.no = null;
    target.reason = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
