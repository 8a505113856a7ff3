/*
 * Serves as the list-row holder for statement items. It builds one ItemStatementHolder over the
 * row view and passes every bind to it.
 */
package com.galnovex.lmp.holder;

import android.view.View;

import com.galnovex.lmp.entity.ItemStatement;
import com.galnovex.widget.PtrListFragment;

public class ItemStatementViewHolder extends PtrListFragment.PtrListViewHolder<ItemStatement> {
    private ItemStatementHolder itemStatementHolder;

    public ItemStatementViewHolder(View view) {
        super(view);
        itemStatementHolder = new ItemStatementHolder(view);
    }

    @Override
    public void onBindView(int position, ItemStatement data) {
        // The position is not used; the display depends only on the item.
        itemStatementHolder.bindData(data);
    }
}
