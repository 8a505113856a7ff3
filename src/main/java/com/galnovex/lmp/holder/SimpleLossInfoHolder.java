/*
 * Binds a SimpleLossInfo through BaseHolder. The single-view constructor passes
 * R.id.simple_loss_info, and the other constructor accepts an explicit id.
 */
package com.galnovex.lmp.holder;

import android.view.View;

import com.galnovex.holder.BaseHolder;
import com.galnovex.lmp.R;
import com.galnovex.lmp.entity.SimpleLossInfo;

public class SimpleLossInfoHolder extends BaseHolder<SimpleLossInfo> {

    public SimpleLossInfoHolder(View view) {
        this(view, R.id.simple_loss_info);
    }

    public SimpleLossInfoHolder(View view, int layoutId) {
        super(view, layoutId);
    }
}
