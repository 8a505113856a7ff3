/*
 * Binds CameraActivity's views for the Butter Knife library. The constructor finds the camera view
 * and the button by id under a root view, stores the camera into the activity and sends the
 * button's debounced clicks to the activity's no-argument onClick. unbind undoes both and may run
 * only once.
 */
package com.galnovex.lmp.cert;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.camerakit.CameraKitView;
import com.galnovex.lmp.R;

public class CameraActivity_ViewBinding implements Unbinder {
  private CameraActivity target;

  private View view2131755252;

  @UiThread
  public CameraActivity_ViewBinding(CameraActivity target) {
    // With no root given, the lookup searches the activity window's decor view, so the layout must
    // already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraActivity_ViewBinding(final CameraActivity target, View source) {
    this.target = target;

    View view;
    target.camera = Utils.findRequiredViewAsType(source, R.id.camera, "field 'camera'", CameraKitView.class);
    view = Utils.findRequiredView(source, R.id.btn, "method 'onClick'");
    view2131755252 = view;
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
    CameraActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.camera = null;

    view2131755252.setOnClickListener(null);
    view2131755252 = null;
  }
}
