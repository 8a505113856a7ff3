/*
 * Wires CommentActivity's annotated view fields to the views in its content and routes submit taps
 * to its onClick method. The constructor looks up each view by id and requires it to exist with
 * the expected type. unbind later clears every field and the click listener, so the activity no
 * longer holds the views.
 */
package com.galnovex.lmp.cert;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnovex.lmp.R;

public class CommentActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null target marks the bindings as already cleared.
   */
  private CommentActivity target;

  /**
   * Kept so unbind can remove the listener set on the submit view.
   */
  private View view2131755251;

  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target) {
    // The window's decor view is the search root, so every bound id must exist in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.rating1 = Utils.findRequiredViewAsType(source, R.id.rating_1, "field 'rating1'", RatingBar.class);
    target.txt1 = Utils.findRequiredViewAsType(source, R.id.txt_1, "field 'txt1'", TextView.class);
    target.rating2 = Utils.findRequiredViewAsType(source, R.id.rating_2, "field 'rating2'", RatingBar.class);
    target.txt2 = Utils.findRequiredViewAsType(source, R.id.txt_2, "field 'txt2'", TextView.class);
    target.label1 = Utils.findRequiredViewAsType(source, R.id.label1, "field 'label1'", TextView.class);
    target.label2 = Utils.findRequiredViewAsType(source, R.id.label2, "field 'label2'", TextView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", LinearLayout.class);
    // The submit view is looked up once and then cast, because it serves both as a field and as
    // the click source.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    view2131755251 = view;
    // The debouncing listener passes taps on to onClick and ignores rapid repeat taps.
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
    CommentActivity target = this.target;
    // A second call to unbind throws here instead of failing on an already nulled view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.rating1 = null;
    target.txt1 = null;
    target.rating2 = null;
    target.txt2 = null;
    target.label1 = null;
    target.label2 = null;
    target.avatar = null;
    target.submit = null;

    view2131755251.setOnClickListener(null);
    view2131755251 = null;
  }
}
