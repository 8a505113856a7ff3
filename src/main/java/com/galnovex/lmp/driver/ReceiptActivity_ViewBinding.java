/*
 * Binds ReceiptActivity's view fields to views in its layout by resource ID, and routes clicks on
 * the relocation and submit views to the activity's onClick. The constructor does all lookups at
 * once and fails if any required view is missing or has the wrong type. unbind reverses this: it
 * clears every field and detaches both click listeners, and it may run only once.
 */
package com.galnovex.lmp.driver;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnovex.lmp.R;
import com.galnovex.widget.MultiImageGridView;

public class ReceiptActivity_ViewBinding implements Unbinder {
  private ReceiptActivity target;

  /**
   * Kept, like submitClickView, so unbind can remove the listener after the target's fields are
   * cleared.
   */
  private View relocationClickView;

  private View submitClickView;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's layout can be
   * found.
   */
  @UiThread
  public ReceiptActivity_ViewBinding(ReceiptActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceiptActivity_ViewBinding(final ReceiptActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the ID is absent or the view is not the given class; the
    // quoted description names the field in that error.
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.distanceUnit = Utils.findRequiredViewAsType(source, R.id.distance_unit, "field 'distanceUnit'", TextView.class);
    View view;
    // Found and cast in two steps because this view serves as a field and also receives a click
    // listener.
    view = Utils.findRequiredView(source, R.id.relocation, "field 'relocation' and method 'onClick'");
    target.relocation = Utils.castView(view, R.id.relocation, "field 'relocation'", TextView.class);
    relocationClickView = view;
    // ButterKnife's debouncing listener drops a click that follows another too quickly. Relocation
    // and submit both call the same target.onClick, which has to tell them apart by view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tipLocOk = Utils.findRequiredViewAsType(source, R.id.tip_loc_ok, "field 'tipLocOk'", TextView.class);
    target.tipLocError = Utils.findRequiredViewAsType(source, R.id.tip_loc_error, "field 'tipLocError'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", EditText.class);
    target.receipts = Utils.findRequiredViewAsType(source, R.id.receipts, "field 'receipts'", MultiImageGridView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.frameLocation = Utils.findRequiredViewAsType(source, R.id.frame_location, "field 'frameLocation'", LinearLayout.class);
    target.frameCheckPending = Utils.findRequiredViewAsType(source, R.id.frame_check_pending, "field 'frameCheckPending'", LinearLayout.class);
    target.frameCheckPass = Utils.findRequiredViewAsType(source, R.id.frame_check_pass, "field 'frameCheckPass'", LinearLayout.class);
    target.reason = Utils.findRequiredViewAsType(source, R.id.reason, "field 'reason'", TextView.class);
    target.frameCheckReturn = Utils.findRequiredViewAsType(source, R.id.frame_check_return, "field 'frameCheckReturn'", LinearLayout.class);
    target.labelCount = Utils.findRequiredViewAsType(source, R.id.label_count, "field 'labelCount'", TextView.class);
    target.labelReceipts = Utils.findRequiredViewAsType(source, R.id.label_receipts, "field 'labelReceipts'", TextView.class);
    target.unit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'unit'", TextView.class);
    target.frameCount = Utils.findRequiredViewAsType(source, R.id.frame_count, "field 'frameCount'", LinearLayout.class);
  }

  /**
   * Throws when called a second time; target is cleared first so later calls detect this.
   */
  @Override
  @CallSuper
  public void unbind() {
    ReceiptActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.distance = null;
    target.distanceUnit = null;
    target.relocation = null;
    target.tipLocOk = null;
    target.tipLocError = null;
    target.count = null;
    target.receipts = null;
    target.submit = null;
    target.frameLocation = null;
    target.frameCheckPending = null;
    target.frameCheckPass = null;
    target.reason = null;
    target.frameCheckReturn = null;
    target.labelCount = null;
    target.labelReceipts = null;
    target.unit = null;
    target.frameCount = null;

    // Removing the listeners stops these views from still referencing the activity through the
    // anonymous click handlers.
    relocationClickView.setOnClickListener(null);
    relocationClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
  }
}
