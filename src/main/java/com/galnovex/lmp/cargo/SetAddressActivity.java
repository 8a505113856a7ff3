/*
 * Lets the user edit an address through a three-level province/city/district picker, a free-text
 * street field and a map location, and enables submit only once all of these are filled in. The
 * AddressDetails passed in the "OBJ" extra fills in the form and the picker selection. Choosing a
 * region overwrites province, city and area and clears the street text and coordinates. Tapping
 * the location frame geocodes the region text plus the street text asynchronously, then opens the
 * map selection screen, centred on the first match if there is one; its result fills in the
 * coordinates and the street text. Submit copies the street text into the same AddressDetails and
 * returns it under "OBJ" with RESULT_OK.
 */
package com.galnovex.lmp.cargo;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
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
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.galnovex.base.ToolbarActivity;
import com.galnovex.base.WaitingDialog;
import com.galnovex.lmp.R;
import com.galnovex.lmp.entity.AddressDetails;
import com.galnovex.lmp.global.DataProvider;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/cargo/set_address")
public class SetAddressActivity extends ToolbarActivity implements GeocodeSearch.OnGeocodeSearchListener {
    /**
     * Request code used for both map-selection launches; onActivityResult matches it to accept the
     * chosen location.
     */
    public static final int REQ_CODE = 99;

    @BindView(R.id.pca)
    TextView pca;
    @BindView(R.id.address)
    EditText address;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.loc_status)
    TextView locStatus;

    /**
     * Waiting dialog that setLocation shows while a geocode runs; onGeocodeSearched dismisses it
     * and navigates only when it is non-null.
     */
    private WaitingDialog dlg;
    /**
     * Picker indices into the three option lists; they start at 0 unless getOptionData matches the
     * incoming address, and each time the picker opens it is set back to them.
     */
    private int sel1, sel2, sel3;
    private OptionsPickerView<String> pvOptions;
    /**
     * Parallel lists: options2Items.get(i) holds the cities of province i, and
     * options3Items.get(i).get(j) holds the districts of city j in that province.
     */
    private ArrayList<String> options1Items = new ArrayList<>();
    private ArrayList<List<String>> options2Items = new ArrayList<>();
    private ArrayList<List<List<String>>> options3Items;
    private GeocodeSearch geocodeSearch;
    /**
     * The object being edited and returned; onInit replaces this initial instance with the "OBJ"
     * extra, which can be null, and checkForm or the picker listener then creates a fresh one.
     */
    private AddressDetails addressDetails = new AddressDetails();

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        toolbar.showLeft(true);
        Intent intent = getIntent();
        String title = intent.getStringExtra("TITLE");
        toolbar.setTitle(title);

        // Null when no "OBJ" extra was passed; getOptionData then skips the prefill and checkForm
        // supplies an empty object.
        addressDetails = (AddressDetails) intent.getSerializableExtra("OBJ");

        // Order matters: getOptionData assigns the lists that initOptionPicker hands to setPicker,
        // and checkForm runs after the prefill so the loaded text and coordinates decide the
        // submit state and a null addressDetails is replaced before any click handler uses it.
        getOptionData();
        initOptionPicker();
        checkForm();
        address.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-evaluates the submit button on every edit, including programmatic setText
                // calls.
                checkForm();
            }
        });

        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
    }

    @OnClick({R.id.pca, R.id.frame_loc, R.id.submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pca:
                // Reopens the picker at the last confirmed region rather than the builder's
                // default of 0,0,0.
                pvOptions.setSelectOptions(sel1, sel2, sel3);
                pvOptions.show();
                break;

            case R.id.frame_loc:
                setLocation();
                break;

            case R.id.submit:
                // Region and coordinates are already stored in addressDetails; only the street
                // text is taken from the view at submit time.
                addressDetails.address = address.getText().toString();
                Intent intent = new Intent();
                intent.putExtra("OBJ", addressDetails);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        // lp stays null for a non-success code, a null result or an empty match list, and the map
        // screen is then opened without a starting point.
        LatLonPoint lp = null;
        // 1000 is the AMap success code
        if (i == 1000) {
            if (geocodeResult != null) {
                List<GeocodeAddress> addressList = geocodeResult.getGeocodeAddressList();
                if (addressList != null && !addressList.isEmpty()) {
                    GeocodeAddress gs = addressList.get(0);
                    lp = gs.getLatLonPoint();
                }
            }
        }
        if (dlg != null) {
            dlg.dismiss();
            if (lp != null) {
                Bundle bundle = new Bundle();
                LatLng loc = new LatLng(lp.getLatitude(), lp.getLongitude());
                bundle.putParcelable("OBJ", loc);
                // The first geocode match is passed as a LatLng under "OBJ" so the map screen can
                // start there.
                startActivityForResult("/map/select_location", bundle, REQ_CODE);
            } else {
                startActivityForResult("/map/select_location", REQ_CODE);
            }
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for REQ_CODE is applied; a cancelled map screen leaves the coordinates
        // and text unchanged.
        if (resultCode == RESULT_OK && requestCode == REQ_CODE) {
            LatLng latLng = data.getParcelableExtra("RESULT");
            // Coordinates are stored as strings, e.g. latitude 28.2 becomes "28.2", which is what
            // checkForm tests for emptiness.
            addressDetails.latitude = String.valueOf(latLng.latitude);
            addressDetails.longitude = String.valueOf(latLng.longitude);
            String addr = data.getStringExtra("ADDR");
            address.setText(addr);
            checkForm();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void setLocation() {
        // Joins the two texts with no separator, e.g. "X" and "Y" give "XY"; when both are empty
        // nothing is searched and no dialog is shown.
        String addrStr = pca.getText().toString() + address.getText().toString();
        if (!TextUtils.isEmpty(addrStr)) {
            dlg = showWaitingDialog();
            // The city from the picker goes in as the second GeocodeQuery argument, which limits
            // the AMap search to that city.
            geocodeSearch.getFromLocationNameAsyn(new GeocodeQuery(addrStr, addressDetails.city));
        }
    }

    /**
     * Submit is enabled only when region text, street text, latitude and longitude are all
     * non-empty; this method can set the status label to marked, but only the picker listener sets
     * it back.
     */
    private void checkForm() {
        if (addressDetails == null) {
            addressDetails = new AddressDetails();
        }
        if (!TextUtils.isEmpty(addressDetails.latitude) && !TextUtils.isEmpty(addressDetails.longitude)) {
            locStatus.setText("已标记");
        }
        submit.setEnabled(!(TextUtils.isEmpty(pca.getText()) || TextUtils.isEmpty(address.getText())
                || TextUtils.isEmpty(addressDetails.latitude) || TextUtils.isEmpty(addressDetails.longitude)));
    }

    private void initOptionPicker() {
        OnOptionsSelectListener selListener = new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Stored so that the next time the picker opens it shows this selection.
                sel1 = options1;
                sel2 = option2;
                sel3 = options3;
                if (addressDetails == null) {
                    addressDetails = new AddressDetails();
                }
                // The index lookups rely on the three lists being aligned by province and city.
                addressDetails.province = options1Items.get(options1);
                addressDetails.city = options2Items.get(options1).get(option2);
                addressDetails.area = options3Items.get(options1).get(option2).get(options3);
                pca.setText(addressDetails.getPCA());

                // A new region invalidates the street and the coordinates; clearing them disables
                // submit until a location is picked again.
                address.setText("");
                addressDetails.latitude = "";
                addressDetails.longitude = "";
                locStatus.setText("未标记");
                checkForm();
            }
        };

        Resources rs = getResources();
        Resources.Theme theme = getTheme();
        // One color shared by the cancel text, submit text and centre item text.
        int mainColor = ResourcesCompat.getColor(rs, R.color.c303030, theme);
        //条件选择器初始化
        pvOptions = new OptionsPickerBuilder(this, selListener)
                .setTitleText("选择地区")
                .setContentTextSize(20)//设置滚轮文字大小
                .setDividerColor(Color.LTGRAY)//设置分割线的颜色
                .setSelectOptions(0, 0, 0)//默认选中项
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.WHITE)
                .setTitleColor(ResourcesCompat.getColor(rs, R.color.ca3a3a3, theme))
                .setCancelColor(mainColor)
                .setSubmitColor(mainColor)
                .setCancelText("取消")
                .setSubmitText("确定")
                .setTextColorCenter(mainColor)
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setBackgroundId(0)
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                    }
                })
                .build();

        // Passes the list fields as they are at this moment, so getOptionData must already have
        // assigned the DataProvider lists.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
    }

    private void getOptionData() {
        options1Items.add("北京市");
        //市数据
        ArrayList<String> options2Items_01 = new ArrayList<>();
        options2Items_01.add("北京市");
        ArrayList<String> options2Items_02 = new ArrayList<>();
        options2Items_02.add("长沙");
        options2Items_02.add("岳阳");
        options2Items_02.add("株洲");
        options2Items_02.add("衡阳");
        ArrayList<String> options2Items_03 = new ArrayList<>();
        options2Items_03.add("桂林");
        options2Items_03.add("玉林");
        options2Items.add(options2Items_01);

        //地区数据
        options3Items = new ArrayList<>();
        // Gives every city in options2Items the same two districts; the three fields are then
        // reassigned below.
        for (int i = 0; i < options2Items.size(); i++) {
            ArrayList<String> options2Sub_items = (ArrayList<String>) options2Items.get(i);
            ArrayList<List<String>> city_Area_option3 = new ArrayList<>();
            options3Items.add(city_Area_option3);
            for (int j = 0; j < options2Sub_items.size(); j++) {
                ArrayList<String> option3_area = new ArrayList<>();
                city_Area_option3.add(option3_area);
                option3_area.add("东城区");
                option3_area.add("西城区");
            }
        }

        // The casts require DataProvider to return ArrayList instances; any other List type throws
        // ClassCastException here.
        this.options1Items = (ArrayList<String>) DataProvider.getInstance().getProvinceList();
        this.options2Items = (ArrayList<List<String>>) DataProvider.getInstance().getCityList();
        this.options3Items = (ArrayList<List<List<String>>>) DataProvider.getInstance().getCountyList();
        // Each level is looked up only inside the one matched above it; an unmatched level keeps
        // index 0, e.g. a province found at 3 with no matching city gives sel1=3, sel2=0, sel3=0.
        if (addressDetails != null) {
            pca.setText(addressDetails.getPCA());
            address.setText(addressDetails.address);
            // Puts the cursor at the end of the prefilled street text.
            address.setSelection(addressDetails.address.length());

            int index = this.options1Items.indexOf(addressDetails.province);
            if (index != -1) {
                this.sel1 = index;
                if ((index = this.options2Items.get(sel1).indexOf(addressDetails.city)) != -1) {
                    this.sel2 = index;
                    if ((index = this.options3Items.get(sel1).get(sel2).indexOf(addressDetails.area)) != -1) {
                        this.sel3 = index;
                    }
                }
            }
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_set_address;
    }
}
