/*
 * Binds a SimpleSettleInfo through BaseHolder. The one-argument constructor supplies
 * R.id.simple_settle_info, and the other takes any id.
 */
package com.galnovex.lmp.holder;

import android.view.View;

import com.galnovex.holder.BaseHolder;
import com.galnovex.lmp.R;
import com.galnovex.lmp.entity.SimpleSettleInfo;

public class SimpleSettleInfoHolder extends BaseHolder<SimpleSettleInfo> {

    public SimpleSettleInfoHolder(View view) {
        this(view, R.id.simple_settle_info);
    }

    public SimpleSettleInfoHolder(View view, int layoutId) {
        super(view, layoutId);
    }
}
