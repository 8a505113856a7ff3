/*
 * Lets a carrier bid a quantity on a cargo order passed in the "OBJ" intent extra. Setup runs
 * inside the Runnable given to checkParamError. loadData then fetches fresh order details, shows
 * the remaining quantity and starts a countdown that hides the submit button when time runs out.
 * Typing enables submit whenever the amount field is non-empty, and a successful grab posts a
 * GrabEvent with the amount and closes the screen.
 */
package com.galnovex.lmp.carrier;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galnovex.base.ToolbarActivity;
import com.galnovex.lmp.R;
import com.galnovex.lmp.api.CarrierApi;
import com.galnovex.lmp.entity.CargoOrderDetails;
import com.galnovex.lmp.event.GrabEvent;
import com.galnovex.lmp.holder.TimerViewHolder;
import com.galnovex.net.BaseResponse;
import com.galnovex.net.HttpCallback;
import com.galnovex.net.NoDataResponse;
import com.galnovex.utils.ParseUtil;

/**
 * 抢单的Activity
 */
@Route(path = "/carrier/grabsingle")
public class GrabSingleActivity extends ToolbarActivity {
    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        // The extra must be a CargoOrderDetails; any other type fails the cast.
        obj = (CargoOrderDetails) getIntent().getSerializableExtra("OBJ");
        checkParamError(obj, new Runnable() {
            @Override
            public void run() {
                toolbar.setTitle(getString(R.string.can_yu_qiang_dan));
                toolbar.setLeftText(getString(R.string.qu_xiao_qiang_dan));
                toolbar.setLeftTextColor(ResourcesCompat.getColor(getResources(), R.color.ca3a3a3, getTheme()));
                toolbar.setLeftText(getResources().getDimension(R.dimen.px30));
                countLeftUnit.setText(String.format(getString(R.string.sheng_yu_shu_liang_s_), obj.unit));
                unit.setText(obj.unit);
                // The enable state is rechecked after every edit, so clearing the field disables
                // submit again.
                count.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        checkSubmit();
                    }
                });
                // The holder is created before loadData so the response callback can start the
                // countdown.
                timerViewHolder = new TimerViewHolder(getRootView(), new TimerViewHolder.TimeoutListener() {
                    @Override
                    public void onTimeout() {
                        // Once the countdown ends, the submit button is removed from the layout,
                        // not merely disabled.
                        submit.setVisibility(View.GONE);
                    }
                });
                loadData();
            }
        });
    }

    private void loadData() {
        // Details are fetched again by order number, and the server copy replaces obj, so later
        // calls use its fields.
        CarrierApi.getInstance().getCargoOrderDetails(obj.no, new HttpCallback<BaseResponse<CargoOrderDetails>>() {
            @Override
            public void onDataReturn(BaseResponse<CargoOrderDetails> response) {
                // A response without data keeps the intent's order and never starts the timer.
                if (response.data != null) {
                    obj = response.data;
                    countLeft.setText(obj.countLeft);
                    // timeLeft arrives as text and is parsed to a long before the countdown
                    // starts.
                    timerViewHolder.onBindView(ParseUtil.parseLong(obj.timeLeft));
                }
            }
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_grab_single;
    }

    CargoOrderDetails obj;

    @BindView(R.id.count_left_unit)
    TextView countLeftUnit;
    @BindView(R.id.count_left)
    TextView countLeft;
    @BindView(R.id.count)
    EditText count;
    @BindView(R.id.unit)
    TextView unit;
    @BindView(R.id.submit)
    Button submit;

    @OnClick({R.id.submit})
    public void onClick() {
        // The amount is sent exactly as typed.
        CarrierApi.getInstance().grabCargoOrder(obj.no, count.getText().toString(), new HttpCallback<NoDataResponse>() {
            @Override
            public void onDataReturn(NoDataResponse response) {
                showToast("抢单成功，请及时调度");
                // The amount is parsed again for the event, so it must be numeric text: "2.5"
                // yields 2.5.
                postEvent(new GrabEvent(Double.parseDouble(count.getText().toString())));
                finish();
            }
        });
    }

    private void checkSubmit() {
        // Only emptiness is checked, so "0" also enables the button.
        submit.setEnabled(count.getText().length() > 0);
    }

    TimerViewHolder timerViewHolder;
}
