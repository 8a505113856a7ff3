/*
 * Binds ContinueDispatchFragment's buttons and labels to a given view tree and releases them
 * again. The parent binding's constructor runs first for the inherited fields. The finish and
 * submit views are then found, cast and given debouncing click listeners that call the fragment's
 * onClick(View). unbind clears this class's fields and listeners, then calls the parent's unbind.
 */
package com.galnovex.lmp.carrier;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnovex.lmp.R;

public class ContinueDispatchFragment_ViewBinding extends NotDispatchFragment_ViewBinding {
  private ContinueDispatchFragment target;

  /**
   * Kept so unbind can remove the finish listener; view2131755251 does the same for submit.
   */
  private View view2131755506;

  private View view2131755251;

  @UiThread
  public ContinueDispatchFragment_ViewBinding(final ContinueDispatchFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the tree, using the description string in
    // its error.
    view = Utils.findRequiredView(source, R.id.finish, "field 'finish' and method 'onClick'");
    target.finish = Utils.castView(view, R.id.finish, "field 'finish'", Button.class);
    view2131755506 = view;
    // The debouncing listener drops rapid repeated taps, so a double tap does not run onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    view2131755251 = view;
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
    ContinueDispatchFragment target = this.target;
    // A second unbind throws, because the target reference was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.finish = null;
    target.submit = null;
    target.total = null;
    target.countLeftUnit = null;
    target.countLeft = null;

    view2131755506.setOnClickListener(null);
    view2131755506 = null;
    view2131755251.setOnClickListener(null);
    view2131755251 = null;

    // Parent bindings are released last, after this class's own.
    super.unbind();
  }
}
