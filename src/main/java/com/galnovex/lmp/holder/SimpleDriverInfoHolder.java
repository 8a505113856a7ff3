/*
 * Binds a SimpleDriverInfo through BaseHolder. The one-argument constructor supplies
 * R.id.simple_driver_info, and the other lets the caller choose the id.
 */
package com.galnovex.lmp.holder;

import android.view.View;

import com.galnovex.holder.BaseHolder;
import com.galnovex.lmp.R;
import com.galnovex.lmp.entity.SimpleDriverInfo;

public class SimpleDriverInfoHolder extends BaseHolder<SimpleDriverInfo> {

    public SimpleDriverInfoHolder(View view) {
        this(view, R.id.simple_driver_info);
    }

    public SimpleDriverInfoHolder(View view, int layoutId) {
        super(view, layoutId);
    }
}
