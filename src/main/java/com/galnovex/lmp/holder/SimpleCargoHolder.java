/*
 * Binds a SimpleCargo through BaseHolder. It defaults to R.id.simple_cargo, and the two-argument
 * constructor lets callers supply another id.
 */
package com.galnovex.lmp.holder;

import android.view.View;

import com.galnovex.holder.BaseHolder;
import com.galnovex.lmp.R;
import com.galnovex.lmp.entity.SimpleCargo;

public class SimpleCargoHolder extends BaseHolder<SimpleCargo> {

    public SimpleCargoHolder(View view) {
        this(view, R.id.simple_cargo);
    }

    public SimpleCargoHolder(View view, int layoutId) {
        super(view, layoutId);
    }
}
