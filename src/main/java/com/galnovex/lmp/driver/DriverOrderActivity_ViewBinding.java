/*
 * Connects DriverOrderActivity to its layout. The constructor finds each required view by id,
 * stores it in the activity's fields, and attaches click listeners that all forward to the
 * activity's single onClick. Each clickable view is also kept in this object's own fields so
 * unbind can remove its listener. unbind clears the activity's view fields and these listeners,
 * and it may run only once.
 */
package com.galnovex.lmp.driver;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnovex.lmp.R;

public class DriverOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind detects this and throws.
   */
  private DriverOrderActivity target;

  /**
   * Clickable views are held here only so that unbind can remove their listeners.
   */
  private View detailsBtnView;

  private View callLoadContactsView;

  private View loadStatusView;

  private View callUnloadContactsView;

  private View unloadStatusView;

  private View acceptBtnView;

  private View locBtnView;

  @UiThread
  public DriverOrderActivity_ViewBinding(DriverOrderActivity target) {
    // Searches from the window's decor view, so it must run after the activity's content view is
    // set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DriverOrderActivity_ViewBinding(final DriverOrderActivity target, View source) {
    this.target = target;

    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.unit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'unit'", TextView.class);
    target.frameSubmitBtn = Utils.findRequiredViewAsType(source, R.id.frame_submit_btn, "field 'frameSubmitBtn'", LinearLayout.class);
    // One temporary, reused for each view that gets a listener.
    View view;
    // The view must exist and must be a TextView; the description string names the field and
    // method in the error raised when either check fails.
    view = Utils.findRequiredView(source, R.id.details_btn, "field 'detailsBtn' and method 'onClick'");
    target.detailsBtn = Utils.castView(view, R.id.details_btn, "field 'detailsBtn'", TextView.class);
    detailsBtnView = view;
    // The debouncing listener ignores a click that arrives before its re-enable step has run on
    // the main thread. This keeps a quick double tap from opening two screens or sending two
    // accept requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.simpleAddress = Utils.findRequiredViewAsType(source, R.id.simple_address, "field 'simpleAddress'", LinearLayout.class);
    target.loadContacts = Utils.findRequiredViewAsType(source, R.id.load_contacts, "field 'loadContacts'", TextView.class);
    view = Utils.findRequiredView(source, R.id.call_load_contacts, "field 'callLoadContacts' and method 'onClick'");
    target.callLoadContacts = Utils.castView(view, R.id.call_load_contacts, "field 'callLoadContacts'", ImageButton.class);
    callLoadContactsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.load_status, "field 'loadStatus' and method 'onClick'");
    target.loadStatus = Utils.castView(view, R.id.load_status, "field 'loadStatus'", TextView.class);
    loadStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.loadUnit = Utils.findRequiredViewAsType(source, R.id.load_unit, "field 'loadUnit'", TextView.class);
    target.loadCount = Utils.findRequiredViewAsType(source, R.id.load_count, "field 'loadCount'", TextView.class);
    target.loadReceiptCount = Utils.findRequiredViewAsType(source, R.id.load_receipt_count, "field 'loadReceiptCount'", TextView.class);
    target.frameLoadInfo = Utils.findRequiredViewAsType(source, R.id.frame_load_info, "field 'frameLoadInfo'", LinearLayout.class);
    target.unloadContacts = Utils.findRequiredViewAsType(source, R.id.unload_contacts, "field 'unloadContacts'", TextView.class);
    view = Utils.findRequiredView(source, R.id.call_unload_contacts, "field 'callUnloadContacts' and method 'onClick'");
    target.callUnloadContacts = Utils.castView(view, R.id.call_unload_contacts, "field 'callUnloadContacts'", ImageButton.class);
    callUnloadContactsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.unload_status, "field 'unloadStatus' and method 'onClick'");
    target.unloadStatus = Utils.castView(view, R.id.unload_status, "field 'unloadStatus'", TextView.class);
    unloadStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.unloadUnit = Utils.findRequiredViewAsType(source, R.id.unload_unit, "field 'unloadUnit'", TextView.class);
    target.unloadCount = Utils.findRequiredViewAsType(source, R.id.unload_count, "field 'unloadCount'", TextView.class);
    target.unloadReceiptCount = Utils.findRequiredViewAsType(source, R.id.unload_receipt_count, "field 'unloadReceiptCount'", TextView.class);
    target.frameUnloadInfo = Utils.findRequiredViewAsType(source, R.id.frame_unload_info, "field 'frameUnloadInfo'", LinearLayout.class);
    // The accept and location buttons get only a listener. No activity field holds them, so this
    // class keeps the only references needed to detach them.
    view = Utils.findRequiredView(source, R.id.accept_btn, "method 'onClick'");
    acceptBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loc_btn, "method 'onClick'");
    locBtnView = view;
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
    // The target is copied to a local and the field is nulled before the views are cleared, so a
    // repeated call fails fast.
    DriverOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so it no longer refers to the views.
    target.goodsName = null;
    target.count = null;
    target.unit = null;
    target.frameSubmitBtn = null;
    target.detailsBtn = null;
    target.simpleAddress = null;
    target.loadContacts = null;
    target.callLoadContacts = null;
    target.loadStatus = null;
    target.loadUnit = null;
    target.loadCount = null;
    target.loadReceiptCount = null;
    target.frameLoadInfo = null;
    target.unloadContacts = null;
    target.callUnloadContacts = null;
    target.unloadStatus = null;
    target.unloadUnit = null;
    target.unloadCount = null;
    target.unloadReceiptCount = null;
    target.frameUnloadInfo = null;

    // Each anonymous listener refers to the activity through target, so removing the listeners
    // breaks the views' link back to it.
    detailsBtnView.setOnClickListener(null);
    detailsBtnView = null;
    callLoadContactsView.setOnClickListener(null);
    callLoadContactsView = null;
    loadStatusView.setOnClickListener(null);
    loadStatusView = null;
    callUnloadContactsView.setOnClickListener(null);
    callUnloadContactsView = null;
    unloadStatusView.setOnClickListener(null);
    unloadStatusView = null;
    acceptBtnView.setOnClickListener(null);
    acceptBtnView = null;
    locBtnView.setOnClickListener(null);
    locBtnView = null;
  }
}
