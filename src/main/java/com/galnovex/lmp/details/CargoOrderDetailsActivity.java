package com.galnovex.lmp.details;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galnovex.base.ToolbarActivity;
import com.galnovex.lmp.R;
import com.galnovex.lmp.api.CargoApi;
import com.galnovex.lmp.entity.CargoOrderDetails;
import com.galnovex.lmp.entity.SimpleAddress;
import com.galnovex.lmp.entity.SimpleCargo;
import com.galnovex.lmp.entity.SimpleContract;
import com.galnovex.lmp.entity.SimpleDriverInfo;
import com.galnovex.lmp.entity.SimpleLossInfo;
import com.galnovex.lmp.entity.SimpleRemarks;
import com.galnovex.lmp.entity.SimpleSettleInfo;
import com.galnovex.lmp.global.Constant;
import com.galnovex.lmp.holder.CargoOrderTimelineHolder;
import com.galnovex.lmp.holder.SimpleAddressHolder;
import com.galnovex.lmp.holder.SimpleCargoHolder;
import com.galnovex.lmp.holder.SimpleContractHolder;
import com.galnovex.lmp.holder.SimpleDriverInfoHolder;
import com.galnovex.lmp.holder.SimpleLossInfoHolder;
import com.galnovex.lmp.holder.SimpleRemarksHoler;
import com.galnovex.lmp.holder.SimpleSettleInfoHolder;
import com.galnovex.net.BaseResponse;
import com.galnovex.net.HttpCallback;

/**
 * A cargo order's details (c_order_details_get for the number under "ID"): its timeline, addresses,
 * cargo, load and unload contacts, loss, settlement and remarks, and for delivery and pick-up
 * orders the vehicle and driver.
 */
@Route(path = "/cargo/order_details")
public class CargoOrderDetailsActivity extends ToolbarActivity {

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_cargo_order_details;
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        toolbar.setTitle("货源详情");
        toolbar.showLeft(true);
        final String id = getIntent().getStringExtra("ID");
        checkParamError(id, new Runnable() {
            @Override
            public void run() {
                CargoApi.getInstance().getCargoOrderDetails(id, new HttpCallback<BaseResponse<CargoOrderDetails>>() {
                    @Override
                    public void onDataReturn(BaseResponse<CargoOrderDetails> response) {
                        if (response.data != null) {
                            bindData(response.data);
                        }
                    }
                });
            }
        });
    }

    private void bindData(CargoOrderDetails details) {
        View root = getContentView();
        new CargoOrderTimelineHolder(root).bindData(details);
        if (details.loadAddress != null && details.unloadAddress != null) {
            new SimpleAddressHolder(root).bindData(SimpleAddress.createFrom(details.loadAddress, details.unloadAddress));
        }
        new SimpleCargoHolder(root).bindData(SimpleCargo.createFrom(details));
        new SimpleContractHolder(root, R.id.load_contract).bindData(SimpleContract.createFrom(details, false));
        new SimpleContractHolder(root, R.id.unload_contract).bindData(SimpleContract.createFrom(details, true));
        SimpleLossInfo lossInfo = SimpleLossInfo.createFrom(details);
        root.findViewById(R.id.simple_loss_info).setVisibility(lossInfo == null ? View.GONE : View.VISIBLE);
        if (lossInfo != null) {
            new SimpleLossInfoHolder(root).bindData(lossInfo);
        }
        new SimpleSettleInfoHolder(root).bindData(SimpleSettleInfo.createFrom(details));
        new SimpleRemarksHoler(root).bindData(SimpleRemarks.createFrom(details));
        // Only delivery and pick-up orders name their vehicle and driver.
        Constant.DistMode mode = details.getDistModeEnum();
        boolean withDriver = mode == Constant.DistMode.Delivery || mode == Constant.DistMode.PickUp;
        root.findViewById(R.id.simple_driver_info).setVisibility(withDriver ? View.VISIBLE : View.GONE);
        if (withDriver) {
            new SimpleDriverInfoHolder(root).bindData(SimpleDriverInfo.createFrom(details));
        }
    }
}
