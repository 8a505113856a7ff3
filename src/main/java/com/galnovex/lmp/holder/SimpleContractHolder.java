/*
 * Binds a SimpleContract through BaseHolder. The single-view constructor passes
 * R.id.simple_contract, and the other constructor takes an explicit id.
 */
package com.galnovex.lmp.holder;

import android.view.View;

import com.galnovex.holder.BaseHolder;
import com.galnovex.lmp.R;
import com.galnovex.lmp.entity.SimpleContract;

public class SimpleContractHolder extends BaseHolder<SimpleContract> {

    public SimpleContractHolder(View view) {
        this(view, R.id.simple_contract);
    }

    public SimpleContractHolder(View view, int layoutId) {
        super(view, layoutId);
    }
}
