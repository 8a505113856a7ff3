/*
 * Binds a CargoMainFragment's banner fields and four clickable views to views found in an inflated
 * layout, and later undoes those links. The constructor looks up every view by id and fails if one
 * is absent. It keeps each clickable view and routes its clicks to the fragment's onClick through
 * a debouncing listener. unbind may run only once: it clears the fragment's view fields and
 * detaches the listeners, and a second call throws.
 */
package com.galnovex.lmp.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.galnovex.lmp.R;

public class CargoMainFragment_ViewBinding implements Unbinder {
  private CargoMainFragment target;

  /**
   * Kept only so that unbind can detach this view's listener; the other three view fields serve
   * the same purpose.
   */
  private View view2131755487;

  private View view2131755488;

  private View view2131755489;

  private View view2131755490;

  @UiThread
  public CargoMainFragment_ViewBinding(final CargoMainFragment target, View source) {
    this.target = target;

    View view;
    // The typed lookup fails if the id is missing or the view is not a Banner, instead of leaving
    // the field null.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.bannerImage = Utils.findRequiredViewAsType(source, R.id.banner_image, "field 'bannerImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.not_valid, "method 'onClick'");
    view2131755487 = view;
    // The debouncing listener drops rapid repeat clicks, so one tap cannot open the same screen
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.accepted_list, "method 'onClick'");
    view2131755488 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.intransit, "method 'onClick'");
    view2131755489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.completed, "method 'onClick'");
    view2131755490 = view;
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
    // A local copy lets this.target be nulled first, which makes any later unbind call hit the
    // guard below.
    CargoMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.bannerImage = null;

    view2131755487.setOnClickListener(null);
    view2131755487 = null;
    view2131755488.setOnClickListener(null);
    view2131755488 = null;
    view2131755489.setOnClickListener(null);
    view2131755489 = null;
    view2131755490.setOnClickListener(null);
    view2131755490 = null;
  }
}
