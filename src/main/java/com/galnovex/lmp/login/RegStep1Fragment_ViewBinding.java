/*
 * Wires RegStep1Fragment's view fields and click handling to a view hierarchy. The constructor
 * looks up each id under source and stores the typed views into the fragment's fields. It routes
 * clicks on get_captcha, agreement, submit and privacy through debouncing listeners to the
 * fragment's onClick(View). The four View fields keep those clicked views so unbind() can detach
 * their listeners after clearing the fragment's fields.
 */
package com.galnovex.lmp.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnovex.lmp.R;

public class RegStep1Fragment_ViewBinding implements Unbinder {
  private RegStep1Fragment target;

  private View view2131755405;

  private View view2131755514;

  private View view2131755417;

  private View view2131755251;

  @UiThread
  public RegStep1Fragment_ViewBinding(final RegStep1Fragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source, so a layout lacking any of these
    // ids fails at bind time rather than later on a null field.
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_captcha, "field 'getCaptcha' and method 'onClick'");
    target.getCaptcha = Utils.castView(view, R.id.get_captcha, "field 'getCaptcha'", TextView.class);
    view2131755405 = view;
    // The debouncing listener suppresses a quick repeated click before forwarding to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.captcha = Utils.findRequiredViewAsType(source, R.id.captcha, "field 'captcha'", EditText.class);
    target.agree = Utils.findRequiredViewAsType(source, R.id.agree, "field 'agree'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.agreement, "field 'agreement' and method 'onClick'");
    target.agreement = Utils.castView(view, R.id.agreement, "field 'agreement'", TextView.class);
    view2131755514 = view;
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
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.pwConfirm = Utils.findRequiredViewAsType(source, R.id.pw_confirm, "field 'pwConfirm'", EditText.class);
    // privacy has a click binding but no matching fragment field, so only its listener and the
    // View reference are kept.
    view = Utils.findRequiredView(source, R.id.privacy, "method 'onClick'");
    view2131755417 = view;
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
    // Copies target and clears it first, so a second unbind() throws instead of clearing twice.
    RegStep1Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    target.getCaptcha = null;
    target.captcha = null;
    target.agree = null;
    target.agreement = null;
    target.submit = null;
    target.password = null;
    target.pwConfirm = null;

    // Removing the listeners drops the views' references, through the anonymous classes, to the
    // fragment.
    view2131755405.setOnClickListener(null);
    view2131755405 = null;
    view2131755514.setOnClickListener(null);
    view2131755514 = null;
    view2131755251.setOnClickListener(null);
    view2131755251 = null;
    view2131755417.setOnClickListener(null);
    view2131755417 = null;
  }
}
