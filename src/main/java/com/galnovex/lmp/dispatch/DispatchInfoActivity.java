/*
 * Edits one dispatch row and returns it to the caller. onInit loads the order and, if one was
 * passed, the row; otherwise it starts a new DispatchInfo. The truck, driver and trailer pickers
 * fill mInfo through onActivityResult. submit checks the picks and the count before returning the
 * row, and delete returns it flagged for removal.
 */
package com.galnovex.lmp.dispatch;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galnovex.base.ToolbarActivity;
import com.galnovex.lmp.R;
import com.galnovex.lmp.entity.DispatchDriver;
import com.galnovex.lmp.entity.DispatchInfo;
import com.galnovex.lmp.entity.DispatchTruck;
import com.galnovex.lmp.entity.ItemCarrierOrder;
import com.galnovex.lmp.global.Formatter;
import com.galnovex.utils.ParseUtil;

import java.math.BigDecimal;

/**
 * One dispatch row: a truck, a driver, an optional trailer and a count, at most the "OBJ" order's
 * countLeft. An "INFO" row passed in is edited (and may be deleted); the row goes back under
 * "INFO".
 */
@Route(path = "/carrier/dispatch_info")
public class DispatchInfoActivity extends ToolbarActivity {
    /**
     * One request code per picker, so onActivityResult knows which field the returned "OBJ"
     * belongs to.
     */
    private static final int REQUEST_TRUCK = 81;
    private static final int REQUEST_DRIVER = 82;
    private static final int REQUEST_TRAILER = 83;

    @BindView(R.id.truck)
    TextView truck;
    @BindView(R.id.driver)
    TextView driver;
    @BindView(R.id.trailer)
    TextView trailer;
    @BindView(R.id.total)
    TextView total;
    @BindView(R.id.num)
    EditText num;
    @BindView(R.id.remarks)
    EditText remarks;
    @BindView(R.id.unit)
    TextView unit;

    /**
     * The order's countLeft is both the shown total and the limit for the count; for an edited
     * row, the caller has already added that row's own count back.
     */
    private ItemCarrierOrder mOrder;
    /**
     * The row being built; the pickers and submit write into it, and returnInfo sends it back.
     */
    private DispatchInfo mInfo;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_dispatch_info;
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        toolbar.setTitle("调度信息");
        toolbar.showLeft(true);

        mOrder = getSerializableExtra("OBJ", ItemCarrierOrder.class);
        mInfo = getSerializableExtra("INFO", DispatchInfo.class);
        checkParamError(mOrder, new Runnable() {
            @Override
            public void run() {
                // The shown total is the limit that submit enforces.
                total.setText(Formatter.formatCount(mOrder.countLeft));
                unit.setText(mOrder.unit);
                if (mInfo == null) {
                    // A new row: there is nothing to delete yet.
                    mInfo = new DispatchInfo();
                    findViewById(R.id.delete).setVisibility(View.GONE);
                } else {
                    truck.setText(mInfo.truckLicense);
                    driver.setText(mInfo.driverName);
                    // A row without a trailer passes a null trailerLicense.
                    trailer.setText(mInfo.trailerLicense);
                    num.setText(Formatter.formatCount(mInfo.count));
                    remarks.setText(mInfo.remarks);
                }
            }
        });
    }

    @OnClick({R.id.truck, R.id.driver, R.id.trailer, R.id.delete, R.id.submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.truck:
                startActivityForResult("/carrier/dispatch_trucks", REQUEST_TRUCK);
                break;
            case R.id.driver:
                startActivityForResult("/carrier/dispatch_drivers", REQUEST_DRIVER);
                break;
            case R.id.trailer:
                startActivityForResult("/carrier/dispatch_trailers", REQUEST_TRAILER);
                break;
            case R.id.delete:
                // Only rows that were passed in can get here, since a new row has its delete view
                // hidden; the caller removes the row at the row's index.
                mInfo.isDelete = true;
                returnInfo();
                break;
            case R.id.submit:
                submit();
                break;
        }
    }

    private void submit() {
        // The text is parsed to a double and made a BigDecimal through its decimal string, so
        // "2.5" becomes exactly 2.5.
        BigDecimal count = BigDecimal.valueOf(ParseUtil.parseDouble(num.getText().toString()));
        // Checks run in order and only the first failure is shown: truck, then driver, then a
        // positive count, then the count against countLeft (with countLeft 8, entering 9 is
        // refused and 8 is accepted).
        if (TextUtils.isEmpty(mInfo.truck)) {
            showToast("请选择车辆");
        } else if (TextUtils.isEmpty(mInfo.driver)) {
            showToast("请选择司机");
        } else if (count.compareTo(BigDecimal.ZERO) <= 0) {
            showToast("请输入调度数量");
        } else if (count.compareTo(mOrder.countLeft) > 0) {
            showToast("调度数量不能超过" + Formatter.formatCount(mOrder.countLeft) + mOrder.unit);
        } else {
            // The count and remarks are written only once every check passes; a refused submit
            // leaves mInfo as it was.
            mInfo.count = count;
            mInfo.remarks = remarks.getText().toString();
            returnInfo();
        }
    }

    /**
     * The caller reads the row under "INFO" and chooses insert, replace or remove from its index
     * and isDelete.
     */
    private void returnInfo() {
        Intent intent = new Intent();
        intent.putExtra("INFO", mInfo);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker or one with no data leaves mInfo and the fields unchanged.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_TRUCK:
                    DispatchTruck t = (DispatchTruck) data.getSerializableExtra("OBJ");
                    // The truck's no is stored for the request, while its plateNo is the text the
                    // user sees.
                    mInfo.truck = t.no;
                    mInfo.truckLicense = t.plateNo;
                    truck.setText(t.plateNo);
                    // A truck that has its own driver brings that driver along.
                    if (!TextUtils.isEmpty(t.driver)) {
                        // This overwrites any driver picked earlier; picking a driver after the
                        // truck wins again.
                        mInfo.driver = t.driver;
                        mInfo.driverName = t.driverName;
                        driver.setText(t.driverName);
                    }
                    break;
                case REQUEST_DRIVER:
                    DispatchDriver d = (DispatchDriver) data.getSerializableExtra("OBJ");
                    mInfo.driver = d.no;
                    mInfo.driverName = d.name;
                    driver.setText(d.name);
                    break;
                case REQUEST_TRAILER:
                    // The trailer picker also returns a DispatchTruck under "OBJ".
                    DispatchTruck tr = (DispatchTruck) data.getSerializableExtra("OBJ");
                    mInfo.trailer = tr.no;
                    mInfo.trailerLicense = tr.plateNo;
                    trailer.setText(tr.plateNo);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
