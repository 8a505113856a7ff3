/*
 * Binds DesignateActivity's four views and wires the add button to its no-argument onClick through
 * a debouncing listener. The single-argument constructor uses the window's decor view as the
 * search root. unbind clears the fields and the listener, and may run only once.
 */
package com.galnovex.lmp.designate;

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

public class DesignateActivity_ViewBinding implements Unbinder {
  private DesignateActivity target;

  /**
   * Kept only so unbind can detach the add button's listener.
   */
  private View view7f090079;

  @UiThread
  public DesignateActivity_ViewBinding(DesignateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DesignateActivity_ViewBinding(final DesignateActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a layout missing any of these ids fails at bind time.
    target.numLeft = Utils.findRequiredViewAsType(source, R.id.num_left, "field 'numLeft'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add, "field 'add' and method 'onClick'");
    target.add = Utils.castView(view, R.id.add, "field 'add'", Button.class);
    view7f090079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.designateInfoList = Utils.findRequiredViewAsType(source, R.id.designate_info_list, "field 'designateInfoList'", LinearLayout.class);
    target.unit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'unit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DesignateActivity target = this.target;
    // Throws if an earlier unbind already cleared the bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numLeft = null;
    target.add = null;
    target.designateInfoList = null;
    target.unit = null;

    view7f090079.setOnClickListener(null);
    view7f090079 = null;
  }
}
