/*
 * Wires BankActivity's four row layouts and four text views from the activity's view tree. The
 * constructor finds each required view, casts the rows to LinearLayout and stores them in the
 * activity's fields. Each row gets a debouncing listener that forwards to onClick, and is also
 * kept in a view field so unbind can detach it. unbind may run once: it nulls every bound field on
 * the activity, removes the four listeners and drops the stored rows, and a second call throws.
 */
package com.galnovex.lmp.sidebar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnovex.lmp.R;

public class BankActivity_ViewBinding implements Unbinder {
  private BankActivity target;

  private View view2131755240;

  private View view2131755242;

  private View view2131755098;

  private View view2131755097;

  @UiThread
  public BankActivity_ViewBinding(BankActivity target) {
    // Searches the window's decor view, so every id must be in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankActivity_ViewBinding(final BankActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.on, "field 'on' and method 'onClick'");
    // castView checks that the found view is a LinearLayout. The description strings label the
    // field and method in the failure raised when a view is missing or has another type.
    target.on = Utils.castView(view, R.id.on, "field 'on'", LinearLayout.class);
    view2131755098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bankno, "field 'bankno' and method 'onClick'");
    target.bankno = Utils.castView(view, R.id.bankno, "field 'bankno'", LinearLayout.class);
    view2131755240 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mobile, "field 'mobile' and method 'onClick'");
    target.mobile = Utils.castView(view, R.id.mobile, "field 'mobile'", LinearLayout.class);
    view2131755242 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.off, "field 'off' and method 'onClick'");
    target.off = Utils.castView(view, R.id.off, "field 'off'", LinearLayout.class);
    view2131755097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The text views get fields but no listeners, so unbind has nothing to detach for them.
    target.txtOn = Utils.findRequiredViewAsType(source, R.id.txt_on, "field 'txtOn'", TextView.class);
    target.txtBankno = Utils.findRequiredViewAsType(source, R.id.txt_bankno, "field 'txtBankno'", TextView.class);
    target.txtMobile = Utils.findRequiredViewAsType(source, R.id.txt_mobile, "field 'txtMobile'", TextView.class);
    target.txtOff = Utils.findRequiredViewAsType(source, R.id.txt_off, "field 'txtOff'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local before clearing the field, so the activity's fields can still
    // be nulled afterwards.
    BankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.on = null;
    target.bankno = null;
    target.mobile = null;
    target.off = null;
    target.txtOn = null;
    target.txtBankno = null;
    target.txtMobile = null;
    target.txtOff = null;

    view2131755098.setOnClickListener(null);
    view2131755098 = null;
    view2131755240.setOnClickListener(null);
    view2131755240 = null;
    view2131755242.setOnClickListener(null);
    view2131755242 = null;
    view2131755097.setOnClickListener(null);
    view2131755097 = null;
  }
}
