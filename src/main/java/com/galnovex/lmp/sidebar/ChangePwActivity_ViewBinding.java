/*
 * Connects ChangePwActivity to its layout. The three EditText fields and the submit Button are
 * found by id, cast, and stored in the activity's fields. submit and reset_pw each get a
 * DebouncingOnClickListener that forwards taps to the activity's onClick. reset_pw has no field of
 * its own and is kept here only so its listener can be removed in unbind.
 */
package com.galnovex.lmp.sidebar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnovex.lmp.R;

public class ChangePwActivity_ViewBinding implements Unbinder {
  private ChangePwActivity target;

  /**
   * Holds the submit view for listener removal.
   */
  private View view2131755251;

  /**
   * Holds the reset_pw view; this is its only reference.
   */
  private View view2131755304;

  @UiThread
  public ChangePwActivity_ViewBinding(ChangePwActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePwActivity_ViewBinding(final ChangePwActivity target, View source) {
    this.target = target;

    View view;
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.pwNew = Utils.findRequiredViewAsType(source, R.id.pw_new, "field 'pwNew'", EditText.class);
    target.pwConfirm = Utils.findRequiredViewAsType(source, R.id.pw_confirm, "field 'pwConfirm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    view2131755251 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The description names only the method, because no field is bound to reset_pw.
    view = Utils.findRequiredView(source, R.id.reset_pw, "method 'onClick'");
    view2131755304 = view;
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
    // this.target is nulled right after the copy, so a repeat unbind throws IllegalStateException.
    ChangePwActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.password = null;
    target.pwNew = null;
    target.pwConfirm = null;
    target.submit = null;

    // Both listeners are cleared because each one holds the target activity.
    view2131755251.setOnClickListener(null);
    view2131755251 = null;
    view2131755304.setOnClickListener(null);
    view2131755304 = null;
  }
}
