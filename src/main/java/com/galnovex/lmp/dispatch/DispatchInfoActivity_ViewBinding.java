/*
 * Wires DispatchInfoActivity's views with ButterKnife. The constructor finds each view by id under
 * the given root and stores the typed view in the activity's field. Taps on the truck, driver,
 * trailer, delete and submit views all go to the activity's single onClick. Those five views are
 * kept here because unbind must later remove their listeners. unbind also nulls the activity's
 * fields and may run only once.
 */
package com.galnovex.lmp.dispatch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnovex.lmp.R;

public class DispatchInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here is how a second unbind is detected and rejected.
   */
  private DispatchInfoActivity target;

  /**
   * Kept only so unbind can remove the click listeners; delete and submit have no field on the
   * activity, only a click handler.
   */
  private View truckClickView;
  private View driverClickView;
  private View trailerClickView;
  private View deleteClickView;
  private View submitClickView;

  @UiThread
  public DispatchInfoActivity_ViewBinding(DispatchInfoActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DispatchInfoActivity_ViewBinding(final DispatchInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source, and castView throws if the view is
    // not a TextView; the description string goes into that error message.
    view = Utils.findRequiredView(source, R.id.truck, "field 'truck' and method 'onClick'");
    target.truck = Utils.castView(view, R.id.truck, "field 'truck'", TextView.class);
    truckClickView = view;
    // The debouncing listener ignores a click that lands before the previous one is handled, so a
    // double tap calls onClick once. All five views share target.onClick, which gets the tapped
    // view and must tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.driver, "field 'driver' and method 'onClick'");
    target.driver = Utils.castView(view, R.id.driver, "field 'driver'", TextView.class);
    driverClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.trailer, "field 'trailer' and method 'onClick'");
    target.trailer = Utils.castView(view, R.id.trailer, "field 'trailer'", TextView.class);
    trailerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These views have no click handling, so each is looked up and cast in a single step.
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", EditText.class);
    target.remarks = Utils.findRequiredViewAsType(source, R.id.remarks, "field 'remarks'", EditText.class);
    target.unit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'unit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.delete, "method 'onClick'");
    deleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DispatchInfoActivity target = this.target;
    // Reading target into a local and then nulling the field makes a repeated unbind throw instead
    // of touching stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.truck = null;
    target.driver = null;
    target.trailer = null;
    target.total = null;
    target.num = null;
    target.remarks = null;
    target.unit = null;

    truckClickView.setOnClickListener(null);
    truckClickView = null;
    driverClickView.setOnClickListener(null);
    driverClickView = null;
    trailerClickView.setOnClickListener(null);
    trailerClickView = null;
    deleteClickView.setOnClickListener(null);
    deleteClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
  }
}
