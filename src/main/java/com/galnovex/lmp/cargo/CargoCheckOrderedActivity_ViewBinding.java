/*
 * Binds CargoCheckOrderedActivity's driver-info container, five driver EditTexts and the submit
 * button by id, and routes submit clicks to the activity's onClick(View). unbind undoes this once:
 * it clears each field and detaches the click listener, and it throws if called again.
 */
package com.galnovex.lmp.cargo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnovex.lmp.R;

public class CargoCheckOrderedActivity_ViewBinding implements Unbinder {
  private CargoCheckOrderedActivity target;

  private View submitView;

  @UiThread
  public CargoCheckOrderedActivity_ViewBinding(CargoCheckOrderedActivity target) {
    // The activity form searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CargoCheckOrderedActivity_ViewBinding(final CargoCheckOrderedActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if its id is absent or the view is not the expected
    // type. The layout must therefore hold all seven ids bound here.
    target.frameDriveInfo = Utils.findRequiredViewAsType(source, R.id.frame_driver_info, "field 'frameDriveInfo'", LinearLayout.class);
    target.driverVehlicense = Utils.findRequiredViewAsType(source, R.id.driver_vehlicense, "field 'driverVehlicense'", EditText.class);
    target.driverTrailer = Utils.findRequiredViewAsType(source, R.id.driver_trailer, "field 'driverTrailer'", EditText.class);
    target.driverName = Utils.findRequiredViewAsType(source, R.id.driver_name, "field 'driverName'", EditText.class);
    target.driverCard = Utils.findRequiredViewAsType(source, R.id.driver_card, "field 'driverCard'", EditText.class);
    target.driverMobile = Utils.findRequiredViewAsType(source, R.id.driver_mobile, "field 'driverMobile'", EditText.class);
    // Submit is both a field and a click target, so its view is also kept in submitView for use in
    // unbind.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    submitView = view;
    // The debounced listener drops clicks that arrive before the previous one is handled, so a
    // double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CargoCheckOrderedActivity target = this.target;
    // A null target means the binding was already released, so a repeat call fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameDriveInfo = null;
    target.driverVehlicense = null;
    target.driverTrailer = null;
    target.driverName = null;
    target.driverCard = null;
    target.driverMobile = null;
    target.submit = null;

    // Uses submitView rather than target.submit, because that field was set to null just above.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
