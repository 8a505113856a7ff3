/*
 * Connects ChangePayPwActivity to its views. Each view is found by id and cast to its type, and a
 * missing view raises an error that names the field. No click listeners are set, so unbind only
 * clears fields.
 */
package com.galnovex.lmp.sidebar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnovex.lmp.R;
import com.galnovex.lmp.sidebar.pwkeyboard.VirtualKeyboardView;

public class ChangePayPwActivity_ViewBinding implements Unbinder {
  private ChangePayPwActivity target;

  /**
   * With no root given, the lookup starts from the window's decor view and covers the whole
   * activity layout.
   */
  @UiThread
  public ChangePayPwActivity_ViewBinding(ChangePayPwActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePayPwActivity_ViewBinding(ChangePayPwActivity target, View source) {
    this.target = target;

    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
    target.hint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hint'", TextView.class);
    target.virtualKeyboardView = Utils.findRequiredViewAsType(source, R.id.virtualKeyboardView, "field 'virtualKeyboardView'", VirtualKeyboardView.class);
    // The array keeps the order textview1 to textview6. The activity's index walks it, so element
    // 0 is the first digit box and element 5 the last.
    target.textviews = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.textview1, "field 'textviews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.textview2, "field 'textviews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.textview3, "field 'textviews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.textview4, "field 'textviews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.textview5, "field 'textviews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.textview6, "field 'textviews'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    // this.target is cleared after being copied, so calling unbind twice throws
    // IllegalStateException instead of clearing fields twice.
    ChangePayPwActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.label = null;
    target.hint = null;
    target.virtualKeyboardView = null;
    // After this, the activity's view fields are null, so code that reads them must not run later.
    target.textviews = null;
  }
}
