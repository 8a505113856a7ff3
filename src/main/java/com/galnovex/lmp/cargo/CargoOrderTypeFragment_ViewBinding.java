/*
 * Wires CargoOrderTypeFragment to its inflated layout. The constructor finds the five views,
 * stores them in the fragment's fields, and sends clicks on the three entry rows to
 * target.onClick. unbind undoes this and clears the fragment's fields and each listener; a second
 * call throws because the target is already gone.
 */
package com.galnovex.lmp.cargo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnovex.lmp.R;

public class CargoOrderTypeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses it to detect a repeated call.
   */
  private CargoOrderTypeFragment target;

  /**
   * This field and the next two keep the three clickable rows so unbind can remove their listeners
   * after the fragment's own fields are cleared.
   */
  private View view2131755491;

  private View view2131755493;

  private View view2131755495;

  @UiThread
  public CargoOrderTypeFragment_ViewBinding(final CargoOrderTypeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, and the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.dispatch, "field 'dispatch' and method 'onClick'");
    target.dispatch = Utils.castView(view, R.id.dispatch, "field 'dispatch'", LinearLayout.class);
    view2131755491 = view;
    // ButterKnife's debouncing listener drops a click that comes too soon after the previous one,
    // so a quick double tap produces one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The separators are bound without a cast because the fragment declares them as plain View.
    target.sepeDispatch = Utils.findRequiredView(source, R.id.sepe_dispatch, "field 'sepeDispatch'");
    view = Utils.findRequiredView(source, R.id.grab, "field 'grab' and method 'onClick'");
    target.grab = Utils.castView(view, R.id.grab, "field 'grab'", LinearLayout.class);
    view2131755493 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sepeGrab = Utils.findRequiredView(source, R.id.sepe_grab, "field 'sepeGrab'");
    view = Utils.findRequiredView(source, R.id.bidding, "field 'bidding' and method 'onClick'");
    target.bidding = Utils.castView(view, R.id.bidding, "field 'bidding'", LinearLayout.class);
    view2131755495 = view;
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
    CargoOrderTypeFragment target = this.target;
    // Reading target into a local first lets the method clear the field and still null out the
    // fragment's views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dispatch = null;
    target.sepeDispatch = null;
    target.grab = null;
    target.sepeGrab = null;
    target.bidding = null;

    // Listeners are removed through the held views because the fragment's own references were
    // nulled just above.
    view2131755491.setOnClickListener(null);
    view2131755491 = null;
    view2131755493.setOnClickListener(null);
    view2131755493 = null;
    view2131755495.setOnClickListener(null);
    view2131755495 = null;
  }
}
