/*
 * Connects WalletDetailActivity's annotated fields to views in its layout and wires the submit
 * button's clicks to the activity's onClick. The constructor must run after the layout is set,
 * because each lookup is required and fails if an id is missing. unbind reverses everything and
 * may be called only once.
 */
package com.galnovex.lmp.sidebar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnovex.lmp.R;
import com.galnovex.lmp.sidebar.pwkeyboard.VirtualKeyboardView;

public class WalletDetailActivity_ViewBinding implements Unbinder {
    private WalletDetailActivity target;

    private View submitView;

    @UiThread
    public WalletDetailActivity_ViewBinding(WalletDetailActivity target) {
        // With no explicit root, views are looked up under the window's decor view, which covers
        // the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WalletDetailActivity_ViewBinding(final WalletDetailActivity target, View source) {
        this.target = target;

        target.cardno = Utils.findRequiredViewAsType(source, R.id.cardno, "field 'cardno'", TextView.class);
        target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.virtualKeyboardView = Utils.findRequiredViewAsType(source, R.id.virtualKeyboardView, "field 'virtualKeyboardView'", VirtualKeyboardView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
        target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
        submitView = view;
        // Clicks pass through a debouncing listener that filters repeated taps before reaching
        // target.onClick, so a quick double tap on submit opens the popup only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WalletDetailActivity target = this.target;
        // A second unbind finds target already null and throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cardno = null;
        target.etMoney = null;
        target.tvMoney = null;
        target.virtualKeyboardView = null;
        target.submit = null;

        // The listener is removed from the kept submit view so it no longer references the
        // activity after the fields are cleared.
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
