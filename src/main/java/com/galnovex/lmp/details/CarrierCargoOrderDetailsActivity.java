/*
 * Loads a pool order by its "ID" extra and offers a grab or a bid on it. onInit builds the panels,
 * the timer and the button handler first; the response then fills mDetails and binds them all. The
 * button opens the bidding or grab screen according to the distribution mode, the timer hides the
 * button once it runs out, and a GrabEvent closes the screen.
 */
package com.galnovex.lmp.details;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galnovex.base.ToolbarActivity;
import com.galnovex.lmp.R;
import com.galnovex.lmp.api.CarrierApi;
import com.galnovex.lmp.entity.CargoOrderDetails;
import com.galnovex.lmp.event.GrabEvent;
import com.galnovex.lmp.global.Constant;
import com.galnovex.lmp.holder.TimerViewHolder;
import com.galnovex.net.BaseResponse;
import com.galnovex.net.HttpCallback;
import com.galnovex.utils.ParseUtil;

import org.greenrobot.eventbus.Subscribe;

/**
 * A published cargo order of the pool (extra "ID" = its no), as the carrier sees it: the order's
 * panels, what is left and the time left, and the way to grab it or bid on it.
 */
@Route(path = "/carrier/cargo_order_details")
public class CarrierCargoOrderDetailsActivity extends ToolbarActivity {
    /**
     * Set only when a response with data arrives; the submit handler reads it.
     */
    private CargoOrderDetails mDetails;
    private Button submit;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_carrier_cargo_order_details;
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        toolbar.setTitle("货源详情");
        toolbar.showLeft(true);

        final String id = getIntent().getStringExtra("ID");
        // Built before the request so the callback can bind into views that were already found.
        final OrderDetailsPanels panels = new OrderDetailsPanels(getContentView());
        final TextView countLeft = findViewById(R.id.count_left);
        submit = findViewById(R.id.submit);
        // Past the deadline nothing can be grabbed or bid any more.
        final TimerViewHolder timer = new TimerViewHolder(getContentView(), new TimerViewHolder.TimeoutListener() {
            @Override
            public void onTimeout() {
                submit.setVisibility(View.GONE);
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both screens read the details under "OBJ".
                String path = mDetails.getDistModeEnum() == Constant.DistMode.Bidding ? "/carrier/bidding" : "/carrier/grabsingle";
                startActivity(path, bundleForPair("OBJ", mDetails));
            }
        });
        checkParamError(id, new Runnable() {
            @Override
            public void run() {
                CarrierApi.getInstance().getCargoOrderDetails(id, new HttpCallback<BaseResponse<CargoOrderDetails>>() {
                    @Override
                    public void onDataReturn(BaseResponse<CargoOrderDetails> response) {
                        if (response.data != null) {
                            mDetails = response.data;
                            panels.bind(mDetails);
                            // Quantity and unit joined by a space: a countLeft of 12 and a unit of
                            // "t" show "12 t".
                            countLeft.setText(mDetails.countLeft + " " + mDetails.unit);
                            submit.setText(mDetails.getDistModeEnum() == Constant.DistMode.Bidding
                                    ? R.string.can_yu_jing_jia : R.string.can_yu_qiang_dan);
                            // The button is made visible only here, after the details and the
                            // label are in place.
                            submit.setVisibility(View.VISIBLE);
                            // timeLeft is parsed from the response's value and starts the
                            // countdown; when it ends, onTimeout hides submit.
                            timer.onBindView(ParseUtil.parseLong(mDetails.timeLeft));
                        }
                    }
                });
            }
        });
    }

    /**
     * A grab of this order closes it, as a dispatch closes the accepted order's screen.
     */
    @Subscribe
    public void onGrab(GrabEvent event) {
        // The event's contents are not read; any GrabEvent this activity receives closes it.
        finish();
    }
}
