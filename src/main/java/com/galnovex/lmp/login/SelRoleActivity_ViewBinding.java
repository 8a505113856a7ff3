/*
 * Binds SelRoleActivity's three role cards to its fields and connects each card's click to the
 * activity's single onClick, which tells them apart by view id. The one-argument constructor
 * searches the activity window's decor view. unbind clears the fields and listeners.
 */
package com.galnovex.lmp.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnovex.lmp.R;

public class SelRoleActivity_ViewBinding implements Unbinder {
  private SelRoleActivity target;

  /**
   * There is one field per clickable card, holding its View so unbind can remove that card's
   * listener.
   */
  private View view2131755407;

  private View view2131755408;

  private View view2131755409;

  @UiThread
  public SelRoleActivity_ViewBinding(SelRoleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelRoleActivity_ViewBinding(final SelRoleActivity target, View source) {
    this.target = target;

    View view;
    // Each card is a bound field and a click target, so it is found as a View, cast to CardView,
    // and then kept for unbinding.
    view = Utils.findRequiredView(source, R.id.sel_cargo, "field 'selCargo' and method 'onClick'");
    target.selCargo = Utils.castView(view, R.id.sel_cargo, "field 'selCargo'", CardView.class);
    view2131755407 = view;
    // Every card gets its own debouncing listener, but all of them forward to the same
    // target.onClick with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sel_carrier, "field 'selCarrier' and method 'onClick'");
    target.selCarrier = Utils.castView(view, R.id.sel_carrier, "field 'selCarrier'", CardView.class);
    view2131755408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sel_driver, "field 'selDriver' and method 'onClick'");
    target.selDriver = Utils.castView(view, R.id.sel_driver, "field 'selDriver'", CardView.class);
    view2131755409 = view;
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
    SelRoleActivity target = this.target;
    // Bindings can be cleared only once; after that target is null and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selCargo = null;
    target.selCarrier = null;
    target.selDriver = null;

    // The listeners are detached so the cards no longer reference the activity through them.
    view2131755407.setOnClickListener(null);
    view2131755407 = null;
    view2131755408.setOnClickListener(null);
    view2131755408 = null;
    view2131755409.setOnClickListener(null);
    view2131755409 = null;
  }
}
