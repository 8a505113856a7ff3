/*
 * Binds the continue fragment's extra views on top of the parent binding, which the constructor
 * runs first via super. The finish and submit buttons both send clicks to the fragment's
 * onClick(View) through debouncing listeners, which drop rapid repeat taps. unbind reverses this
 * work: it clears this class's fields and listeners, then hands off to the parent's unbind.
 */
package com.galnovex.lmp.designate;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnovex.lmp.R;

public class ContinueDesignateFragment_ViewBinding extends NotDesignateFragment_ViewBinding {
  private ContinueDesignateFragment target;

  /**
   * Keeps the finish button so unbind can remove its click listener.
   */
  private View view7f0900a5;

  /**
   * Keeps the submit button for the same reason.
   */
  private View view7f0900ba;

  @UiThread
  public ContinueDesignateFragment_ViewBinding(final ContinueDesignateFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with this description if the layout lacks the id, so a layout change
    // shows up at bind time.
    view = Utils.findRequiredView(source, R.id.finish, "field 'finish' and method 'onClick'");
    target.finish = Utils.castView(view, R.id.finish, "field 'finish'", Button.class);
    view7f0900a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    view7f0900ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    target.countLeftUnit = Utils.findRequiredViewAsType(source, R.id.count_left_unit, "field 'countLeftUnit'", TextView.class);
    target.countLeft = Utils.findRequiredViewAsType(source, R.id.count_left, "field 'countLeft'", TextView.class);
  }

  @Override
  public void unbind() {
    ContinueDesignateFragment target = this.target;
    // A second unbind call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.finish = null;
    target.submit = null;
    target.total = null;
    target.countLeftUnit = null;
    target.countLeft = null;

    view7f0900a5.setOnClickListener(null);
    view7f0900a5 = null;
    view7f0900ba.setOnClickListener(null);
    view7f0900ba = null;

    // Parent bindings are cleared last, after this class's own.
    super.unbind();
  }
}
