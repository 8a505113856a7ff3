/*
 * List row for carrier cargo orders that combines an order holder, an address holder and a submit
 * button. On each bind, the order is bound first. Its load and unload addresses are then copied
 * into a new SimpleAddress for the address holder. Finally the button is tagged with the row
 * position and given text based on the order's distribution mode. The button's layout text is
 * captured once at construction, so a recycled row can restore it after showing a bidding order.
 */
package com.galnovex.lmp.holder;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.galnovex.lmp.R;
import com.galnovex.lmp.entity.ItemCarrierCargoOrder;
import com.galnovex.lmp.entity.SimpleAddress;
import com.galnovex.lmp.global.Constant;
import com.galnovex.widget.PtrListFragment;

/**
 * master of {@link ItemCarrierCargoOrderHolder} & {@link SimpleAddressHolder}
 */
public class ItemCarrierCargoOrderViewHolder extends PtrListFragment.PtrListViewHolder<ItemCarrierCargoOrder> {
    ItemCarrierCargoOrderHolder itemCarrierCargoOrderHolder;
    SimpleAddressHolder simpleAddressHolder;
    Button btnSubmit;
    /**
     * Text the submit button had when inflated, read before any bind can change it.
     */
    CharSequence defaultSubmitText;
    public ItemCarrierCargoOrderViewHolder(View itemView) {
        super(itemView);
        itemCarrierCargoOrderHolder = new ItemCarrierCargoOrderHolder(itemView);
        simpleAddressHolder = new SimpleAddressHolder(itemView);
        // The layout must contain an R.id.submit Button; without it, getText below throws.
        btnSubmit = (Button) itemView.findViewById(R.id.submit);
        defaultSubmitText = btnSubmit.getText();
    }

    /**
     * The order must have non-null load and unload addresses, because their fields are read
     * directly.
     */
    @Override
    public void onBindView(int position, ItemCarrierCargoOrder itemCarrierCargoOrder) {
        itemCarrierCargoOrderHolder.bindData(itemCarrierCargoOrder);
        SimpleAddress simpleAddress = new SimpleAddress();
        simpleAddress.loadProvince = itemCarrierCargoOrder.loadAddress.province;
        simpleAddress.loadCity = itemCarrierCargoOrder.loadAddress.city;
        simpleAddress.loadArea = itemCarrierCargoOrder.loadAddress.area;
        simpleAddress.loadDetail = itemCarrierCargoOrder.loadAddress.address;
        simpleAddress.unloadProvince = itemCarrierCargoOrder.unloadAddress.province;
        simpleAddress.unloadCity = itemCarrierCargoOrder.unloadAddress.city;
        simpleAddress.unloadArea = itemCarrierCargoOrder.unloadAddress.area;
        simpleAddress.unloadDetail = itemCarrierCargoOrder.unloadAddress.address;
        simpleAddressHolder.bindData(simpleAddress);
        // The position tag lets a shared click handler find which row's button was pressed; it is
        // reset on each bind because rows are recycled.
        btnSubmit.setTag(position);
        // Bidding orders set the bidding button text. Other modes restore the button's
        // original text.
        if(Constant.DistMode.parse(itemCarrierCargoOrder.odrType) == Constant.DistMode.Bidding) {
            Context ctx = btnSubmit.getContext();
            btnSubmit.setText(ctx.getString(R.string.can_yu_jing_jia));
        } else {
            btnSubmit.setText(defaultSubmitText);
        }
    }
}
