/*
 * Binds SelectContainerActivity's single search list view into its containerNoList field and
 * clears it again on unbind.
 */
package com.galnovex.lmp.driver;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnovex.lmp.R;
import com.galnovex.widget.SearchList;

public class SelectContainerActivity_ViewBinding implements Unbinder {
  private SelectContainerActivity target;

  @UiThread
  public SelectContainerActivity_ViewBinding(SelectContainerActivity target) {
    // Searches from the window's decor view, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectContainerActivity_ViewBinding(SelectContainerActivity target, View source) {
    this.target = target;

    target.containerNoList = Utils.findRequiredViewAsType(source, R.id.container_no_list, "field 'containerNoList'", SearchList.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectContainerActivity target = this.target;
    // A second unbind throws here instead of silently clearing the field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerNoList = null;
  }
}
