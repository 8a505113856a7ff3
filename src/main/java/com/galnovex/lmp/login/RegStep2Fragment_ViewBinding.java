/*
 * Binds RegStep2Fragment's four fields to views found under source and routes submit clicks,
 * through a debouncing listener, to the fragment's no-argument onClick(). unbind() clears the
 * fields and the submit listener, and throws if it is called a second time.
 */
package com.galnovex.lmp.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnovex.lmp.R;

public class RegStep2Fragment_ViewBinding implements Unbinder {
  private RegStep2Fragment target;

  /**
   * Only submit has a click binding, so it is the only view kept for unbind() to detach.
   */
  private View view2131755251;

  @UiThread
  public RegStep2Fragment_ViewBinding(final RegStep2Fragment target, View source) {
    this.target = target;

    View view;
    target.account = Utils.findRequiredViewAsType(source, R.id.account, "field 'account'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.pwConfirm = Utils.findRequiredViewAsType(source, R.id.pw_confirm, "field 'pwConfirm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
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
    RegStep2Fragment target = this.target;
    // Clearing target before the fields makes a repeated unbind() fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.account = null;
    target.password = null;
    target.pwConfirm = null;
    target.submit = null;

    view2131755251.setOnClickListener(null);
    view2131755251 = null;
  }
}
