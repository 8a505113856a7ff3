/*
 * Binds CertDriverInfoFragment's six annotated view fields to views found by id in the inflated
 * layout, and clears them in unbind. Binding happens once, in the constructor, and unbind may run
 * only once after it.
 */
package com.galnovex.lmp.cert;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnovex.lmp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CertDriverInfoFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which uses null to mark the bindings as
   * cleared.
   */
  private CertDriverInfoFragment target;

  @UiThread
  public CertDriverInfoFragment_ViewBinding(CertDriverInfoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.notAuthorized = Utils.findRequiredViewAsType(source, R.id.not_authorized, "field 'notAuthorized'", TextView.class);
    target.rejected = Utils.findRequiredViewAsType(source, R.id.rejected, "field 'rejected'", TextView.class);
    target.authorized = Utils.findRequiredViewAsType(source, R.id.authorized, "field 'authorized'", TextView.class);
    target.medal = Utils.findRequiredViewAsType(source, R.id.medal, "field 'medal'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CertDriverInfoFragment target = this.target;
    // A repeated unbind throws; nulling this.target before clearing fields is what lets the next
    // call detect it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references keeps the fragment from holding on to a destroyed view
    // hierarchy.
    target.avatar = null;
    target.name = null;
    target.notAuthorized = null;
    target.rejected = null;
    target.authorized = null;
    target.medal = null;
  }
}
