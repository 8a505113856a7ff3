/*
 * Connects OtherLicenseFragment to its layout: it fills the number field and binds the start date,
 * end date and image views both as fields and as click sources. Each click goes through a
 * debouncing listener to onClick(View), and the tapped view is passed along so the fragment can
 * switch on its id. The ocr view is not bound here. unbind clears the fields, removes the
 * listeners and throws if called twice.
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

public class OtherLicenseFragment_ViewBinding implements Unbinder {
  private OtherLicenseFragment target;

  /**
   * These three fields keep the clickable views so unbind can remove their listeners after the
   * fragment's fields are cleared.
   */
  private View view2131755605;

  private View view2131755606;

  private View view2131755160;

  @UiThread
  public OtherLicenseFragment_ViewBinding(final OtherLicenseFragment target, View source) {
    this.target = target;

    View view;
    target.no = Utils.findRequiredViewAsType(source, R.id.no, "field 'no'", EditText.class);
    // One lookup serves both purposes: the view is cast and stored as the field, and the same view
    // gets the click listener.
    view = Utils.findRequiredView(source, R.id.start_date, "field 'startDate' and method 'onClick'");
    target.startDate = Utils.castView(view, R.id.start_date, "field 'startDate'", TextView.class);
    view2131755605 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_date, "field 'endDate' and method 'onClick'");
    target.endDate = Utils.castView(view, R.id.end_date, "field 'endDate'", TextView.class);
    view2131755606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image, "field 'image' and method 'onClick'");
    target.image = Utils.castView(view, R.id.image, "field 'image'", TextView.class);
    view2131755160 = view;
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
    OtherLicenseFragment target = this.target;
    // Bindings can be cleared only once; a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.no = null;
    target.startDate = null;
    target.endDate = null;
    target.image = null;

    view2131755605.setOnClickListener(null);
    view2131755605 = null;
    view2131755606.setOnClickListener(null);
    view2131755606 = null;
    view2131755160.setOnClickListener(null);
    view2131755160 = null;
  }
}
