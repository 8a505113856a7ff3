/*
 * Binds the passed order to the top card, then fetches its details to prefill the vehicle and
 * driver fields, which stay editable. Submit needs only a plate number and sends all five trimmed
 * fields with the order number. On success it shows the server's message and closes the screen.
 */
package com.galnovex.lmp.cargo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galnovex.base.ToolbarActivity;
import com.galnovex.lmp.R;
import com.galnovex.lmp.api.CargoApi;
import com.galnovex.lmp.entity.CargoOrderDetails;
import com.galnovex.lmp.entity.ItemCargoOrder;
import com.galnovex.lmp.holder.ItemCargoOrderHolder;
import com.galnovex.net.BaseResponse;
import com.galnovex.net.HttpCallback;
import com.galnovex.net.NoDataResponse;

/**
 * A delivery or pick-up order that was placed ("OBJ", status 10): shows the vehicle and driver the
 * order names, lets the owner correct them and confirms them (c_cargo_orders_confirmVeh).
 */
@Route(path = "/cargo/cargo_check_ordered")
public class CargoCheckOrderedActivity extends ToolbarActivity {
    @BindView(R.id.frame_driver_info)
    LinearLayout frameDriveInfo;
    @BindView(R.id.driver_vehlicense)
    EditText driverVehlicense;
    @BindView(R.id.driver_trailer)
    EditText driverTrailer;
    @BindView(R.id.driver_name)
    EditText driverName;
    @BindView(R.id.driver_card)
    EditText driverCard;
    @BindView(R.id.driver_mobile)
    EditText driverMobile;
    @BindView(R.id.submit)
    Button submit;

    /**
     * The order passed under OBJ; its no field keys both the detail request and the confirmation.
     */
    private ItemCargoOrder mObj;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_cargo_check_ordered;
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        toolbar.setTitle("确认车辆");
        toolbar.showLeft(true);
        mObj = getSerializableExtra("OBJ", ItemCargoOrder.class);
        // The card, the tap handler and the detail request all read mObj, so they run inside this
        // block.
        checkParamError(mObj, new Runnable() {
            @Override
            public void run() {
                // The holder is given the whole content view and binds the card it finds there.
                ItemCargoOrderHolder holder = new ItemCargoOrderHolder(getContentView());
                holder.bindData(mObj);
                holder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the card opens the order's details, keyed by its number under
                        // ID.
                        startActivity("/cargo/order_details", bundleForPair("ID", mObj.no));
                    }
                });
                // Fetched each time the screen opens, so the fields start from what the server
                // holds for this order.
                CargoApi.getInstance().getCargoOrderDetails(mObj.no, new HttpCallback<BaseResponse<CargoOrderDetails>>() {
                    @Override
                    public void onDataReturn(BaseResponse<CargoOrderDetails> response) {
                        // Without data, the fields stay as the layout has them, and the owner
                        // types them in.
                        if (response.data != null) {
                            driverVehlicense.setText(response.data.driverVehlicense);
                            driverTrailer.setText(response.data.driverTrailer);
                            driverName.setText(response.data.driverName);
                            driverCard.setText(response.data.driverCard);
                            driverMobile.setText(response.data.driverMobile);
                        }
                    }
                });
            }
        });
    }

    @OnClick(R.id.submit)
    public void onClick(View v) {
        // Only the plate is required; a value made only of spaces counts as empty after trimming.
        if (TextUtils.isEmpty(driverVehlicense.getText().toString().trim())) {
            showToast("请输入车牌号");
            return;
        }
        // Blank optional fields are sent as empty strings, not null.
        CargoApi.getInstance().confirmVeh(mObj.no, driverVehlicense.getText().toString().trim(),
                driverTrailer.getText().toString().trim(), driverName.getText().toString().trim(),
                driverCard.getText().toString().trim(), driverMobile.getText().toString().trim(),
                new HttpCallback<NoDataResponse>() {
                    @Override
                    public void onDataReturn(NoDataResponse response) {
                        // The screen closes right after the server's message is shown.
                        showToast(response.msg);
                        finish();
                    }
                });
    }
}
