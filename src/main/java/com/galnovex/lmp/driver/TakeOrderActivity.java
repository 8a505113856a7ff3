/*
 * Lets a driver take part of a carrier order. The order arrives as an ItemCarrierOrder in the
 * "OBJ" extra, and its remaining count and unit are shown. The driver picks a vehicle on a
 * separate screen and enters a count, and submit sends the order number, vehicle id and count to
 * takeOrder. The submit button's enabled state is recomputed from the count field and the chosen
 * vehicle whenever the count text changes.
 */
package com.galnovex.lmp.driver;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.text.Editable;
import android.text.TextUtils;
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
import com.galnovex.lmp.api.DriverApi;
import com.galnovex.lmp.entity.ItemCarrierOrder;
import com.galnovex.lmp.entity.ItemMyVehicle;
import com.galnovex.lmp.global.Formatter;
import com.galnovex.net.HttpCallback;
import com.galnovex.net.NoDataResponse;

@Route(path = "/driver/take_driver_order")
public class TakeOrderActivity extends ToolbarActivity {
    @BindView(R.id.count_left_unit)
    TextView countLeftUnit;
    @BindView(R.id.count_left)
    TextView countLeft;
    @BindView(R.id.count)
    EditText count;
    @BindView(R.id.unit)
    TextView unit;
    @BindView(R.id.vehicle)
    TextView vehicle;
    @BindView(R.id.submit)
    Button submit;

    ItemCarrierOrder obj;
    ItemMyVehicle vehicleInfo;

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        obj = (ItemCarrierOrder) getIntent().getSerializableExtra("OBJ");
        checkParamError(obj, new Runnable() {
            @Override
            public void run() {
                toolbar.setTitle(getString(R.string.ling_dan));
                toolbar.setLeftText(getString(R.string.qu_xiao_ling_dan));
                toolbar.setLeftTextColor(ResourcesCompat.getColor(getResources(), R.color.ca3a3a3, getTheme()));
                toolbar.setLeftText(getResources().getDimension(R.dimen.px30));
                countLeftUnit.setText(String.format(getString(R.string.sheng_yu_shu_liang_s_), obj.unit));
                countLeft.setText(obj.getCountLeft());
                unit.setText(obj.unit);

                // 当监听到库存数输入框的内容变化后去判断提交按钮是否可以点击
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
            }
        });
    }

    @OnClick({R.id.vehicle, R.id.submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.vehicle:
                // The vehicle view's id, cast to short, is the request code. onActivityResult does
                // not check it, so any OK result is read as a vehicle choice.
                startActivityForResult("/driver/select_vehicle", bundleForPair("ID", obj.no), (short) v.getId());
                break;
            case R.id.submit:
                // Relies on vehicleInfo having been set; checkSubmit enables the button only when
                // it is. finish runs only after a successful response.
                DriverApi.getInstance().takeOrder(obj.no, vehicleInfo.id, null, count.getText().toString(), new HttpCallback<NoDataResponse>() {
                    @Override
                    public void onDataReturn(NoDataResponse o) {
                        showToast("领单成功");
                        finish();
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // The chosen vehicle comes back in the "OBJ" extra. Its capacity, when present and
            // positive, prefills the count, so "30" becomes Formatter.formatCount(30.0).
            vehicleInfo = (ItemMyVehicle) data.getSerializableExtra("OBJ");
            vehicle.setText(vehicleInfo.license);
            if (!TextUtils.isEmpty(vehicleInfo.carryingCapacity)) {
                // Double.parseDouble throws NumberFormatException for a non-numeric capacity.
                double countLeft = Double.parseDouble(vehicleInfo.carryingCapacity);
                if (countLeft > 0) {
                    // Setting the text fires afterTextChanged, which re-runs checkSubmit with the
                    // new vehicle. With an empty or non-positive capacity, the button keeps its
                    // state until the count is edited.
                    count.setText(Formatter.formatCount(countLeft));
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void checkSubmit() {
        // Both a typed count and a chosen vehicle are needed, since the submit click reads
        // vehicleInfo.id.
        submit.setEnabled(count.getText().length() > 0 && vehicleInfo != null);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_take_order;
    }
}
