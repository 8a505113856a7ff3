/*
 * Looks up the receipt/container screen's views under a root view, stores them in the activity's
 * fields, and routes clicks on the relocation, submit and container views to the activity's
 * onClick. The constructor does all the lookups. For each of the three clickable views it also
 * keeps a private reference, so unbind can still detach that view's listener after the activity's
 * fields are nulled. unbind clears everything and may run only once; a second call throws
 * IllegalStateException.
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

public class ReceiptContainerActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind detects that the
   * bindings were already cleared.
   */
  private ReceiptContainerActivity target;

  /**
   * Holds the relocation view so unbind can remove its click listener even after target.relocation
   * has been set to null.
   */
  private View view2131755392;

  private View view2131755251;

  private View view2131755402;

  @UiThread
  public ReceiptContainerActivity_ViewBinding(ReceiptContainerActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's window can be
    // found; the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceiptContainerActivity_ViewBinding(final ReceiptContainerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent or the view has another type; the quoted
    // description names the field in that error.
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.distanceUnit = Utils.findRequiredViewAsType(source, R.id.distance_unit, "field 'distanceUnit'", TextView.class);
    // A single lookup serves both the field and the click binding: the view is found once here and
    // cast on the next line.
    view = Utils.findRequiredView(source, R.id.relocation, "field 'relocation' and method 'onClick'");
    target.relocation = Utils.castView(view, R.id.relocation, "field 'relocation'", TextView.class);
    view2131755392 = view;
    // The debouncing listener drops a rapid repeat tap, so one quick double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views share target.onClick, which has to tell them apart by p0's id.
        target.onClick(p0);
      }
    });
    target.tipLocOk = Utils.findRequiredViewAsType(source, R.id.tip_loc_ok, "field 'tipLocOk'", TextView.class);
    target.tipLocError = Utils.findRequiredViewAsType(source, R.id.tip_loc_error, "field 'tipLocError'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", EditText.class);
    target.receipts = Utils.findRequiredViewAsType(source, R.id.receipts, "field 'receipts'", MultiImageGridView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    view2131755251 = view;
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
    target.containerNo = Utils.findRequiredViewAsType(source, R.id.container_no, "field 'containerNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.container, "field 'container' and method 'onClick'");
    target.container = Utils.castView(view, R.id.container, "field 'container'", LinearLayout.class);
    view2131755402 = view;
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
    ReceiptContainerActivity target = this.target;
    // Guards against a second unbind, which would otherwise null fields that may already belong to
    // a fresh binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so any re-entry into unbind trips the guard above.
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
    target.containerNo = null;
    target.container = null;

    // Listeners are removed through the saved references because the matching target fields are
    // already null at this point.
    view2131755392.setOnClickListener(null);
    view2131755392 = null;
    view2131755251.setOnClickListener(null);
    view2131755251 = null;
    view2131755402.setOnClickListener(null);
    view2131755402 = null;
  }
}
