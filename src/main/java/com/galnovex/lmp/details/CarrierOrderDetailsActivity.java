/*
 * Loads a carrier order by its "ID" extra into a timeline and the shared order panels. Both
 * holders are built over the content view before the request, and the callback binds the same
 * response into each of them.
 */
package com.galnovex.lmp.details;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galnovex.base.ToolbarActivity;
import com.galnovex.lmp.R;
import com.galnovex.lmp.api.CarrierApi;
import com.galnovex.lmp.entity.CarrierOrderDetails;
import com.galnovex.lmp.holder.CarrierOrderTimelineHolder;
import com.galnovex.net.BaseResponse;
import com.galnovex.net.HttpCallback;

/**
 * A carrier order's details (extra "ID" = its no): its timeline and the order's panels.
 */
@Route(path = "/carrier/order_details")
public class CarrierOrderDetailsActivity extends ToolbarActivity {

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_carrier_order_details;
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        toolbar.setTitle("订单详情");
        toolbar.showLeft(true);

        final String id = getIntent().getStringExtra("ID");
        // Created once in onInit; the callback only binds data into them.
        final CarrierOrderTimelineHolder timeline = new CarrierOrderTimelineHolder(getContentView());
        final OrderDetailsPanels panels = new OrderDetailsPanels(getContentView());
        checkParamError(id, new Runnable() {
            @Override
            public void run() {
                CarrierApi.getInstance().getOrderDetails(id, new HttpCallback<BaseResponse<CarrierOrderDetails>>() {
                    @Override
                    public void onDataReturn(BaseResponse<CarrierOrderDetails> response) {
                        // With no data nothing is bound and the sections keep their layout
                        // contents.
                        if (response.data != null) {
                            // The timeline is bound before the panels; each fills its own views
                            // from response.data.
                            timeline.bindData(response.data);
                            panels.bind(response.data);
                        }
                    }
                });
            }
        });
    }
}
