/*
 * Loads a driver order by its "ID" extra and fills the screen's sections from it. onInit hands the
 * request to checkParamError with the id, and a response with data goes to bindData. There, each
 * section gets a simple model that its createFrom derives from the same details, bound through a
 * holder built over the root view.
 */
package com.galnovex.lmp.details;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galnovex.base.ToolbarActivity;
import com.galnovex.lmp.R;
import com.galnovex.lmp.api.DriverApi;
import com.galnovex.lmp.entity.DriverOrderDetails;
import com.galnovex.lmp.entity.SimpleAddress;
import com.galnovex.lmp.entity.SimpleCargo;
import com.galnovex.lmp.entity.SimpleContract;
import com.galnovex.lmp.entity.SimpleLossInfo;
import com.galnovex.lmp.entity.SimpleRemarks;
import com.galnovex.lmp.holder.DriverOrderTimelineHolder;
import com.galnovex.lmp.holder.SimpleAddressHolder;
import com.galnovex.lmp.holder.SimpleCargoHolder;
import com.galnovex.lmp.holder.SimpleContractHolder;
import com.galnovex.lmp.holder.SimpleLossInfoHolder;
import com.galnovex.lmp.holder.SimpleRemarksHoler;
import com.galnovex.net.BaseResponse;
import com.galnovex.net.HttpCallback;

/**
 * Details of one driver order, opened with its number under "ID": the timeline of the order, the
 * cargo, the addresses, the load and unload contacts, the loss terms and the remarks.
 */
@Route(path = "/driver/order_details")
public class DriverOrderDetailsActivity extends ToolbarActivity {

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        toolbar.setTitle("订单详情");
        toolbar.showLeft(true);
        // Read once; the Runnable and the callback both use this same value.
        final String orderId = getIntent().getStringExtra("ID");
        checkParamError(orderId, new Runnable() {
            @Override
            public void run() {
                DriverApi.getInstance().getOrderDetails(orderId, new HttpCallback<BaseResponse<DriverOrderDetails>>() {
                    @Override
                    public void onDataReturn(BaseResponse<DriverOrderDetails> response) {
                        // A response without data leaves every section as inflated.
                        if (response.data != null) {
                            bindData(response.data);
                        }
                    }
                });
            }
        });
    }

    /**
     * Holders search from getRootView, whereas the other details screens use getContentView.
     */
    private void bindData(DriverOrderDetails details) {
        View root = getRootView();
        new DriverOrderTimelineHolder(root).bindData(details);
        new SimpleCargoHolder(root).bindData(SimpleCargo.createFrom(details));
        // Both addresses are passed as they are, with no check for null before binding.
        new SimpleAddressHolder(root).bindData(SimpleAddress.createFrom(details.loadAddress, details.unloadAddress));
        // false builds the load contact for R.id.load_contract; true below builds the unload
        // contact for R.id.unload_contract.
        new SimpleContractHolder(root, R.id.load_contract).bindData(SimpleContract.createFrom(details, false));
        new SimpleContractHolder(root, R.id.unload_contract).bindData(SimpleContract.createFrom(details, true));
        // Unlike OrderDetailsPanels, the loss section is bound with no visibility toggle.
        new SimpleLossInfoHolder(root).bindData(SimpleLossInfo.createFrom(details));
        new SimpleRemarksHoler(root).bindData(SimpleRemarks.createFrom(details));
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_driver_order_details;
    }
}
