/*
 * Connects SetAddressActivity's view fields and click handling to views found under a root view,
 * and undoes this in unbind. The one-argument constructor uses the activity window's decor view as
 * that root. pca, submit and frame_loc each get a debouncing listener that forwards to
 * target.onClick, which switches on the view id; address and loc_status are bound only as fields.
 * unbind nulls the target's fields and detaches the three listeners, and calling it a second time
 * throws IllegalStateException.
 */
package com.galnovex.lmp.cargo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnovex.lmp.R;

public class SetAddressActivity_ViewBinding implements Unbinder {
  private SetAddressActivity target;

  /**
   * Views are kept so that unbind can remove their listeners after the target's fields have been
   * nulled.
   */
  private View view2131755296;

  private View view2131755251;

  private View view2131755412;

  @UiThread
  public SetAddressActivity_ViewBinding(SetAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetAddressActivity_ViewBinding(final SetAddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout, and the description names the
    // field and method for that error; castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.pca, "field 'pca' and method 'onClick'");
    target.pca = Utils.castView(view, R.id.pca, "field 'pca'", TextView.class);
    view2131755296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    view2131755251 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.locStatus = Utils.findRequiredViewAsType(source, R.id.loc_status, "field 'locStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.frame_loc, "method 'onClick'");
    view2131755412 = view;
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
    SetAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are released, so a second unbind hits the guard above.
    this.target = null;

    target.pca = null;
    target.address = null;
    target.submit = null;
    target.locStatus = null;

    view2131755296.setOnClickListener(null);
    view2131755296 = null;
    view2131755251.setOnClickListener(null);
    view2131755251 = null;
    view2131755412.setOnClickListener(null);
    view2131755412 = null;
  }
}
