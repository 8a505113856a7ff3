/*
 * Binds and releases the no view of CargoInTransitActivity. The one-argument constructor uses the
 * window's decor view as the source, the other looks up R.id.no in the given view, and unbind
 * clears it.
 */
package com.galnovex.lmp.cargo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnovex.lmp.R;

public class CargoInTransitActivity_ViewBinding implements Unbinder {
  private CargoInTransitActivity target;

  @UiThread
  public CargoInTransitActivity_ViewBinding(CargoInTransitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CargoInTransitActivity_ViewBinding(CargoInTransitActivity target, View source) {
    this.target = target;

    target.no = Utils.findRequiredViewAsType(source, R.id.no, "field 'no'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CargoInTransitActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.no = null;
  }
}
