/*
 * Binds CargoCertFormActivity's fields by id under a root view. Clicks on both the submit button
 * and the logo frame go to the activity's single onClick(View), which tells them apart by view id.
 * unbind clears the fields and listeners and may run only once.
 */
package com.galnovex.lmp.cert;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnovex.lmp.R;

public class CargoCertFormActivity_ViewBinding implements Unbinder {
  private CargoCertFormActivity target;

  private View view2131755251;

  private View view2131755263;

  @UiThread
  public CargoCertFormActivity_ViewBinding(CargoCertFormActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CargoCertFormActivity_ViewBinding(final CargoCertFormActivity target, View source) {
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.legalPersonName = Utils.findRequiredViewAsType(source, R.id.legal_person_name, "field 'legalPersonName'", EditText.class);
    // The submit view is both the button field and a click source, so it is found once and then
    // cast. The description names both uses if the lookup fails.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    view2131755251 = view;
    // The debounced listener passes the clicked view through, so the switch on getId() in onClick
    // picks the submit branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frame_logo, "field 'frameLogo' and method 'onClick'");
    target.frameLogo = Utils.castView(view, R.id.frame_logo, "field 'frameLogo'", RelativeLayout.class);
    view2131755263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CargoCertFormActivity target = this.target;
    // Calling unbind a second time throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.legalPersonName = null;
    target.submit = null;
    target.frameLogo = null;
    target.logo = null;

    // Listeners are removed before the view references are dropped, so the views no longer hold
    // the activity through the anonymous listeners.
    view2131755251.setOnClickListener(null);
    view2131755251 = null;
    view2131755263.setOnClickListener(null);
    view2131755263 = null;
  }
}
