/*
 * Wraps a settlement row view with the shared BaseHolder binding and adds nothing to it.
 */
package com.galnovex.lmp.holder;

import android.view.View;

import com.galnovex.holder.BaseHolder;
import com.galnovex.lmp.entity.ItemSettlement;

public class ItemSettlementHolder extends BaseHolder<ItemSettlement> {

    public ItemSettlementHolder(View view) {
        super(view);
    }
}
