/*
 * Collects a carrier's or cargo owner's certification details and submits them through CarrierApi.
 * onInit either takes an existing CarrierCredentials from the "OBJ" extra for editing or builds a
 * new one from the "identity" extra. It swaps labels and hides the legal-person row when the
 * identity type is "22", and it attaches the ID card and licence fragments. The single
 * carrierCredentials object is shared state: the text watchers, fragment callbacks, logo upload
 * and region picker all write into it and then call check(), which enables submit only when the
 * form validates. getOptionData must load the region lists before initOptionPicker hands them to
 * the picker.
 */
package com.galnovex.lmp.cert;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.galnovex.base.ToolbarActivity;
import com.galnovex.lmp.R;
import com.galnovex.lmp.api.CarrierApi;
import com.galnovex.lmp.entity.CarrierCredentials;
import com.galnovex.lmp.entity.SimpleCredentials;
import com.galnovex.lmp.event.UpdateCertInfoEvent;
import com.galnovex.lmp.global.DataProvider;
import com.galnovex.lmp.global.OssUploader;
import com.galnovex.net.HttpCallback;
import com.galnovex.net.NoDataResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 承运商 填写认证信息表单
 */

@Route(path = "/carrier/cert_form")
public class CarrierCertFormActivity extends ToolbarActivity implements  IDCardFragment.OnFragmentInteractionListener, OtherLicenseFragment.OnFragmentInteractionListener {

    @BindView(R.id.name_label)
    TextView nameLabel;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.pca)
    TextView pca;
    @BindView(R.id.address)
    EditText address;

    @BindView(R.id.legal_person_name)
    EditText legalPersonName;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.logo)
    TextView logo;
    @BindView(R.id.legal_person)
    LinearLayout legalPerson;
    @BindView(R.id.textview)
    TextView textview;
    @BindView(R.id.textview2)
    TextView textview2;
    @BindView(R.id.idcard_label)
    TextView idcardLabel;
    @BindView(R.id.owner)
    LinearLayout owner;

    /**
     * The form's model, sent whole by submit. It is not null once onInit has run, because a
     * missing "OBJ" extra is replaced by a fresh instance.
     */
    private CarrierCredentials carrierCredentials;
    /**
     * Remembers which control asked for an image, so that onImageSelected knows where the result
     * belongs; only R.id.logo is set and handled.
     */
    private int currentId;

    /**
     * Cleared when the identity type is "22"; when false, check() skips the business licence and
     * legal person requirements.
     */
    private boolean isCarrrier = true;

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        toolbar.setTitle("填写认证信息");
        toolbar.showLeft(true);
        // Present when editing, as CarrierCertInfoFragment opens this route with its credentials
        // under this key.
        carrierCredentials = (CarrierCredentials) getIntent().getSerializableExtra("OBJ");
        // The ID card and road transport licence fragments are added for every identity type, each
        // given null rather than the stored credentials; the business licence fragment is added
        // only in the carrier branches below.
        addFragment(R.id.id_card, IDCardFragment.newInstance(null));
        addFragment(R.id.road_transport_license, OtherLicenseFragment.newInstance(R.id.road_transport_license, null));

        if (carrierCredentials == null) {
            carrierCredentials = new CarrierCredentials();
            // A new form takes its identity type from the "identity" extra, and any value other
            // than "22", including null, follows the carrier path.
            String identityType = getIntent().getStringExtra("identity");
            carrierCredentials.identityType = identityType;
            if ("22".equals(identityType)) { //货主
                isCarrrier = false;
                textview.setVisibility(View.GONE);
                textview2.setVisibility(View.VISIBLE);
                nameLabel.setText("姓名");
                legalPerson.setVisibility(View.GONE);
                idcardLabel.setText("身份证");

            } else {//承运商
                // Its callback fills busiLicense, which check() requires for carriers.
                addFragment(R.id.business_license, OtherLicenseFragment.newInstance(R.id.business_license, null));
            }
        } else {
            //编辑
            if ("22".equals(carrierCredentials.identityType)) { //货主
                isCarrrier = false;
                textview.setVisibility(View.GONE);
                textview2.setVisibility(View.VISIBLE);
                nameLabel.setText("姓名");
                legalPerson.setVisibility(View.GONE);
                idcardLabel.setText("身份证");

            } else {//承运商
                addFragment(R.id.business_license, OtherLicenseFragment.newInstance(R.id.business_license, null));
            }
            // Fills the text fields from the stored credentials before the watchers are attached
            // below, so these setText calls do not trigger check().
            bindData();
        }

        //绑定文本修改监听器
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit re-validates, which also copies the current field text back into
                // carrierCredentials.
                check();
            }
        };
        name.addTextChangedListener(textWatcher);
        legalPersonName.addTextChangedListener(textWatcher);
        address.addTextChangedListener(textWatcher);

        //初始化地区选择器
        getOptionData();
        // Must follow getOptionData, since getOptionData reassigns the list fields and setPicker
        // receives whatever objects they hold at this moment.
        initOptionPicker();

        // Sets the initial submit state; for example, a new carrier form with no business licence
        // yet starts disabled.
        check();
    }

    @Override
    public void onEditIDCard(SimpleCredentials idCard) {
        // IDCardFragment reports its current data here, and the form is re-validated at once.
        carrierCredentials.idCard = idCard;
        check();
    }

    @Override
    public void onEditLicense(int id, SimpleCredentials busiLicense) {
        // The fragment passes back its own container id, which selects the licence slot; an
        // unknown id only re-runs check().
        switch (id) {
            case R.id.business_license: //营业执照
                carrierCredentials.busiLicense = busiLicense;
                break;
            case R.id.road_transport_license://道路运输经营许可证
                carrierCredentials.roadTransportLicense = busiLicense;
                break;
        }
        check();
    }

    /* 选择地区*/
    private OptionsPickerView<String> pvOptions;
    /**
     * Indexes of the last chosen province, city and area. getOptionData restores them for an
     * edited form, the picker's select listener updates them, and the pca click reopens the picker
     * at them.
     */
    private int sel1;
    private int sel2;
    private int sel3;

    @OnClick({R.id.submit, R.id.logo, R.id.pca})
    public void onClick(View view) {
        switch (view.getId()) {
            // On success an UpdateCertInfoEvent is posted, the server's message is shown and the
            // form closes; no other outcome is handled here.
            case R.id.submit:

                //提交表单
                CarrierApi.getInstance().submitCredentials(carrierCredentials, new HttpCallback<NoDataResponse>() {
                    @Override
                    public void onDataReturn(NoDataResponse noDataResponse) {
                        //通知认证信息已更新
                        postEvent(new UpdateCertInfoEvent());
                        showToast(noDataResponse.msg);
                        finish();
                    }
                });
                break;
            case R.id.logo: //上传LOGO
                // Records the requester before opening the picker, because the chosen images
                // arrive later through onImageSelected.
                currentId = R.id.logo;
                selectImage();
                break;
            case R.id.pca:
                // Reopens at the previous choice, so the three wheels match the text shown in pca.
                pvOptions.setSelectOptions(sel1, sel2, sel3);
                pvOptions.show();
                break;
        }
    }

    /**
     * 显示填写表单内容
     */
    private void bindData() {
        name.setText(carrierCredentials.companyName);
        legalPersonName.setText(carrierCredentials.legalPerson);
        address.setText(carrierCredentials.address);
    }

    /**
     * Copies the three text fields into the model. For carriers it then requires a business
     * licence with a number and a first image, plus a non-empty legal person; cargo owners pass
     * this part automatically. Submit is enabled only if that holds and isValidForm() also accepts
     * the model.
     */
    private void check() {
        carrierCredentials.companyName = name.getText().toString();
        carrierCredentials.legalPerson = legalPersonName.getText().toString();
        carrierCredentials.address = address.getText().toString();
        // Example: a carrier who has filled in the legal person but whose busiLicense is still
        // null gets validate false, so submit stays disabled whatever isValidForm() returns.
        boolean validate = !isCarrrier || (carrierCredentials.busiLicense != null && !TextUtils.isEmpty(carrierCredentials.legalPerson)
                && !TextUtils.isEmpty(carrierCredentials.busiLicense.no) && !TextUtils.isEmpty((carrierCredentials.busiLicense.imageList.get(0))));

        submit.setEnabled(carrierCredentials.isValidForm() && validate);
    }

    /**
     * 图片选好了
     */
    @Override
    protected void onImageSelected(List<String> pathList) {

        // Only the first selected path is uploaded. On success the returned URL is stored as the
        // logo and the label switches to the uploaded text.
        if (this.currentId == R.id.logo) {
            //上传LOGO 到OSS
            OssUploader.uploadImage(this, pathList.get(0), new OssUploader.UploadListener() {
                @Override
                public void onSucess(String serverKey, String url) {
                    carrierCredentials.logo = url;
                    // The upload can finish after unbind has nulled the views; the URL is then
                    // still stored, but check() is skipped.
                    if (logo != null) {
                        logo.setText(R.string.yi_shang_chuan);
                        check();
                    }
                }
            });
        }
    }

    /**
     * 选择地区 三级联动
     */
    private void initOptionPicker() {//条件选择器初始化

        //选项选择器
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                sel1 = options1;
                sel2 = option2;
                sel3 = options3;
                // Maps the chosen indexes to names in the three parallel lists and stores the
                // matching province, city and area ids from DataProvider.
                String province = options1Items.get(options1);
                String city = options2Items.get(options1).get(option2);
                String area = options3Items.get(options1).get(option2).get(options3);
                carrierCredentials.provinceId = DataProvider.getInstance().getProvinceValueByName(province);
                carrierCredentials.cityId = DataProvider.getInstance().getCityValueByName(province, city);
                carrierCredentials.areaId = DataProvider.getInstance().getAreaValueByName(province, city, area);
                // The label joins the levels with spaces and stops at the first null below the
                // province. For example, province P, city C and a null area give "P C", and a null
                // province gives empty text.
                if (province != null) {
                    if (city != null) {
                        province = province + " " + city;
                        if (area != null) {
                            province = province + " " + area;
                        }
                    }
                } else {
                    province = "";
                }
                pca.setText(province);
                check();
            }
        })
                .setTitleText("选择地区")
                .setContentTextSize(20)//设置滚轮文字大小
                .setDividerColor(Color.LTGRAY)//设置分割线的颜色
                .setSelectOptions(0, 0, 0)//默认选中项
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.WHITE)
                .setTitleColor(ResourcesCompat.getColor(getResources(), R.color.ca3a3a3, getTheme()))
                .setCancelColor(ResourcesCompat.getColor(getResources(), R.color.c303030, getTheme()))
                .setSubmitColor(ResourcesCompat.getColor(getResources(), R.color.c303030, getTheme()))
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setTextColorCenter(ResourcesCompat.getColor(getResources(), R.color.c303030, getTheme()))
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setBackgroundId(0x00000000)
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {

                    }
                }).build();

        // The lists are nested in parallel: options2Items.get(i) holds the cities of province i,
        // and options3Items.get(i).get(j) holds the areas of city j in that province.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
    }

    /**
     * Picker data: provinces, then cities per province, then areas per city per province.
     */
    private ArrayList<String> options1Items = new ArrayList<>();
    private ArrayList<List<String>> options2Items = new ArrayList<>();
    private ArrayList<List<List<String>>> options3Items;

    private void getOptionData() {

        options1Items.add("北京市");

        ArrayList<String> options2Items_01 = new ArrayList<>();
        options2Items_01.add("北京市");

        ArrayList<String> options3Items_01_01 = new ArrayList<>();

        options3Items_01_01.add("长沙");
        options3Items_01_01.add("岳阳");
        options3Items_01_01.add("株洲");
        options3Items_01_01.add("衡阳");

        ArrayList<String> options3Items_01_02 = new ArrayList<>();

        options3Items_01_02.add("桂林");
        options3Items_01_02.add("玉林");
        /**
         * 添加二级
         */

        options2Items.add(options2Items_01);

        /**
         * 添加三级
         */
        options3Items = new ArrayList<>();
        for (int i = 0; i < options2Items.size(); i++) {
            ArrayList<String> options2 = (ArrayList<String>) options2Items.get(i);
            ArrayList<List<String>> option22 = new ArrayList<>();
            options3Items.add(option22);
            for (int j = 0; j < options2.size(); j++) {
                ArrayList<String> options32 = new ArrayList<>();
                option22.add(options32);
                options32.add("东城区");
                options32.add("西城区");

            }
        }
        //已经添加完毕

        // 以实际的省市区数据替换上面的示例数据
        options1Items = (ArrayList) DataProvider.getInstance().getProvinceList();
        // Together with the line above, these reassignments give the picker the DataProvider
        // lists, which is why initOptionPicker has to run afterwards.
        options2Items = (ArrayList) DataProvider.getInstance().getCityList();
        options3Items = (ArrayList) DataProvider.getInstance().getCountyList();

        // Always true here because onInit creates the model before calling this. The previous
        // region is restored by mapping the stored ids back to names and finding their indexes.
        if (carrierCredentials != null) {
            //显示上一次选择的结果
            String s = "";
            String provinceName = DataProvider.getInstance().getProvinceNameByValue(carrierCredentials.provinceId);
            int index = options1Items.indexOf(provinceName);
            // indexOf gives -1 when the name is absent, for example on a new form; the selection
            // then stays at zero and pca gets empty text.
            if (index != -1) {
                //找到了
                sel1 = index;
                List<String> cities = options2Items.get(sel1);
                String cityName = DataProvider.getInstance().getCityNameByValue(carrierCredentials.cityId);
                index = cities.indexOf(cityName);
                // A province match with no city match shows only the province. A county miss keeps
                // the current sel3 and shows province and city.
                if (index != -1) {
                    sel2 = index;
                    List<List<String>> countys = options3Items.get(sel1);
                    s = provinceName + " " + cityName;
                    List<String> countyList = countys.get(sel2);
                    String countyName = DataProvider.getInstance().getAreaNameByValue(carrierCredentials.areaId);
                    index = countyList.indexOf(countyName);
                    if (index != -1) {
                        sel3 = index;
                        s += " " + countyName;
                    }
                } else {
                    s = provinceName;
                }
            }

            pca.setText(s);
        }
    }


    @Override
    protected int getLayoutRes() {
        // Layout holding every view that the bindings below look up.
        return R.layout.activity_carrier_cert_form;
    }
}
