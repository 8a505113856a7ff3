/*
 * Shows one driver order on the carrier side by reusing CargoDriverOrderActivity's map and
 * binding. It reads a SimpleDriverOrder from "OBJ" and sets up the map. If the order has a
 * non-empty no, it binds the summary at once and requests the full CargoDriverOrder from
 * CarrierApi, binding that when it arrives.
 */
package com.galnovex.lmp.carrier;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galnovex.lmp.api.CarrierApi;
import com.galnovex.lmp.cargo.CargoDriverOrderActivity;
import com.galnovex.lmp.entity.CargoDriverOrder;
import com.galnovex.lmp.entity.SimpleDriverOrder;
import com.galnovex.net.BaseResponse;
import com.galnovex.net.HttpCallback;

@Route(path = "/carrier/driver_order")
public class CarrierDriverOrderActivity extends CargoDriverOrderActivity {

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        mSimpleDriverOrder = (SimpleDriverOrder) getIntent().getSerializableExtra("OBJ");
        // The map is initialised with the saved state before any binding, even when no order was
        // passed.
        initMap(savedInstanceState);
        if (mSimpleDriverOrder != null && !TextUtils.isEmpty(mSimpleDriverOrder.no)) {
            CarrierApi.getInstance().getCargoDriverOrder(mSimpleDriverOrder.no, new HttpCallback<BaseResponse<CargoDriverOrder>>() {
                @Override
                public void onDataReturn(BaseResponse<CargoDriverOrder> res) {
                    // res.data is bound without a null check.
                    bindData(res.data);
                }

            });
            // Runs right after the request is started, so the summary shows before the full order
            // returns and bindData updates the screen.
            bindSimpleDriverOrder(mSimpleDriverOrder);
        }
    }
}
