/*
 * Binds the five views of DriverEntrySortActivity with ButterKnife. The constructor finds each
 * view by id under the given root, checks its type and stores it in the activity's matching field,
 * and unbind sets those fields back to null. No clicks are handled here, so unbind only clears
 * fields, and calling it a second time throws IllegalStateException.
 */
package com.galnovex.lmp.driver;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnovex.lmp.R;

public class DriverEntrySortActivity_ViewBinding implements Unbinder {
  private DriverEntrySortActivity target;

  @UiThread
  public DriverEntrySortActivity_ViewBinding(DriverEntrySortActivity target) {
    // Searches the window's decor view, so the layout must be set before this runs; a missing id
    // or a wrong view type throws during construction.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DriverEntrySortActivity_ViewBinding(DriverEntrySortActivity target, View source) {
    this.target = target;

    target.frameQueue = Utils.findRequiredViewAsType(source, R.id.frame_queue, "field 'frameQueue'", LinearLayout.class);
    target.vehlicense = Utils.findRequiredViewAsType(source, R.id.vehlicense, "field 'vehlicense'", TextView.class);
    target.cargoName = Utils.findRequiredViewAsType(source, R.id.cargo_name, "field 'cargoName'", TextView.class);
    target.queueNumber = Utils.findRequiredViewAsType(source, R.id.queue_number, "field 'queueNumber'", TextView.class);
    target.driverName = Utils.findRequiredViewAsType(source, R.id.driver_name, "field 'driverName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverEntrySortActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameQueue = null;
    target.vehlicense = null;
    target.cargoName = null;
    target.queueNumber = null;
    target.driverName = null;
  }
}
