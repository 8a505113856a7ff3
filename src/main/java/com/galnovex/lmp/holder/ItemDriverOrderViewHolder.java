/*
 * Binds one driver-order list row: an order summary sub-holder and an address sub-holder fill
 * their parts of the row, and the four action buttons plus the selection checkbox each get the
 * bound order as their tag. Click handlers can read the order back from the tag. The address is
 * rebuilt from the order's load and unload addresses on every bind.
 */
package com.galnovex.lmp.holder;

import android.view.View;
import android.widget.CheckBox;

import com.galnovex.lmp.R;
import com.galnovex.lmp.entity.ItemDriverOrder;
import com.galnovex.lmp.entity.SimpleAddress;
import com.galnovex.widget.PtrListFragment;

public class ItemDriverOrderViewHolder extends PtrListFragment.PtrListViewHolder<ItemDriverOrder> {
    ItemDriverOrderHolder itemDriverOrderHolder;//订单简要信息
    SimpleAddressHolder simpleAddressHolder;//地址简要信息
    /**
     * 接单
     */
    View btnAccept;
    /**
     * 装货
     */
    View btnLoad;
    /**
     * 取消
     */
    View btnCancel;
    /**
     * 卸货
     */
    View btnUnload;
    /**
     * 选择按钮
     */
    CheckBox btnSel;

    public ItemDriverOrderViewHolder(View view) {
        super(view);
        itemDriverOrderHolder = new ItemDriverOrderHolder(view);
        simpleAddressHolder = new SimpleAddressHolder(view);
        btnAccept = view.findViewById(R.id.accept);
        btnLoad = view.findViewById(R.id.load);
        btnCancel = view.findViewById(R.id.cancel);
        btnUnload = view.findViewById(R.id.unload);
        btnSel = (CheckBox) view.findViewById(R.id.sel);
    }

    @Override
    public void onBindView(int position, ItemDriverOrder data) {
        itemDriverOrderHolder.bindData(data);
        // A fresh SimpleAddress is made on every bind. If either the load or the unload address is
        // null, no fields are copied, so a reused row never shows the previous order's address.
        SimpleAddress addr = new SimpleAddress();
        if(data.loadAddress != null && data.unloadAddress != null){
            addr.loadProvince = data.loadAddress.province;
            addr.loadCity = data.loadAddress.city;
            addr.loadArea = data.loadAddress.area;
            addr.loadDetail = data.loadAddress.address;

            addr.unloadProvince = data.unloadAddress.province;
            addr.unloadCity = data.unloadAddress.city;
            addr.unloadArea = data.unloadAddress.area;
            addr.unloadDetail = data.unloadAddress.address;
        }
        simpleAddressHolder.bindData(addr);
        // Rows are reused across positions, so the tags are reset on each bind to point at the
        // current order.
        btnAccept.setTag(data);
        btnLoad.setTag(data);
        btnCancel.setTag(data);
        btnUnload.setTag(data);
        btnSel.setTag(data);
        // The checkbox state comes from the order's own sel flag, so selection survives row reuse.
        btnSel.setChecked(data.sel);
    }
}
