/*
 * Serves as the list-row holder for simple driver orders. It creates one SimpleDriverOrderHoler
 * over the whole row and forwards each bind to it.
 */
package com.galnovex.lmp.holder;

import android.view.View;

import com.galnovex.lmp.entity.SimpleDriverOrder;
import com.galnovex.widget.PtrListFragment;

public class ItemSimpleDriverOrderViewHolder extends PtrListFragment.PtrListViewHolder<SimpleDriverOrder> {
    SimpleDriverOrderHoler simpleDriverOrderHoler;

    public ItemSimpleDriverOrderViewHolder(View view) {
        super(view);
        simpleDriverOrderHoler = new SimpleDriverOrderHoler(view);
    }

    @Override
    public void onBindView(int position, SimpleDriverOrder data) {
        // Only the data matters here; the position argument is ignored.
        simpleDriverOrderHoler.bindData(data);
    }
}
