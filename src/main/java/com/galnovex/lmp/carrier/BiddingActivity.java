/*
 * Bidding screen for a cargo order passed in under "OBJ". It shows the remaining quantity and
 * unit, prefills the count with everything left, and lets the carrier enter a price and submit a
 * bid. After setup, loadData refetches the order details by order number and starts a countdown;
 * when the countdown times out, the submit button is hidden. Submit is enabled only while both
 * count and price are non-empty, and this is rechecked after every edit to either field.
 */
package com.galnovex.lmp.carrier;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galnovex.base.ToolbarActivity;
import com.galnovex.extend.DecimalLimitTextWacher;
import com.galnovex.lmp.R;
import com.galnovex.lmp.api.CarrierApi;
import com.galnovex.lmp.entity.CargoOrderDetails;
import com.galnovex.lmp.holder.TimerViewHolder;
import com.galnovex.net.BaseResponse;
import com.galnovex.net.HttpCallback;
import com.galnovex.net.NoDataResponse;
import com.galnovex.utils.ParseUtil;

@Route(path = "/carrier/bidding")
public class BiddingActivity extends ToolbarActivity {

    @BindView(R.id.count_left_unit)
    TextView countLeftUnit;
    @BindView(R.id.count_left)
    TextView countLeft;
    @BindView(R.id.count)
    EditText count;
    @BindView(R.id.unit)
    TextView unit;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.submit)
    Button submit;

    /**
     * Starts as the intent's copy and is replaced by the freshly loaded details in loadData;
     * onClick sends the number of whichever object is current.
     */
    CargoOrderDetails obj;

    TimerViewHolder timerViewHolder;

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        obj = (CargoOrderDetails) getIntent().getSerializableExtra("OBJ");
        checkParamError(obj, new Runnable() {
            @Override
            public void run() {
                toolbar.setTitle(getString(R.string.can_yu_jing_jia));
                toolbar.setLeftText(getString(R.string.qu_xiao_jing_jia));
                toolbar.setLeftTextColor(ResourcesCompat.getColor(getResources(), R.color.ca3a3a3, getTheme()));
                toolbar.setLeftText(getResources().getDimension(R.dimen.px30));
                countLeftUnit.setText(String.format(getString(R.string.sheng_yu_shu_liang_s_), obj.unit));
                countLeft.setText(obj.countLeft);
                unit.setText(obj.unit);

                // One watcher is shared by count and price: the base class handles the text first,
                // then checkSubmit re-evaluates the button.
                DecimalLimitTextWacher watcher = new DecimalLimitTextWacher(3) {
                    @Override
                    public void afterTextChanged(Editable s) {
                        super.afterTextChanged(s);
                        checkSubmit();
                    }
                };

                // The prefill happens before the watcher is attached, so it does not call
                // checkSubmit; the button keeps its layout state until the first edit.
                count.setText(obj.countLeft);
                count.addTextChangedListener(watcher);
                price.addTextChangedListener(watcher);

                // The countdown does not start here; it starts only when loadData binds the
                // remaining time.
                timerViewHolder = new TimerViewHolder(getRootView(),
                        new TimerViewHolder.TimeoutListener() {
                            @Override
                            public void onTimeout() {
                                submit.setVisibility(View.GONE);
                            }
                        });
                loadData();
            }
        });
    }

    private void loadData() {
        CarrierApi.getInstance().getCargoOrderDetails(obj.no, new HttpCallback<BaseResponse<CargoOrderDetails>>() {
            @Override
            public void onDataReturn(BaseResponse<CargoOrderDetails> entity) {
                if (entity.data != null) {
                    obj = entity.data;
                    // The timer is bound only when the server returns data. If data is null, obj
                    // stays the intent's copy and no countdown runs.
                    timerViewHolder.onBindView(ParseUtil.parseLong(obj.timeLeft));
                }
            }
        });
    }

    @OnClick(R.id.submit)
    public void onClick() {
        // Count and price are sent as the raw strings typed in.
        CarrierApi.getInstance().bidCargoOrder(obj.no, count.getText().toString(), price.getText().toString(),
                new HttpCallback<NoDataResponse>() {
                    @Override
                    public void onDataReturn(NoDataResponse entity) {
                        showToast("竞标成功");
                        finish();
                    }
                });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_bidding;
    }

    private void checkSubmit() {
        // Only emptiness is checked, so a value such as "0" still enables submit.
        submit.setEnabled(count.getText().length() > 0 && price.getText().length() > 0);
    }
}
