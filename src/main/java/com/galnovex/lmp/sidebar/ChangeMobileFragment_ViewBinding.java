/*
 * Connects ChangeMobileFragment to its layout. The constructor finds each required view by id
 * under source, casts it and stores it in the fragment's fields. For get_captcha and submit, it
 * also keeps the view and installs a DebouncingOnClickListener that forwards taps to the
 * fragment's onClick. unbind reverses all of this and may be called only once.
 */
package com.galnovex.lmp.sidebar;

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

public class ChangeMobileFragment_ViewBinding implements Unbinder {
  private ChangeMobileFragment target;

  /**
   * Holds the submit view so unbind can detach its click listener.
   */
  private View view2131755251;

  /**
   * Holds the get_captcha view so unbind can detach its click listener.
   */
  private View view2131755405;

  @UiThread
  public ChangeMobileFragment_ViewBinding(final ChangeMobileFragment target, View source) {
    this.target = target;

    View view;
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    // Both findRequiredView calls carry a description that names the field and the method, and it
    // is used in the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.get_captcha, "field 'getCaptcha' and method 'onClick'");
    target.getCaptcha = Utils.castView(view, R.id.get_captcha, "field 'getCaptcha'", TextView.class);
    view2131755405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.captcha = Utils.findRequiredViewAsType(source, R.id.captcha, "field 'captcha'", EditText.class);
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
    // The target is copied to a local and this.target is cleared first, so a second unbind hits
    // the IllegalStateException check.
    ChangeMobileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    target.getCaptcha = null;
    target.captcha = null;
    target.submit = null;

    // Click listeners are removed because they capture target, which would otherwise stay
    // reachable from the views.
    view2131755405.setOnClickListener(null);
    view2131755405 = null;
    view2131755251.setOnClickListener(null);
    view2131755251 = null;
  }
}
