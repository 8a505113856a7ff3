/*
 * Binds CertCarrierInfoFragment's ten view fields and wires its two frame views to the fragment's
 * onViewClicked, then undoes both in unbind. The frame views are also kept in this binding's own
 * fields, so their click listeners can still be removed after the target's fields have been
 * cleared.
 */
package com.galnovex.lmp.cert;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnovex.lmp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CertCarrierInfoFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which treats null as already cleared.
   */
  private CertCarrierInfoFragment target;

  /**
   * Kept apart from the target's fields because unbind nulls those before it removes the
   * listeners.
   */
  private View frameMyVehiclesView;
  private View frameMyDriversView;

  @UiThread
  public CertCarrierInfoFragment_ViewBinding(final CertCarrierInfoFragment target, View source) {
    this.target = target;

    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.notAuthorized = Utils.findRequiredViewAsType(source, R.id.not_authorized, "field 'notAuthorized'", TextView.class);
    target.rejected = Utils.findRequiredViewAsType(source, R.id.rejected, "field 'rejected'", TextView.class);
    target.authorized = Utils.findRequiredViewAsType(source, R.id.authorized, "field 'authorized'", TextView.class);
    target.medal = Utils.findRequiredViewAsType(source, R.id.medal, "field 'medal'", ImageView.class);
    target.vehicleCount = Utils.findRequiredViewAsType(source, R.id.vehicle_count, "field 'vehicleCount'", TextView.class);
    target.driverCount = Utils.findRequiredViewAsType(source, R.id.driver_count, "field 'driverCount'", TextView.class);
    View view;
    // The error text names both the field and the method because this one view serves both; a
    // missing id throws.
    view = Utils.findRequiredView(source, R.id.frame_my_vehicles, "field 'frameMyVehicles' and method 'onViewClicked'");
    target.frameMyVehicles = view;
    frameMyVehiclesView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so one tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The constructor parameter target is final so this anonymous listener can capture it.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.frame_my_drivers, "field 'frameMyDrivers' and method 'onViewClicked'");
    target.frameMyDrivers = view;
    frameMyDriversView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CertCarrierInfoFragment target = this.target;
    // A second unbind throws; nulling this.target first is what makes the next call detect it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.notAuthorized = null;
    target.rejected = null;
    target.authorized = null;
    target.medal = null;
    target.vehicleCount = null;
    target.driverCount = null;
    target.frameMyVehicles = null;
    target.frameMyDrivers = null;

    // Removing the listeners releases the anonymous classes that capture the fragment, so the
    // views no longer reference it.
    frameMyVehiclesView.setOnClickListener(null);
    frameMyVehiclesView = null;
    frameMyDriversView.setOnClickListener(null);
    frameMyDriversView = null;
  }
}
