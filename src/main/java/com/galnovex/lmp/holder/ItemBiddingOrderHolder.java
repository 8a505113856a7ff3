/*
 * Binds a bidding order item through BaseHolder's single-argument constructor.
 */
package com.galnovex.lmp.holder;

import android.view.View;

import com.galnovex.holder.BaseHolder;
import com.galnovex.lmp.entity.ItemBiddingOrder;

/**
 * slave of {@link ItemBiddingOrderViewHolder}
 */
public class ItemBiddingOrderHolder extends BaseHolder<ItemBiddingOrder> {
    public ItemBiddingOrderHolder(View itemView) {
        // Unlike its sibling holders, it passes no explicit variable id and relies on BaseHolder's
        // default.
        super(itemView);
    }
}
