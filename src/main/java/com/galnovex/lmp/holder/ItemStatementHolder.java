/*
 * Wraps a statement row view with the shared BaseHolder binding and adds nothing to it.
 */
package com.galnovex.lmp.holder;

import android.view.View;

import com.galnovex.holder.BaseHolder;
import com.galnovex.lmp.entity.ItemStatement;

public class ItemStatementHolder extends BaseHolder<ItemStatement> {

    public ItemStatementHolder(View view) {
        super(view);
    }
}
