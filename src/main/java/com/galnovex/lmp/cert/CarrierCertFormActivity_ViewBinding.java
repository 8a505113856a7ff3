/*
 * Connects CarrierCertFormActivity's annotated fields to views found in a source view and routes
 * clicks on submit, logo and pca to its onClick. The one-argument constructor uses the window's
 * decor view as the source. Each lookup fails if the view is missing or has the wrong type. unbind
 * clears the fields and listeners, and a second call throws.
 */
package com.galnovex.lmp.cert;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnovex.lmp.R;

public class CarrierCertFormActivity_ViewBinding implements Unbinder {
  private CarrierCertFormActivity target;

  /**
   * The three clickable views are kept so that unbind can detach their listeners.
   */
  private View view2131755251;

  private View view2131755264;

  private View view2131755296;

  @UiThread
  public CarrierCertFormActivity_ViewBinding(CarrierCertFormActivity target) {
    // Searches the whole activity window for the bound views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarrierCertFormActivity_ViewBinding(final CarrierCertFormActivity target, View source) {
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.legalPersonName = Utils.findRequiredViewAsType(source, R.id.legal_person_name, "field 'legalPersonName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    view2131755251 = view;
    // A debouncing listener ignores a click that arrives while a previous one is still pending, so
    // a quick double tap on submit reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textview = Utils.findRequiredViewAsType(source, R.id.textview, "field 'textview'", TextView.class);
    target.textview2 = Utils.findRequiredViewAsType(source, R.id.textview2, "field 'textview2'", TextView.class);
    target.owner = Utils.findRequiredViewAsType(source, R.id.owner, "field 'owner'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.logo, "field 'logo' and method 'onClick'");
    target.logo = Utils.castView(view, R.id.logo, "field 'logo'", TextView.class);
    view2131755264 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.nameLabel = Utils.findRequiredViewAsType(source, R.id.name_label, "field 'nameLabel'", TextView.class);
    target.legalPerson = Utils.findRequiredViewAsType(source, R.id.legal_person, "field 'legalPerson'", LinearLayout.class);
    target.idcardLabel = Utils.findRequiredViewAsType(source, R.id.idcard_label, "field 'idcardLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pca, "field 'pca' and method 'onClick'");
    target.pca = Utils.castView(view, R.id.pca, "field 'pca'", TextView.class);
    view2131755296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarrierCertFormActivity target = this.target;
    // Rejects a second unbind, which would otherwise hit the nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's bound fields are null, a case that onImageSelected's check on logo
    // covers.
    target.name = null;
    target.legalPersonName = null;
    target.submit = null;
    target.textview = null;
    target.textview2 = null;
    target.owner = null;
    target.logo = null;
    target.nameLabel = null;
    target.legalPerson = null;
    target.idcardLabel = null;
    target.pca = null;
    target.address = null;

    // Detaching the listeners stops clicks from reaching the activity after unbinding.
    view2131755251.setOnClickListener(null);
    view2131755251 = null;
    view2131755264.setOnClickListener(null);
    view2131755264 = null;
    view2131755296.setOnClickListener(null);
    view2131755296 = null;
  }
}
