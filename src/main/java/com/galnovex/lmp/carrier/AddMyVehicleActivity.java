/*
 * Edits a vehicle record held in mInfo, which is filled from the server when an id is given and
 * otherwise starts blank, and submits it through CarrierApi. Spinners show the values of string
 * maps while mInfo stores their keys, so setupSpinner, keyOf and select must share each map's
 * iteration order. Tapping save runs the Saripaar validator. onValidationSucceeded then copies the
 * form into mInfo and either saves an edit directly or checks a new plate first, offering
 * association when the check fails. The driver and trailer come back from picker screens through
 * onActivityResult, and the dates come from a time picker.
 */
package com.galnovex.lmp.carrier;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.galnovex.base.ToolbarActivity;
import com.galnovex.lmp.R;
import com.galnovex.lmp.api.CarrierApi;
import com.galnovex.lmp.entity.DispatchDriver;
import com.galnovex.lmp.entity.DispatchTruck;
import com.galnovex.lmp.entity.MyVehicleInfo;
import com.galnovex.lmp.global.Const;
import com.galnovex.lmp.global.DataProvider;
import com.galnovex.lmp.global.DateFormatHelper;
import com.galnovex.net.BaseResponse;
import com.galnovex.net.HttpCallback;
import com.galnovex.net.NoDataResponse;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Adds a vehicle, or edits the one whose id comes as "id"; reports RESULT_OK once the server has
 * it. A new plate is checked first: a plate the platform already knows can be associated instead.
 */
@Route(path = "/carrier/add_my_vehicle")
public class AddMyVehicleActivity extends ToolbarActivity implements Validator.ValidationListener {
    /**
     * Request codes that tell onActivityResult which picker answered; they only need to differ
     * from each other.
     */
    private static final int REQUEST_DRIVER = 1;
    private static final int REQUEST_TRAILER = 2;
    /**
     * Keys "2" to "6" map to labels such as "2轴". LinkedHashMap keeps insertion order, which keyOf
     * and select rely on to turn spinner positions into keys and back.
     */
    private static final Map<String, String> AXLES = new LinkedHashMap<>();

    static {
        for (int i = 2; i <= 6; i++) {
            AXLES.put(String.valueOf(i), i + "轴");
        }
    }

    @BindView(R.id.type)
    TextView type;
    /**
     * The plate is the only field the validator checks; the other inputs may be sent empty.
     */
    @NotEmpty(message = "必填项")
    @Order(1)
    @BindView(R.id.license)
    EditText license;
    @BindView(R.id.length)
    TextView length;
    @BindView(R.id.carrying_capacity)
    EditText carryingCapacity;
    @BindView(R.id.type_spinner)
    Spinner typeSpinner;
    @BindView(R.id.length_spinner)
    Spinner lengthSpinner;
    @BindView(R.id.color_spinner)
    Spinner colorSpinner;
    @BindView(R.id.total_weight)
    EditText totalWeight;
    @BindView(R.id.fuel_spinner)
    Spinner fuelSpinner;
    @BindView(R.id.owner)
    EditText owner;
    @BindView(R.id.function)
    EditText function;
    @BindView(R.id.vin)
    EditText vin;
    @BindView(R.id.issuance_organ)
    EditText issuanceOrgan;
    @BindView(R.id.reg_date)
    TextView regDate;
    @BindView(R.id.issue_date)
    TextView issueDate;
    @BindView(R.id.driver)
    TextView driver;
    @BindView(R.id.cert_no)
    EditText certNo;
    @BindView(R.id.trailer_layout)
    LinearLayout trailerLayout;
    @BindView(R.id.trailer)
    TextView trailer;
    @BindView(R.id.axle_spinner)
    Spinner axleSpinner;

    /**
     * Null for a new vehicle. It chooses the title, decides whether the plate check runs, and is
     * passed to addMyVehicle.
     */
    private String mVehicleId;
    /**
     * Starts as a blank record so the pickers and onValidationSucceeded can write into it before
     * any server load, or without one; a successful load replaces it whole.
     */
    private MyVehicleInfo mInfo = new MyVehicleInfo();
    private Validator mValidator;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_add_my_vehicle;
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        mVehicleId = getIntent().getStringExtra("id");
        toolbar.setTitle(mVehicleId == null ? "添加车辆" : "编辑车辆");
        toolbar.showLeft(true);
        toolbar.showRight(true);
        toolbar.setRightText("保存");
        toolbar.setRightTextColor(ResourcesCompat.getColor(getResources(), R.color.colorAccent, getTheme()));
        toolbar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mValidator.validate();
            }
        });
        // Built before any click can arrive, which matters because the save listener above reads
        // mValidator only when it is pressed.
        mValidator = new Validator(this);
        mValidator.setValidationListener(this);
        // BURST reports every failing rule at once instead of stopping at the first.
        mValidator.setValidationMode(Validator.Mode.BURST);

        setupSpinner(typeSpinner, Const.TRUCK_TYPES);
        setupSpinner(lengthSpinner, Const.TRUCK_LEN);
        setupSpinner(colorSpinner, Const.PLATE_COLOR);
        setupSpinner(fuelSpinner, Const.FULE_TYPES);
        setupSpinner(axleSpinner, AXLES);
        // Only a tractor pulls a trailer.
        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                trailerLayout.setVisibility(DataProvider.istTractor(keyOf(typeSpinner, Const.TRUCK_TYPES)) ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        if (mVehicleId != null) {
            // The response fills the form asynchronously, so edits made before it arrives are
            // overwritten by showInfo.
            CarrierApi.getInstance().getVehicleInfo(mVehicleId, new HttpCallback<BaseResponse<MyVehicleInfo>>() {
                @Override
                public void onDataReturn(BaseResponse<MyVehicleInfo> response) {
                    if (response.data != null) {
                        mInfo = response.data;
                        showInfo();
                    }
                }
            });
        }
    }

    private void showInfo() {
        license.setText(mInfo.plateNo);
        // A key the map does not contain leaves the spinner where it was, which by default is the
        // first entry.
        select(typeSpinner, Const.TRUCK_TYPES, mInfo.type);
        select(lengthSpinner, Const.TRUCK_LEN, mInfo.length);
        select(colorSpinner, Const.PLATE_COLOR, mInfo.plateColor);
        select(fuelSpinner, Const.FULE_TYPES, mInfo.fuleType);
        select(axleSpinner, AXLES, mInfo.axle);
        carryingCapacity.setText(mInfo.carryingCapacity);
        totalWeight.setText(mInfo.totalWeight);
        owner.setText(mInfo.owner);
        function.setText(mInfo.function);
        vin.setText(mInfo.vin);
        certNo.setText(mInfo.certNo);
        issuanceOrgan.setText(mInfo.issuanceOrgan);
        regDate.setText(formatDate(mInfo.regDate));
        issueDate.setText(formatDate(mInfo.issueDate));
        driver.setText(mInfo.driverName);
        trailer.setText(mInfo.trailerId);
    }

    @OnClick({R.id.reg_date, R.id.issue_date, R.id.driver, R.id.trailer})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reg_date:
            case R.id.issue_date:
                // Both date fields share one picker; the view id tells the callback which field to
                // fill.
                pickDate(view.getId());
                break;
            case R.id.driver:
                // The picker's answer comes back in onActivityResult under REQUEST_DRIVER.
                startActivityForResult("/carrier/dispatch_drivers", REQUEST_DRIVER);
                break;
            case R.id.trailer:
                startActivityForResult("/carrier/dispatch_trailers", REQUEST_TRAILER);
                break;
        }
    }

    private void pickDate(final int id) {
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (id == R.id.reg_date) {
                    // Stored as epoch milliseconds taken from the picked Date, then shown through
                    // the same formatter used when loading.
                    mInfo.regDate = date.getTime();
                    regDate.setText(formatDate(mInfo.regDate));
                } else {
                    mInfo.issueDate = date.getTime();
                    issueDate.setText(formatDate(mInfo.issueDate));
                }
            }
        }).build().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker leaves mInfo and the labels untouched.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == REQUEST_DRIVER) {
                DispatchDriver d = (DispatchDriver) data.getSerializableExtra("OBJ");
                // mInfo.driver takes the driver's no, and driverName takes the name, which also
                // labels the field.
                mInfo.driver = d.no;
                mInfo.driverName = d.name;
                driver.setText(d.name);
            } else if (requestCode == REQUEST_TRAILER) {
                DispatchTruck t = (DispatchTruck) data.getSerializableExtra("OBJ");
                // trailerId holds the trailer's plate.
                mInfo.trailerId = t.plateNo;
                trailer.setText(t.plateNo);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onValidationSucceeded() {
        // Not trimmed, so surrounding spaces reach the server as typed. The same text fills both
        // plateNo and license.
        final String plateNo = license.getText().toString();
        mInfo.plateNo = plateNo;
        mInfo.license = plateNo;
        // Each spinner's position is turned back into its map key; for example, the fourth axle
        // entry gives the key "5".
        mInfo.type = keyOf(typeSpinner, Const.TRUCK_TYPES);
        mInfo.length = keyOf(lengthSpinner, Const.TRUCK_LEN);
        mInfo.plateColor = keyOf(colorSpinner, Const.PLATE_COLOR);
        mInfo.fuleType = keyOf(fuelSpinner, Const.FULE_TYPES);
        mInfo.axle = keyOf(axleSpinner, AXLES);
        mInfo.carryingCapacity = carryingCapacity.getText().toString();
        mInfo.totalWeight = totalWeight.getText().toString();
        mInfo.owner = owner.getText().toString();
        mInfo.function = function.getText().toString();
        mInfo.vin = vin.getText().toString();
        mInfo.certNo = certNo.getText().toString();
        mInfo.issuanceOrgan = issuanceOrgan.getText().toString();
        // An edit goes straight to save without the plate check.
        if (mVehicleId != null) {
            save();
            return;
        }
        // A new plate is checked first, and only a successful check leads to save. Every failure,
        // whatever its code, opens the association dialog with the server's message.
        CarrierApi.getInstance().checkVehicle(plateNo, new HttpCallback<NoDataResponse>() {
            @Override
            public void onDataReturn(NoDataResponse result) {
                save();
            }

            @Override
            public void onFailure(int code, String msg) {
                // The platform knows the plate already: the carrier may take that vehicle on.
                showAlertDialog(msg, "关联该车辆", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the positive button acts. Association ends the screen the same way
                        // a save does, with RESULT_OK.
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            CarrierApi.getInstance().associatVehicle(plateNo, new HttpCallback<NoDataResponse>() {
                                @Override
                                public void onDataReturn(NoDataResponse result) {
                                    done(result.msg);
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    private void save() {
        // mVehicleId is passed as it is, which is null for a new vehicle.
        CarrierApi.getInstance().addMyVehicle(mInfo, mVehicleId, new HttpCallback<NoDataResponse>() {
            @Override
            public void onDataReturn(NoDataResponse result) {
                done(result.msg);
            }
        });
    }

    /**
     * Shared ending of save and association: the toast shows the server's message, and RESULT_OK
     * tells the caller that the server accepted the vehicle.
     */
    private void done(String msg) {
        showToast(msg);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            // The cast holds because only the EditText license carries a rule; a rule on a
            // TextView or Spinner would make this cast throw.
            EditText view = (EditText) error.getView();
            // In BURST mode each error takes focus in turn, so the last failing field ends up
            // focused.
            view.requestFocus();
            view.setError(error.getCollatedErrorMessage(this));
        }
    }

    private void setupSpinner(Spinner spinner, Map<String, String> map) {
        // Labels are the map values in iteration order, so the adapter's positions line up with
        // the key list that keyOf and select build.
        ArrayAdapter<Object> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, map.values().toArray());
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    private static String keyOf(Spinner spinner, Map<String, String> map) {
        // Walks the keys in the same order as the labels, so position 2 of the axle spinner yields
        // "4".
        return new ArrayList<>(map.keySet()).get(spinner.getSelectedItemPosition());
    }

    private static void select(Spinner spinner, Map<String, String> map, String key) {
        // indexOf compares with equals, so a null or unknown key gives -1 and the current
        // selection is kept.
        int index = new ArrayList<>(map.keySet()).indexOf(key);
        if (index >= 0) {
            spinner.setSelection(index);
        }
    }

    private static String formatDate(long time) {
        // A time of -1 shows as an empty label; any other value is formatted with
        // DateFormatHelper.sdf_yyyyMMdd.
        return time == -1 ? "" : DateFormatHelper.formatDateTime(time, DateFormatHelper.sdf_yyyyMMdd);
    }
}
