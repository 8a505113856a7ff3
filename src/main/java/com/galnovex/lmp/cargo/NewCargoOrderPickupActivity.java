/*
 * Turns the regular cargo order form into the pick-up order form: the parent builds the form for
 * the given distribution mode, then this subclass retitles the toolbar and reveals the driver-info
 * frame.
 */
package com.galnovex.lmp.cargo;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galnovex.lmp.global.Constant;

/**
 * The pick-up order (提货单): the order form of NewCargoOrderActivity, which also takes the driver
 * and vehicle that come to pick the cargo up (they may also be confirmed later, while the order
 * awaits review).
 */
@Route(path = "/cargo/new_order_pickup")
public class NewCargoOrderPickupActivity extends NewCargoOrderActivity {
    @Override
    protected void initForm(Constant.DistMode mode) {
        super.initForm(mode);
        toolbar.setTitle("新建提货单");
        frameDriverInfo.setVisibility(View.VISIBLE);
    }
}
