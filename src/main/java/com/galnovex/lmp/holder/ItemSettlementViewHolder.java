/*
 * Serves as the list-row holder for settlement items. It builds one ItemSettlementHolder over the
 * row view and hands every bind to it.
 */
package com.galnovex.lmp.holder;

import android.view.View;

import com.galnovex.lmp.entity.ItemSettlement;
import com.galnovex.widget.PtrListFragment;

public class ItemSettlementViewHolder extends PtrListFragment.PtrListViewHolder<ItemSettlement> {
    private ItemSettlementHolder itemSettlementHolder;

    public ItemSettlementViewHolder(View view) {
        super(view);
        itemSettlementHolder = new ItemSettlementHolder(view);
    }

    @Override
    public void onBindView(int position, ItemSettlement data) {
        // The position is not used; all display comes from the bound item.
        itemSettlementHolder.bindData(data);
    }
}
