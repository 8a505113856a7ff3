/*
 * Binds ResetPasswordStep2's password fields and submit button to the views found under a root
 * view, and sends submit taps to the activity's onClick. unbind reverses this.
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

public class ResetPasswordStep2_ViewBinding implements Unbinder {
  private ResetPasswordStep2 target;

  private View view2131755251;

  @UiThread
  public ResetPasswordStep2_ViewBinding(ResetPasswordStep2 target) {
    // With no root given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPasswordStep2_ViewBinding(final ResetPasswordStep2 target, View source) {
    this.target = target;

    View view;
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.pwConfirm = Utils.findRequiredViewAsType(source, R.id.pw_confirm, "field 'pwConfirm'", EditText.class);
    // submit is both a bound field and a click target, so it is found once as a plain View and
    // then cast. The View is kept so unbind can detach its listener.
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
    ResetPasswordStep2 target = this.target;
    // unbind works once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.password = null;
    target.pwConfirm = null;
    target.submit = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    view2131755251.setOnClickListener(null);
    view2131755251 = null;
  }
}
