/*
 * Binds the vehicle form of AddMyVehicleActivity: text fields, spinners and a trailer container.
 * It also wires four clickable views (registration date, issue date, driver, trailer) to the
 * activity's single onClick(View), which must tell them apart by the view passed in. The clickable
 * views are also kept in this binding's own fields so unbind can detach their listeners. Unbind
 * nulls every target field and may be called once only.
 */
package com.galnovex.lmp.carrier;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnovex.lmp.R;

public class AddMyVehicleActivity_ViewBinding implements Unbinder {
  private AddMyVehicleActivity target;

  /**
   * These four references exist only so unbind can remove the click listeners after the target's
   * fields are nulled.
   */
  private View regDateView;
  private View issueDateView;
  private View driverView;
  private View trailerView;

  @UiThread
  public AddMyVehicleActivity_ViewBinding(AddMyVehicleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddMyVehicleActivity_ViewBinding(final AddMyVehicleActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found as a plain View first, then cast, so one
    // reference serves both the field and the listener.
    View view;
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.license = Utils.findRequiredViewAsType(source, R.id.license, "field 'license'", EditText.class);
    target.length = Utils.findRequiredViewAsType(source, R.id.length, "field 'length'", TextView.class);
    target.carryingCapacity = Utils.findRequiredViewAsType(source, R.id.carrying_capacity, "field 'carryingCapacity'", EditText.class);
    target.typeSpinner = Utils.findRequiredViewAsType(source, R.id.type_spinner, "field 'typeSpinner'", Spinner.class);
    target.lengthSpinner = Utils.findRequiredViewAsType(source, R.id.length_spinner, "field 'lengthSpinner'", Spinner.class);
    target.colorSpinner = Utils.findRequiredViewAsType(source, R.id.color_spinner, "field 'colorSpinner'", Spinner.class);
    target.totalWeight = Utils.findRequiredViewAsType(source, R.id.total_weight, "field 'totalWeight'", EditText.class);
    target.fuelSpinner = Utils.findRequiredViewAsType(source, R.id.fuel_spinner, "field 'fuelSpinner'", Spinner.class);
    target.owner = Utils.findRequiredViewAsType(source, R.id.owner, "field 'owner'", EditText.class);
    target.function = Utils.findRequiredViewAsType(source, R.id.function, "field 'function'", EditText.class);
    target.vin = Utils.findRequiredViewAsType(source, R.id.vin, "field 'vin'", EditText.class);
    target.issuanceOrgan = Utils.findRequiredViewAsType(source, R.id.issuance_organ, "field 'issuanceOrgan'", EditText.class);
    // The description names both the field and the method, so a missing id reports what needed it.
    view = Utils.findRequiredView(source, R.id.reg_date, "field 'regDate' and method 'onClick'");
    target.regDate = Utils.castView(view, R.id.reg_date, "field 'regDate'", TextView.class);
    regDateView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views pass themselves to the same onClick, so the activity
        // distinguishes them by view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.issue_date, "field 'issueDate' and method 'onClick'");
    target.issueDate = Utils.castView(view, R.id.issue_date, "field 'issueDate'", TextView.class);
    issueDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.driver, "field 'driver' and method 'onClick'");
    target.driver = Utils.castView(view, R.id.driver, "field 'driver'", TextView.class);
    driverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.certNo = Utils.findRequiredViewAsType(source, R.id.cert_no, "field 'certNo'", EditText.class);
    // trailerLayout is bound only as a container, with no click handling.
    target.trailerLayout = Utils.findRequiredViewAsType(source, R.id.trailer_layout, "field 'trailerLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.trailer, "field 'trailer' and method 'onClick'");
    target.trailer = Utils.castView(view, R.id.trailer, "field 'trailer'", TextView.class);
    trailerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.axleSpinner = Utils.findRequiredViewAsType(source, R.id.axle_spinner, "field 'axleSpinner'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddMyVehicleActivity target = this.target;
    // A second unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.type = null;
    target.license = null;
    target.length = null;
    target.carryingCapacity = null;
    target.typeSpinner = null;
    target.lengthSpinner = null;
    target.colorSpinner = null;
    target.totalWeight = null;
    target.fuelSpinner = null;
    target.owner = null;
    target.function = null;
    target.vin = null;
    target.issuanceOrgan = null;
    target.regDate = null;
    target.issueDate = null;
    target.driver = null;
    target.certNo = null;
    target.trailerLayout = null;
    target.trailer = null;
    target.axleSpinner = null;

    // Removing the listeners drops the anonymous listeners' references to the activity. This uses
    // the saved view references, which stay valid after the target fields above are nulled.
    regDateView.setOnClickListener(null);
    regDateView = null;
    issueDateView.setOnClickListener(null);
    issueDateView = null;
    driverView.setOnClickListener(null);
    driverView = null;
    trailerView.setOnClickListener(null);
    trailerView = null;
  }
}
