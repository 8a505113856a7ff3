/*
 * Binds and releases the countLeft view of CargoGrabbingActivity. The one-argument constructor
 * uses the window's decor view as the source, the two-argument one looks up R.id.count_left in the
 * given view, and unbind clears the field.
 */
package com.galnovex.lmp.cargo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnovex.lmp.R;

public class CargoGrabbingActivity_ViewBinding implements Unbinder {
  private CargoGrabbingActivity target;

  @UiThread
  public CargoGrabbingActivity_ViewBinding(CargoGrabbingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CargoGrabbingActivity_ViewBinding(CargoGrabbingActivity target, View source) {
    this.target = target;

    target.countLeft = Utils.findRequiredViewAsType(source, R.id.count_left, "field 'countLeft'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CargoGrabbingActivity target = this.target;
    // A second unbind call throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countLeft = null;
  }
}
