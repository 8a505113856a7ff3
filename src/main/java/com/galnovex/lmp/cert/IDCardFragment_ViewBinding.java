/*
 * Binds IDCardFragment's number field, its two date labels and its two side buttons from the
 * inflated view tree. Clicks on the four clickable views all go to the fragment's single
 * onClick(View), which tells them apart by id. Those views are also kept here so that unbind() can
 * detach their listeners. unbind() may run only once, and afterwards the fragment's view fields
 * are null.
 */
package com.galnovex.lmp.cert;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnovex.lmp.R;

public class IDCardFragment_ViewBinding implements Unbinder {
  private IDCardFragment target;

  /**
   * One field per clickable view, kept only so that unbind() can remove its listener.
   */
  private View view2131755511;

  private View view2131755509;

  private View view2131755605;

  private View view2131755606;

  @UiThread
  public IDCardFragment_ViewBinding(final IDCardFragment target, View source) {
    this.target = target;

    View view;
    // The number field gets no listener here; the fragment adds its text watcher in onInit.
    target.no = Utils.findRequiredViewAsType(source, R.id.no, "field 'no'", EditText.class);
    view = Utils.findRequiredView(source, R.id.start_date, "field 'startDate' and method 'onClick'");
    target.startDate = Utils.castView(view, R.id.start_date, "field 'startDate'", TextView.class);
    view2131755605 = view;
    // The debouncing listener ignores repeat taps until the current click has been handled, so a
    // quick double tap opens one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_date, "field 'endDate' and method 'onClick'");
    target.endDate = Utils.castView(view, R.id.end_date, "field 'endDate'", TextView.class);
    view2131755606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.front_side, "field 'frontSide' and method 'onClick'");
    target.frontSide = Utils.castView(view, R.id.front_side, "field 'frontSide'", TextView.class);
    view2131755509 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_side, "field 'backSide' and method 'onClick'");
    target.backSide = Utils.castView(view, R.id.back_side, "field 'backSide'", TextView.class);
    view2131755511 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IDCardFragment target = this.target;
    // A second call throws instead of clearing views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.no = null;
    target.startDate = null;
    target.endDate = null;
    target.frontSide = null;
    target.backSide = null;

    // The listeners are removed so that the views no longer hold references to the fragment.
    view2131755605.setOnClickListener(null);
    view2131755605 = null;
    view2131755606.setOnClickListener(null);
    view2131755606 = null;
    view2131755509.setOnClickListener(null);
    view2131755509 = null;
    view2131755511.setOnClickListener(null);
    view2131755511 = null;
  }
}
