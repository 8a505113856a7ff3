/*
 * Binds a SimpleRemarks object through BaseHolder. It defaults to R.id.simple_remarks, and the
 * second constructor lets callers pass another id.
 */
package com.galnovex.lmp.holder;

import android.view.View;

import com.galnovex.holder.BaseHolder;
import com.galnovex.lmp.R;
import com.galnovex.lmp.entity.SimpleRemarks;

public class SimpleRemarksHoler extends BaseHolder<SimpleRemarks> {

    public SimpleRemarksHoler(View view) {
        this(view, R.id.simple_remarks);
    }

    public SimpleRemarksHoler(View view, int layoutId) {
        super(view, layoutId);
    }
}
