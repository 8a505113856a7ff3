/*
 * Connects StatementActivity to its layout. The two-argument constructor looks up each required
 * view by id and stores it in the matching field. It routes clicks on pay, approve and reject to
 * the activity's onClick through debouncing listeners. The one-argument constructor binds against
 * the window's decor view. unbind clears those fields and listeners and works only once; a second
 * call throws IllegalStateException.
 */
package com.galnovex.lmp.settlement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnovex.lmp.R;

public class StatementActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; unbind sets it to null to mark the bindings as
   * released.
   */
  private StatementActivity target;

  /**
   * These three fields hold the clickable views so that unbind can detach their listeners after
   * the activity's fields are cleared.
   */
  private View view2131755427;

  private View view2131755429;

  private View view2131755209;

  @UiThread
  public StatementActivity_ViewBinding(StatementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StatementActivity_ViewBinding(final StatementActivity target, View source) {
    this.target = target;

    View view;
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    target.no = Utils.findRequiredViewAsType(source, R.id.no, "field 'no'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    // pay is both a field and a click target, so it is found as a plain view, cast separately, and
    // also kept for unbind.
    view = Utils.findRequiredView(source, R.id.pay, "field 'pay' and method 'onClick'");
    target.pay = Utils.castView(view, R.id.pay, "field 'pay'", TextView.class);
    view2131755427 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.serviceAmount = Utils.findRequiredViewAsType(source, R.id.service_amount, "field 'serviceAmount'", TextView.class);
    target.transAmount = Utils.findRequiredViewAsType(source, R.id.trans_amount, "field 'transAmount'", TextView.class);
    target.oilAmount = Utils.findRequiredViewAsType(source, R.id.oil_amount, "field 'oilAmount'", TextView.class);
    target.linearOil = Utils.findRequiredViewAsType(source, R.id.linear_oil, "field 'linearOil'", LinearLayout.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", LinearLayout.class);
    // approve and reject have no activity field; they are looked up only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.approve, "method 'onClick'");
    view2131755429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reject, "method 'onClick'");
    view2131755209 = view;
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
    StatementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.amount = null;
    target.no = null;
    target.time = null;
    target.pay = null;
    target.serviceAmount = null;
    target.transAmount = null;
    target.oilAmount = null;
    target.linearOil = null;
    target.confirm = null;

    view2131755427.setOnClickListener(null);
    view2131755427 = null;
    view2131755429.setOnClickListener(null);
    view2131755429 = null;
    view2131755209.setOnClickListener(null);
    view2131755209 = null;
  }
}
