/*
 * Binds ResetPasswordStep1's account, captcha, getCaptcha and submit fields. Clicks on get_captcha
 * and submit go through debouncing listeners to onClick(View). unbind() clears the fields and both
 * listeners, and throws if it is called twice.
 */
package com.galnovex.lmp.login;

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

public class ResetPasswordStep1_ViewBinding implements Unbinder {
  private ResetPasswordStep1 target;

  private View view2131755405;

  private View view2131755251;

  @UiThread
  public ResetPasswordStep1_ViewBinding(ResetPasswordStep1 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPasswordStep1_ViewBinding(final ResetPasswordStep1 target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is absent, so the layout must contain all four views.
    target.account = Utils.findRequiredViewAsType(source, R.id.account, "field 'account'", EditText.class);
    target.captcha = Utils.findRequiredViewAsType(source, R.id.captcha, "field 'captcha'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_captcha, "field 'getCaptcha' and method 'onClick'");
    target.getCaptcha = Utils.castView(view, R.id.get_captcha, "field 'getCaptcha'", TextView.class);
    view2131755405 = view;
    // The debouncing listener suppresses a quick repeated click before forwarding it to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    view2131755251 = view;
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
    // Clearing target before the fields makes a repeated unbind() fail at once.
    ResetPasswordStep1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.account = null;
    target.captcha = null;
    target.getCaptcha = null;
    target.submit = null;

    // Detaching the listeners releases the views' references to the activity.
    view2131755405.setOnClickListener(null);
    view2131755405 = null;
    view2131755251.setOnClickListener(null);
    view2131755251 = null;
  }
}
