/*
 * Binds CargoCarrierOrderActivity's views by id from a root view and routes taps on the rating
 * button to the activity's onClick(View). Construction fills the activity's seven view fields.
 * unbind clears them and detaches the click listener, and it may run only once per binding.
 */
package com.galnovex.lmp.cargo;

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

import de.hdodenhof.circleimageview.CircleImageView;

public class CargoCarrierOrderActivity_ViewBinding implements Unbinder {
  private CargoCarrierOrderActivity target;

  private View ratingView;

  @UiThread
  public CargoCarrierOrderActivity_ViewBinding(CargoCarrierOrderActivity target) {
    // The activity form uses the window's decor view as the search root, so every id is looked up
    // across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CargoCarrierOrderActivity_ViewBinding(final CargoCarrierOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has a
    // different type, so the layout must contain every bound id.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
    target.carrierName = Utils.findRequiredViewAsType(source, R.id.carrier_name, "field 'carrierName'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    // The rating view is also kept in ratingView so that unbind can remove its listener after
    // target.rating has been cleared.
    view = Utils.findRequiredView(source, R.id.rating, "field 'rating' and method 'onClick'");
    target.rating = Utils.castView(view, R.id.rating, "field 'rating'", Button.class);
    ratingView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", LinearLayout.class);
    target.unit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'unit'", TextView.class);
    target.quantity = Utils.findRequiredViewAsType(source, R.id.quantity, "field 'quantity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CargoCarrierOrderActivity target = this.target;
    // target doubles as the released flag: a second call finds it null and throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.carrierName = null;
    target.status = null;
    target.rating = null;
    target.header = null;
    target.unit = null;
    target.quantity = null;

    ratingView.setOnClickListener(null);
    ratingView = null;
  }
}
