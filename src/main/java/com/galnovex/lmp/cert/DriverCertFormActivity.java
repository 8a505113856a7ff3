/*
 * Collects a driver's certification details into a DriverCredentials object and submits them. The
 * object comes from the "OBJ" intent extra or is created empty. check copies the name, phone,
 * licence type and issuing organ back from the views on every edit. The ID card, driving licence
 * and qualification certificate arrive through fragment callbacks, and entering an ID card copies
 * its number into both licences and rebuilds their fragments. After a validated, accepted submit,
 * the user may also register a carrier record built from the same name and ID card.
 */
package com.galnovex.lmp.cert;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galnovex.base.ToolbarActivity;
import com.galnovex.lmp.R;
import com.galnovex.lmp.api.CarrierApi;
import com.galnovex.lmp.api.DriverApi;
import com.galnovex.lmp.driver.IDCardFragment2;
import com.galnovex.lmp.entity.CarrierCredentials;
import com.galnovex.lmp.entity.DriverCredentials;
import com.galnovex.lmp.entity.SimpleCredentials;
import com.galnovex.lmp.event.UpdateCertInfoEvent;
import com.galnovex.lmp.global.Const;
import com.galnovex.net.HttpCallback;
import com.galnovex.net.NoDataResponse;
import com.galnovex.utils.Logger;

import java.util.Map;

@Route(path = "/driver/cert_form")
public class DriverCertFormActivity extends ToolbarActivity implements IDCardFragment.OnFragmentInteractionListener,
        OtherLicenseFragment.OnFragmentInteractionListener {

    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.type_spinner)
    Spinner typeSpinner;
    @BindView(R.id.issuance_organ)
    EditText issuanceOrgan;

    /**
     * A single mutable record shared by every callback and by the submit step. It is non-null once
     * onInit has run.
     */
    private DriverCredentials driverCredentials;

    public DriverCertFormActivity() {
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_driver_cert_form;
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        toolbar.setTitle("填写认证信息");
        toolbar.showLeft(true);
        // The spinner adapter must be set before bindData, which selects by position, and before
        // any listener reads getSelectedItem.
        setupLicenceType();
        driverCredentials = (DriverCredentials) getIntent().getSerializableExtra("OBJ");

        // Empty fragments are added first and then replaced with filled ones for the parts the
        // loaded record already has, so each container holds a fragment either way.
        addFragment(R.id.id_card, IDCardFragment2.newInstance(null));
        addFragment(R.id.driving_license, OtherLicenseFragment.newInstance(R.id.driving_license, null));
        addFragment(R.id.qualification_certificate, OtherLicenseFragment.newInstance(R.id.qualification_certificate, null));
        if (driverCredentials == null) {
            driverCredentials = new DriverCredentials();
        } else {
            bindData();
            if (driverCredentials.idCard != null)
                replaceFragment(R.id.id_card, IDCardFragment2.newInstance(driverCredentials.idCard));
            if (driverCredentials.divLicense != null)
                replaceFragment(R.id.driving_license, OtherLicenseFragment.newInstance(R.id.driving_license, driverCredentials.divLicense));
            if (driverCredentials.qualificationCertificate != null)
                replaceFragment(R.id.qualification_certificate, OtherLicenseFragment.newInstance(R.id.qualification_certificate, driverCredentials.qualificationCertificate));
        }

        // Only afterTextChanged does any work: it calls check after every edit so the record
        // mirrors the fields.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                check();
            }
        };
        name.addTextChangedListener(textWatcher);
        phone.addTextChangedListener(textWatcher);
        // Selecting a different licence type also resyncs the record.
        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                check();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                check();
            }
        });
        issuanceOrgan.addTextChangedListener(textWatcher);
        // Submit is enabled from the start. Completeness is judged by validate when the user taps
        // it, not by check.
        submit.setEnabled(true);
    }

    /**
     * Called by the ID card fragment with the new card, which replaces the stored one. Each
     * licence reuses the existing object when there is one, or creates a new one holding only the
     * number.
     */
    @Override
    public void onEditIDCard(SimpleCredentials credentials) {
        driverCredentials.idCard = credentials;

        // the driving licence and qualification certificate take over the ID card number
        SimpleCredentials drvLicense;
        if (driverCredentials.divLicense != null) {
            driverCredentials.divLicense.no = credentials.no;
            drvLicense = driverCredentials.divLicense;
        } else {
            drvLicense = new SimpleCredentials();
            drvLicense.no = credentials.no;
            driverCredentials.divLicense = drvLicense;
        }
        // The fragment is replaced rather than updated, so it is rebuilt from the same object now
        // stored in driverCredentials.
        replaceFragment(R.id.driving_license, OtherLicenseFragment.newInstance(R.id.driving_license, drvLicense));

        SimpleCredentials qualificationCertificate;
        if (driverCredentials.qualificationCertificate != null) {
            driverCredentials.qualificationCertificate.no = credentials.no;
            qualificationCertificate = driverCredentials.qualificationCertificate;
        } else {
            qualificationCertificate = new SimpleCredentials();
            qualificationCertificate.no = credentials.no;
            driverCredentials.qualificationCertificate = qualificationCertificate;
        }
        replaceFragment(R.id.qualification_certificate,
                OtherLicenseFragment.newInstance(R.id.qualification_certificate, qualificationCertificate));
        check();
    }

    /**
     * type is the container id the fragment was created with, so it picks which licence slot to
     * overwrite. Any other id is ignored, but the text fields are still resynced.
     */
    @Override
    public void onEditLicense(int type, SimpleCredentials credentials) {
        if (type == R.id.driving_license) {
            driverCredentials.divLicense = credentials;
        } else if (type == R.id.qualification_certificate) {
            driverCredentials.qualificationCertificate = credentials;
        }
        check();
    }

    @OnClick(R.id.submit)
    public void onClick(View view) {
        if (view.getId() == R.id.submit) {
            // validate returns a map. Its "isValid" entry is parsed as a boolean, and its "msg"
            // entry is shown when that is false. Any text other than "true", ignoring case, counts
            // as invalid.
            Map<String, String> result = driverCredentials.validate();
            if (!Boolean.parseBoolean(result.get("isValid").toString())) {
                showToast(result.get("msg").toString());
                return;
            } else {
                DriverApi.getInstance().submitCredentials(driverCredentials, new HttpCallback<NoDataResponse>() {

                    @Override
                    public void onDataReturn(NoDataResponse response) {
                        // Other screens are told to refresh certification info as soon as the
                        // driver record is accepted, before the user answers the dialog.
                        postEvent(new UpdateCertInfoEvent());
                        showToast(response.msg);
                        showAlertDialog("是否添加自有车辆信息", "是", "否",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (which == DialogInterface.BUTTON_POSITIVE) {
                                            // The optional carrier record reuses the driver's real
                                            // name as the company name and the same ID card
                                            // object, with identity type "22".
                                            CarrierCredentials carrierCredentials = new CarrierCredentials();
                                            carrierCredentials.companyName = driverCredentials.realName;
                                            carrierCredentials.identityType = "22";
                                            carrierCredentials.idCard = driverCredentials.idCard;
                                            CarrierApi.getInstance().submitCredentials(carrierCredentials, new HttpCallback<NoDataResponse>() {
                                                @Override
                                                public void onDataReturn(NoDataResponse response) {
                                                    postEvent(new UpdateCertInfoEvent());
                                                    showToast(response.msg);
                                                    // RESULT_OK is set only on this path; declining
                                                    // finishes with the default result.
                                                    setResult(Activity.RESULT_OK);
                                                    finish();
                                                }

                                            });
                                        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                                            finish();
                                        }
                                    }
                                });
                    }
                });
            }
        }
    }

    /**
     * Fills the views from a loaded record. onInit attaches the text watchers after this call, so
     * filling the fields here does not trigger check.
     */
    private void bindData() {
        name.setText(driverCredentials.realName);
        phone.setText(driverCredentials.phoneNum);
        // The stored code is turned into its display label through Const.DRV_LICENCE_TYPES, and
        // that label's position in the adapter is selected.
        int index = index(driverCredentials.drvVehicleType, Const.DRV_LICENCE_TYPES, typeSpinner.getAdapter());
        typeSpinner.setSelection(index);
        issuanceOrgan.setText(driverCredentials.issuanceOrgan);
    }

    /**
     * Copies every text field and the spinner's label back into the record. The label is converted
     * to its map key, so a label missing from the map stores null.
     */
    private void check() {
        driverCredentials.realName = name.getText().toString();
        driverCredentials.phoneNum = phone.getText().toString();
        driverCredentials.drvVehicleType = convert(typeSpinner.getSelectedItem().toString(), Const.DRV_LICENCE_TYPES);
        driverCredentials.issuanceOrgan = issuanceOrgan.getText().toString();
    }

    /**
     * Maps a key to the spinner position of its value. An unknown key, or a value not found in the
     * adapter, yields 0, the first entry. For example, a key whose value sits third in the adapter
     * returns 2.
     */
    private int index(String value, Map<String, String> map, SpinnerAdapter adapter) {
        int index = -1;
        if (map.containsKey(value)) {
            String val = map.get(value);
            for (int i = 0; i < adapter.getCount(); i++) {
                if (adapter.getItem(i).equals(val)) {
                    index = i;
                    break;
                }
            }
        }
        return index == -1 ? 0 : index;
    }

    /**
     * Reverse lookup from a map value to the first matching key in the map's iteration order. When
     * the value is absent, it logs and returns null.
     */
    private String convert(String value, Map<String, String> map) {
        if (map.containsValue(value)) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                if (entry.getValue().equals(value)) {
                    return entry.getKey();
                }
            }
        }
        Logger.e("Bad value: " + value);
        return null;
    }

    private void setupLicenceType() {
        // The adapter items are the map's values in iteration order. index searches in that order,
        // and convert maps back from it.
        ArrayAdapter<Object> adapter = new ArrayAdapter<>(this, R.layout.item_dropdown_text, android.R.id.text1, Const.DRV_LICENCE_TYPES.values().toArray());
        adapter.setDropDownViewResource(R.layout.item_dropdown_selected_text);

        typeSpinner.setAdapter(adapter);
    }
}
