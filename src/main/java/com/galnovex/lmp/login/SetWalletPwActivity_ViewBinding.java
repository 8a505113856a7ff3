/*
 * Binds SetWalletPwActivity's two GridPasswordView fields and its submit button. A submit tap
 * calls the activity's no-argument onClick, and unbind clears the fields and the listener.
 */
package com.galnovex.lmp.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jungly.gridpasswordview.GridPasswordView;
import com.galnovex.lmp.R;

public class SetWalletPwActivity_ViewBinding implements Unbinder {
  private SetWalletPwActivity target;

  private View view2131755251;

  @UiThread
  public SetWalletPwActivity_ViewBinding(SetWalletPwActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetWalletPwActivity_ViewBinding(final SetWalletPwActivity target, View source) {
    this.target = target;

    View view;
    target.pw1 = Utils.findRequiredViewAsType(source, R.id.pw1, "field 'pw1'", GridPasswordView.class);
    target.pw2 = Utils.findRequiredViewAsType(source, R.id.pw2, "field 'pw2'", GridPasswordView.class);
    // submit is found as a View and then cast, because its View is kept for the listener that
    // unbind removes.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    view2131755251 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is not passed on, since the activity's handler takes no parameters.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetWalletPwActivity target = this.target;
    // A second unbind throws because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pw1 = null;
    target.pw2 = null;
    target.submit = null;

    // Detaching the listener releases its hold on the activity.
    view2131755251.setOnClickListener(null);
    view2131755251 = null;
  }
}
