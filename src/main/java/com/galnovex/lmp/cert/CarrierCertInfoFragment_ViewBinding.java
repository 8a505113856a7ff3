/*
 * Attaches CarrierCertInfoFragment's four view fields from the given source view and wires the
 * submit button to its no-argument onClick. unbind clears those fields and removes the click
 * listener, and it throws if called a second time.
 */
package com.galnovex.lmp.cert;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnovex.lmp.R;

public class CarrierCertInfoFragment_ViewBinding implements Unbinder {
  private CarrierCertInfoFragment target;

  /**
   * Kept so that unbind can remove the submit listener.
   */
  private View view2131755251;

  @UiThread
  public CarrierCertInfoFragment_ViewBinding(final CarrierCertInfoFragment target, View source) {
    this.target = target;

    View view;
    target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", TextView.class);
    target.legalPerson = Utils.findRequiredViewAsType(source, R.id.legal_person, "field 'legalPerson'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    view2131755251 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped, since the fragment's onClick takes no argument.
        target.onClick();
      }
    });
    target.linearLegalPerson = Utils.findRequiredViewAsType(source, R.id.linear_legal_person, "field 'linearLegalPerson'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarrierCertInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.companyName = null;
    target.legalPerson = null;
    target.submit = null;
    target.linearLegalPerson = null;

    // Removing the listener stops a later tap from calling onClick on a fragment whose fields are
    // already null.
    view2131755251.setOnClickListener(null);
    view2131755251 = null;
  }
}
