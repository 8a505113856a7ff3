/*
 * ButterKnife binding for Selector. The constructor finds the view with id selector inside source
 * and assigns it to mSelector, failing if it is missing or of another type. unbind clears that
 * field and may be called once only; a second call throws IllegalStateException.
 */
package com.galnovex.lmp.selector;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnovex.lmp.R;

public class Selector_ViewBinding implements Unbinder {

    private Selector target;

    @UiThread
    public Selector_ViewBinding(Selector target, View source) {
        this.target = target;

        target.mSelector = Utils.findRequiredViewAsType(source, R.id.selector, "field 'mSelector'", SingleSelectorLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        Selector target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mSelector = null;
    }

}
