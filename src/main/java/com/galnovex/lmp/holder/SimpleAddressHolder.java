/*
 * Binds a SimpleAddress through BaseHolder. The one-argument constructor passes
 * R.id.simple_address as the id, and the other accepts any id.
 */
package com.galnovex.lmp.holder;

import android.view.View;

import com.galnovex.holder.BaseHolder;
import com.galnovex.lmp.R;
import com.galnovex.lmp.entity.SimpleAddress;

public class SimpleAddressHolder extends BaseHolder<SimpleAddress> {

    public SimpleAddressHolder(View view) {
        this(view, R.id.simple_address);
    }

    public SimpleAddressHolder(View view, int layoutId) {
        super(view, layoutId);
    }
}
