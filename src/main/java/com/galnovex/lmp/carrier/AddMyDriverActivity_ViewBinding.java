/*
 * Butter Knife binding that looks up AddMyDriverActivity's three EditText fields in the layout and
 * nulls them again on unbind. The one-argument constructor searches the window's decor view.
 */
package com.galnovex.lmp.carrier;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnovex.lmp.R;

public class AddMyDriverActivity_ViewBinding implements Unbinder {
  private AddMyDriverActivity target;

  @UiThread
  public AddMyDriverActivity_ViewBinding(AddMyDriverActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddMyDriverActivity_ViewBinding(AddMyDriverActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not an EditText, so a
    // layout mismatch fails at bind time.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddMyDriverActivity target = this.target;
    // Unbind may run once only; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.phone = null;
    target.password = null;
  }
}
