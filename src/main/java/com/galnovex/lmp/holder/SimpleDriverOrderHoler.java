/*
 * Binds a SimpleDriverOrder through BaseHolder. It defaults to R.id.simple_driver_order, and the
 * two-argument constructor takes a different id when needed.
 */
package com.galnovex.lmp.holder;

import android.view.View;

import com.galnovex.holder.BaseHolder;
import com.galnovex.lmp.R;
import com.galnovex.lmp.entity.SimpleDriverOrder;

public class SimpleDriverOrderHoler extends BaseHolder<SimpleDriverOrder> {

    public SimpleDriverOrderHoler(View view) {
        this(view, R.id.simple_driver_order);
    }

    public SimpleDriverOrderHoler(View view, int layoutId) {
        super(view, layoutId);
    }
}
