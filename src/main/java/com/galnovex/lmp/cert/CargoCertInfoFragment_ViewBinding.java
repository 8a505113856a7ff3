/*
 * Binds CargoCertInfoFragment's two text views and submit button under the fragment's view and
 * sends debounced submit clicks to its no-argument onClick. unbind clears all of it and throws if
 * called again.
 */
package com.galnovex.lmp.cert;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnovex.lmp.R;

public class CargoCertInfoFragment_ViewBinding implements Unbinder {
  private CargoCertInfoFragment target;

  private View view2131755251;

  @UiThread
  public CargoCertInfoFragment_ViewBinding(final CargoCertInfoFragment target, View source) {
    this.target = target;

    View view;
    target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", TextView.class);
    target.legalPerson = Utils.findRequiredViewAsType(source, R.id.legal_person, "field 'legalPerson'", TextView.class);
    // The submit view is looked up once and cast to Button. It is also kept in view2131755251 so
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    view2131755251 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CargoCertInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.companyName = null;
    target.legalPerson = null;
    target.submit = null;

    // Removing the listener drops the anonymous listener's hold on the fragment.
    view2131755251.setOnClickListener(null);
    view2131755251 = null;
  }
}
