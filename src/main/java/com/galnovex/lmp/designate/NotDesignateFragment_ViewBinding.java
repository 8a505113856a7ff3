/*
 * Binds the fragment's submit view so that its clicks call target.onClick(). Both the fragment and
 * the view are held until unbind, which drops the listener and both references.
 */
package com.galnovex.lmp.designate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnovex.lmp.R;

/**
 * Wires the submit button to onClick; unbind may run only once.
 */
public class NotDesignateFragment_ViewBinding implements Unbinder {
  private NotDesignateFragment target;

  private View viewSubmit;

  @UiThread
  public NotDesignateFragment_ViewBinding(final NotDesignateFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the layout has no submit view, so a missing id fails at bind
    // time rather than on click.
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    viewSubmit = view;
    // DebouncingOnClickListener drops clicks that come in too quickly after one another, so a
    // double tap opens the designate screen once.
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
    // A null target means unbind already ran; a second call throws instead of failing on the
    // cleared viewSubmit.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listener stops a later click from reaching the fragment after unbinding.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
