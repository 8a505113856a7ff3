/*
 * Connects TakeOrderActivity's annotated fields and click handler to its layout. The constructor
 * looks up each view by id, stores it in the activity and routes clicks on the vehicle and submit
 * views to onClick. unbind clears those fields and listeners and may run only once.
 */
package com.galnovex.lmp.driver;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnovex.lmp.R;

public class TakeOrderActivity_ViewBinding implements Unbinder {
  private TakeOrderActivity target;

  private View vehicleView;
  private View submitView;

  @UiThread public TakeOrderActivity_ViewBinding(TakeOrderActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public TakeOrderActivity_ViewBinding(final TakeOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the view is missing or of another type, naming the field in
    // the message.
    target.countLeftUnit = Utils.findRequiredViewAsType(source, R.id.count_left_unit, "field 'countLeftUnit'", TextView.class);
    target.countLeft = Utils.findRequiredViewAsType(source, R.id.count_left, "field 'countLeft'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", EditText.class);
    target.unit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'unit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vehicle, "field 'vehicle' and method 'onClick'");
    target.vehicle = Utils.castView(view, R.id.vehicle, "field 'vehicle'", TextView.class);
    vehicleView = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable post runs, so a quick
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override @CallSuper public void unbind() {
    TakeOrderActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countLeftUnit = null;
    target.countLeft = null;
    target.count = null;
    target.unit = null;
    target.vehicle = null;
    target.submit = null;

    // The listeners are removed so the views no longer hold the activity through target.
    vehicleView.setOnClickListener(null);
    vehicleView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
