/*
 * Binds GrabSingleActivity's labels, amount field and submit button to views in a tree and
 * releases them. The one-argument constructor binds against the activity window's decor view. The
 * submit view also gets a debouncing click listener that calls the activity's no-argument onClick.
 * unbind clears every bound field and the listener, and throws if called a second time.
 */
package com.galnovex.lmp.carrier;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnovex.lmp.R;

public class GrabSingleActivity_ViewBinding implements Unbinder {
  private GrabSingleActivity target;

  /**
   * Held only so unbind can detach the submit listener.
   */
  private View view2131755251;

  @UiThread
  public GrabSingleActivity_ViewBinding(GrabSingleActivity target) {
    // The decor view is the root of the whole window, so any id in the activity's layout is found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GrabSingleActivity_ViewBinding(final GrabSingleActivity target, View source) {
    this.target = target;

    View view;
    target.countLeftUnit = Utils.findRequiredViewAsType(source, R.id.count_left_unit, "field 'countLeftUnit'", TextView.class);
    target.countLeft = Utils.findRequiredViewAsType(source, R.id.count_left, "field 'countLeft'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", EditText.class);
    target.unit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'unit'", TextView.class);
    // Submit is first fetched as a plain View because the same reference is kept for the listener
    // and then cast for the field.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    view2131755251 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GrabSingleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countLeftUnit = null;
    target.countLeft = null;
    target.count = null;
    target.unit = null;
    target.submit = null;

    view2131755251.setOnClickListener(null);
    view2131755251 = null;
  }
}
