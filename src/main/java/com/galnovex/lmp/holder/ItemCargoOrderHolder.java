/*
 * Binds a cargo order list item, using the variable id item_cargo_order unless another is passed
 * in.
 */
package com.galnovex.lmp.holder;

import android.view.View;

import com.galnovex.holder.BaseHolder;
import com.galnovex.lmp.R;
import com.galnovex.lmp.entity.ItemCargoOrder;

public class ItemCargoOrderHolder extends BaseHolder<ItemCargoOrder> {
    /**
     * Single-argument form used by ItemCargoOrderViewHolder, fixing the default variable id.
     */
    public ItemCargoOrderHolder(View itemView) {
        this(itemView, R.id.item_cargo_order);
    }

    public ItemCargoOrderHolder(View itemView, int variableId) {
        super(itemView, variableId);
    }
}
