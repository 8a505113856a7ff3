/*
 * Binds DriverCertFormActivity's name, phone, submit, licence type spinner and issuing organ
 * fields to views found by id, and sends submit taps to onClick with the tapped view. unbind nulls
 * those fields, removes the submit listener and refuses a second call.
 */
package com.galnovex.lmp.cert;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnovex.lmp.R;

public class DriverCertFormActivity_ViewBinding implements Unbinder {
  private DriverCertFormActivity target;

  /**
   * Remembered so unbind can clear the listener on the submit view.
   */
  private View view2131755251;

  @UiThread
  public DriverCertFormActivity_ViewBinding(DriverCertFormActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DriverCertFormActivity_ViewBinding(final DriverCertFormActivity target, View source) {
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    // Submit is found once and reused as both the field value and the listener target.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    view2131755251 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through, and onClick checks its id before acting.
        target.onClick(p0);
      }
    });
    target.typeSpinner = Utils.findRequiredViewAsType(source, R.id.type_spinner, "field 'typeSpinner'", Spinner.class);
    target.issuanceOrgan = Utils.findRequiredViewAsType(source, R.id.issuance_organ, "field 'issuanceOrgan'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverCertFormActivity target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.phone = null;
    target.submit = null;
    target.typeSpinner = null;
    target.issuanceOrgan = null;

    view2131755251.setOnClickListener(null);
    view2131755251 = null;
  }
}
