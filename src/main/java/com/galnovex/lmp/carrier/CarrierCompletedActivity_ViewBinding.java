/*
 * Connects CarrierCompletedActivity's rating field to the view with id rating and sends that
 * view's clicks to the activity's onClick. unbind reverses both steps. Construct the binding after
 * the content view is set, and unbind it no more than once.
 */
package com.galnovex.lmp.carrier;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnovex.lmp.R;

public class CarrierCompletedActivity_ViewBinding implements Unbinder {
  private CarrierCompletedActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View view2131755258;

  @UiThread
  public CarrierCompletedActivity_ViewBinding(CarrierCompletedActivity target) {
    // Searches from the window's decor view, so any view in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarrierCompletedActivity_ViewBinding(final CarrierCompletedActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the id is absent, instead of leaving rating null.
    view = Utils.findRequiredView(source, R.id.rating, "field 'rating' and method 'onClick'");
    target.rating = Utils.castView(view, R.id.rating, "field 'rating'", Button.class);
    view2131755258 = view;
    // The debouncing listener filters rapid repeat clicks before they reach target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarrierCompletedActivity target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rating = null;

    // Removing the listener drops the anonymous listener's hold on the activity.
    view2131755258.setOnClickListener(null);
    view2131755258 = null;
  }
}
