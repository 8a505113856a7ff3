/*
 * Looks up MyRatingFragment's rating TextView and level RatingBar in the inflated view tree and
 * assigns them to the fragment. unbind() clears both fields and may run only once.
 */
package com.galnovex.lmp.cert;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnovex.lmp.R;

public class MyRatingFragment_ViewBinding implements Unbinder {
  private MyRatingFragment target;

  @UiThread
  public MyRatingFragment_ViewBinding(MyRatingFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout mismatch
    // surfaces at bind time.
    target.rating = Utils.findRequiredViewAsType(source, R.id.rating, "field 'rating'", TextView.class);
    target.level = Utils.findRequiredViewAsType(source, R.id.level, "field 'level'", RatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRatingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rating = null;
    target.level = null;
  }
}
