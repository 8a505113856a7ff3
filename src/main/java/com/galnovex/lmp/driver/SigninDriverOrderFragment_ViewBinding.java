/*
 * Looks up six views under the fragment's inflated root, stores them in its fields, and sends
 * clicks on the order banner and the check-in view to the fragment's onClick. Unlike the activity
 * bindings, it has no decor-view constructor, so the caller must supply the root view. unbind
 * nulls the fields, removes both click listeners through privately kept references, and throws if
 * called a second time.
 */
package com.galnovex.lmp.driver;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnovex.lmp.R;

public class SigninDriverOrderFragment_ViewBinding implements Unbinder {
  private SigninDriverOrderFragment target;

  /**
   * Keeps the frame_order view so unbind can remove its listener after target.frameOrder is
   * nulled.
   */
  private View view2131755524;

  /**
   * Same purpose for the checkin view.
   */
  private View view2131755526;

  @UiThread
  public SigninDriverOrderFragment_ViewBinding(final SigninDriverOrderFragment target,
      View source) {
    this.target = target;

    View view;
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // One lookup supplies both the frameOrder field and the view that gets the click listener.
    view = Utils.findRequiredView(source, R.id.frame_order, "field 'frameOrder' and method 'onClick'");
    target.frameOrder = Utils.castView(view, R.id.frame_order, "field 'frameOrder'", FrameLayout.class);
    view2131755524 = view;
    // The debouncing listener ignores a rapid repeat tap on the banner.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views call the same onClick, which switches on the view id.
        target.onClick(p0);
      }
    });
    target.frameCheckin = Utils.findRequiredViewAsType(source, R.id.frame_checkin, "field 'frameCheckin'", LinearLayout.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.checkin, "field 'checkin' and method 'onClick'");
    target.checkin = Utils.castView(view, R.id.checkin, "field 'checkin'", TextView.class);
    view2131755526 = view;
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
    SigninDriverOrderFragment target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewPager = null;
    target.frameOrder = null;
    target.frameCheckin = null;
    target.amount = null;
    target.checkin = null;

    // Detaches both listeners through the saved views, since the fields on target are already
    // null.
    view2131755524.setOnClickListener(null);
    view2131755524 = null;
    view2131755526.setOnClickListener(null);
    view2131755526 = null;
  }
}
