/*
 * Binds a carrier-side cargo order item, using the variable id simple_carrier_order by default.
 */
package com.galnovex.lmp.holder;

import android.view.View;

import com.galnovex.holder.BaseHolder;
import com.galnovex.lmp.R;
import com.galnovex.lmp.entity.ItemCarrierCargoOrder;

public class ItemCarrierCargoOrderHolder extends BaseHolder<ItemCarrierCargoOrder> {
    public ItemCarrierCargoOrderHolder(View itemView) {
        // The same default variable id as ItemCarrierOrderHolder, so both entity types bind to one
        // layout variable.
        this(itemView, R.id.simple_carrier_order);
    }
    public ItemCarrierCargoOrderHolder(View itemView, int variableId) {
        super(itemView, variableId);
    }
}
