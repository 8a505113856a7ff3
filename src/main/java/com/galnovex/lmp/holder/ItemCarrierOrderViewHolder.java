/*
 * List row for carrier orders that pairs an order holder with an address holder on one item view.
 * On each bind, the order and its load and unload addresses are copied into a fresh SimpleAddress.
 * Where present, the accept button is tagged with the row position.
 */
package com.galnovex.lmp.holder;

import android.view.View;

import com.galnovex.lmp.R;
import com.galnovex.lmp.entity.ItemCarrierOrder;
import com.galnovex.lmp.entity.SimpleAddress;
import com.galnovex.widget.PtrListFragment;

public class ItemCarrierOrderViewHolder extends PtrListFragment.PtrListViewHolder<ItemCarrierOrder> {
    ItemCarrierOrderHolder itemCarrierOrderHolder;
    SimpleAddressHolder simpleAddressHolder;
    /**
     * May be null when the row layout has no R.id.accept view, which is why the bind checks it.
     */
    View btnAccept;
    public ItemCarrierOrderViewHolder(View itemView) {
        super(itemView);
        itemCarrierOrderHolder = new ItemCarrierOrderHolder(itemView);
        simpleAddressHolder = new SimpleAddressHolder(itemView);
        btnAccept = itemView.findViewById(R.id.accept);
    }

    /**
     * Expects non-null loadAddress and unloadAddress on the order, because their fields are read
     * without checks.
     */
    @Override
    public void onBindView(int position, ItemCarrierOrder itemCarrierOrder) {
        itemCarrierOrderHolder.bindData(itemCarrierOrder);
        SimpleAddress simpleAddress = new SimpleAddress();
        simpleAddress.loadProvince = itemCarrierOrder.loadAddress.province;
        simpleAddress.loadCity = itemCarrierOrder.loadAddress.city;
        simpleAddress.loadArea = itemCarrierOrder.loadAddress.area;
        simpleAddress.loadDetail = itemCarrierOrder.loadAddress.address;
        simpleAddress.unloadProvince = itemCarrierOrder.unloadAddress.province;
        simpleAddress.unloadCity = itemCarrierOrder.unloadAddress.city;
        simpleAddress.unloadArea = itemCarrierOrder.unloadAddress.area;
        simpleAddress.unloadDetail = itemCarrierOrder.unloadAddress.address;
        simpleAddressHolder.bindData(simpleAddress);
        // Tagging the position lets one click listener tell which row was accepted, even after
        // rows are recycled.
        if (btnAccept != null)
            btnAccept.setTag(position);
    }
}
