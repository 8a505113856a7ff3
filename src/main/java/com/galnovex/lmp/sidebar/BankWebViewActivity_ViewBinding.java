/*
 * Binds the activity's single web view, searching the window's decor view by default, and clears
 * the field on unbind; a second unbind throws instead of clearing again.
 */
package com.galnovex.lmp.sidebar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnovex.lmp.R;

public class BankWebViewActivity_ViewBinding implements Unbinder {
  private BankWebViewActivity target;

  @UiThread
  public BankWebViewActivity_ViewBinding(BankWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankWebViewActivity_ViewBinding(BankWebViewActivity target, View source) {
    this.target = target;

    // Required: a missing id, or a view that is not a WebView, fails during binding.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
