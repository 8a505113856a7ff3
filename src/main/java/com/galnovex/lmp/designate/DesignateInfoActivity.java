/*
 * Lets the user fill in or change one designation of part of a cargo order and hands it back to
 * the caller. onInit wires the views, reads the order and the row from the intent and, for an
 * existing row, copies its values into the form; a missing row becomes a new empty DesignateInfo.
 * The carrier is chosen in a separate picker started with REQUEST_CARRIER, and onActivityResult
 * writes its number and name into mInfo. submit checks the form in a fixed order, copies it into
 * mInfo and returns through finishWith, the one exit that both submit and delete use.
 */
package com.galnovex.lmp.designate;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galnovex.base.ToolbarActivity;
import com.galnovex.extend.DecimalLimitTextWacher;
import com.galnovex.lmp.R;
import com.galnovex.lmp.entity.DesignateCarrier;
import com.galnovex.lmp.entity.DesignateInfo;
import com.galnovex.lmp.entity.ItemCargoOrder;
import com.galnovex.lmp.global.Const;
import com.galnovex.lmp.global.Formatter;
import com.galnovex.utils.ParseUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Edits one designation row of DesignateActivity: the carrier (picked on /cargo/designate_carriers),
 * the mode, the count (at most the order's countLeft, which the caller has raised by the row's own
 * count when editing), the price and remarks. Returns the row under "INFO"; delete returns it with
 * isDelete set.
 */
@Route(path = "/cargo/designate_info")
public class DesignateInfoActivity extends ToolbarActivity implements View.OnClickListener {
    /**
     * Request code for the carrier picker; onActivityResult accepts a result only when the code
     * matches.
     */
    private static final int REQUEST_CARRIER = 72;

    private TextView carrier;
    private Spinner type;
    private EditText num;
    private EditText price;
    private EditText remarks;

    private ItemCargoOrder mObj;
    /**
     * The row being edited. It is filled as the user works, by the carrier pick and by submit, and
     * is what gets returned.
     */
    private DesignateInfo mInfo;
    /**
     * Mode keys in the map's iteration order. Spinner position i is used as an index into this
     * list, which relies on keySet and values of the same map iterating in the same order.
     */
    private final List<String> mTypes = new ArrayList<>(Const.DESIGNATE_TYPE.keySet());

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_designate_info;
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        toolbar.setTitle("指派信息");
        toolbar.showLeft(true);
        carrier = findViewById(R.id.carrier);
        type = findViewById(R.id.type);
        num = findViewById(R.id.num);
        price = findViewById(R.id.price);
        remarks = findViewById(R.id.remarks);
        // The spinner shows the map's values, while the keys at the same positions are what gets
        // stored in distMode.
        type.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item,
                new ArrayList<>(Const.DESIGNATE_TYPE.values())));
        num.addTextChangedListener(new DecimalLimitTextWacher(2));
        price.addTextChangedListener(new DecimalLimitTextWacher(2));
        carrier.setOnClickListener(this);
        findViewById(R.id.submit).setOnClickListener(this);
        findViewById(R.id.delete).setOnClickListener(this);

        mObj = getSerializableExtra("OBJ", ItemCargoOrder.class);
        mInfo = getSerializableExtra("INFO", DesignateInfo.class);
        checkParamError(mObj, new Runnable() {
            @Override
            public void run() {
                ((TextView) findViewById(R.id.total)).setText(Formatter.formatCount(mObj.countLeft));
                ((TextView) findViewById(R.id.unit)).setText(mObj.unit);
                // A new row gets an empty DesignateInfo; the early return leaves the form blank
                // and skips showing the delete button.
                if (mInfo == null) {
                    mInfo = new DesignateInfo();
                    return;
                }
                // Editing an existing row: show its values and offer delete.
                findViewById(R.id.delete).setVisibility(View.VISIBLE);
                carrier.setText(mInfo.carrierName);
                // indexOf returns -1 for an unknown or null mode, and Math.max turns that into 0,
                // so the first mode is selected.
                type.setSelection(Math.max(0, mTypes.indexOf(mInfo.distMode)));
                // toPlainString avoids exponent form, so a count held as 1E+2 shows as "100".
                num.setText(mInfo.count == null ? "" : mInfo.count.toPlainString());
                price.setText(mInfo.price);
                remarks.setText(mInfo.remarks);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.carrier:
                startActivityForResult("/cargo/designate_carriers", REQUEST_CARRIER);
                break;
            case R.id.delete:
                // Returns the row as it came in, without reading the form, so edits made on this
                // screen are dropped on delete.
                mInfo.isDelete = true;
                finishWith(mInfo);
                break;
            case R.id.submit:
                submit();
                break;
        }
    }

    private void submit() {
        String count = num.getText().toString().trim();
        // Checks run in order and stop at the first failure: carrier, count above zero, count
        // within countLeft, then price above zero.
        if (TextUtils.isEmpty(mInfo.carrier)) {
            showToast("请选择承运商");
        } else if (ParseUtil.parseDouble(count) <= 0) {
            showToast("请输入指派数量");
        } else if (new BigDecimal(count).compareTo(mObj.countLeft) > 0) {
            showToast("指派数量不能超过" + Formatter.formatCount(mObj.countLeft) + mObj.unit);
        } else if (ParseUtil.parseDouble(price.getText().toString()) <= 0) {
            showToast("请输入指派价格");
        } else {
            // Stores the key at the selected position, not the text shown in the spinner.
            mInfo.distMode = mTypes.get(type.getSelectedItemPosition());
            mInfo.count = new BigDecimal(count);
            mInfo.price = price.getText().toString().trim();
            mInfo.remarks = remarks.getText().toString().trim();
            // Clears any earlier delete mark, so a submitted row always counts as kept.
            mInfo.isDelete = false;
            finishWith(mInfo);
        }
    }

    private void finishWith(DesignateInfo info) {
        Intent intent = new Intent();
        intent.putExtra("INFO", info);
        // Both delete and submit return RESULT_OK; the caller tells them apart only by isDelete on
        // the returned row.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CARRIER && resultCode == RESULT_OK && data != null) {
            // The picker returns its choice under "OBJ"; a cancelled pick or a missing extra
            // leaves the current carrier unchanged.
            DesignateCarrier designateCarrier = (DesignateCarrier) data.getSerializableExtra("OBJ");
            if (designateCarrier != null) {
                mInfo.carrier = designateCarrier.no;
                mInfo.carrierName = designateCarrier.name;
                carrier.setText(designateCarrier.name);
            }
        }
    }
}
