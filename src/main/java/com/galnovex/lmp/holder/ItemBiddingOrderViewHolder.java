/*
 * List row for the bidding order list, combining two holders on the same item view. On each bind,
 * the order is passed to its own holder, and its load and unload addresses are copied field by
 * field into a new SimpleAddress for the address holder. The order must carry non-null load and
 * unload addresses, because each field is read without a check.
 */
package com.galnovex.lmp.holder;

import android.view.View;

import com.galnovex.lmp.entity.ItemBiddingOrder;
import com.galnovex.lmp.entity.SimpleAddress;
import com.galnovex.widget.PtrListFragment;

/**
 * 待竞价列表
 */
public class ItemBiddingOrderViewHolder extends PtrListFragment.PtrListViewHolder<ItemBiddingOrder> {
    ItemBiddingOrderHolder itemBiddingOrderHolder;
    SimpleAddressHolder simpleAddressHolder;
    public ItemBiddingOrderViewHolder(View itemView) {
        super(itemView);
        // Both holders wrap the same itemView, so each one finds and binds its own part of the
        // row's layout.
        itemBiddingOrderHolder = new ItemBiddingOrderHolder(itemView);
        simpleAddressHolder = new SimpleAddressHolder(itemView);
    }

    /**
     * Runs for each position the list displays and rebinds both holders with that row's order.
     */
    @Override
    public void onBindView(int position, ItemBiddingOrder itemBiddingOrder) {
        itemBiddingOrderHolder.bindData(itemBiddingOrder);
        // Built fresh on each bind rather than reused, so no address fields carry over from an
        // earlier row.
        SimpleAddress simpleAddress = new SimpleAddress();
        simpleAddress.loadProvince = itemBiddingOrder.loadAddress.province;
        simpleAddress.loadCity = itemBiddingOrder.loadAddress.city;
        simpleAddress.loadArea = itemBiddingOrder.loadAddress.area;
        simpleAddress.loadDetail = itemBiddingOrder.loadAddress.address;
        simpleAddress.unloadProvince = itemBiddingOrder.unloadAddress.province;
        simpleAddress.unloadCity = itemBiddingOrder.unloadAddress.city;
        simpleAddress.unloadArea = itemBiddingOrder.unloadAddress.area;
        simpleAddress.unloadDetail = itemBiddingOrder.unloadAddress.address;
        simpleAddressHolder.bindData(simpleAddress);
    }
}
