/*
 * Collects a cargo company's certification details into one CargoCredentials object and submits
 * it: name, legal person, logo, ID card and business license. The object comes from the "OBJ"
 * intent extra when editing existing data, or is created empty. The two child fragments report
 * edits through the listener methods and the text fields through a watcher, and each path ends in
 * check(). check() copies the text into the object and enables submit only when isValidForm()
 * passes. A successful submit posts UpdateCertInfoEvent so listeners can reload, then closes the
 * screen.
 */
package com.galnovex.lmp.cert;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galnovex.base.Global;
import com.galnovex.base.ToolbarActivity;
import com.galnovex.lmp.R;
import com.galnovex.lmp.api.CargoApi;
import com.galnovex.lmp.entity.CargoCredentials;
import com.galnovex.lmp.entity.SimpleCredentials;
import com.galnovex.lmp.event.UpdateCertInfoEvent;
import com.galnovex.lmp.global.OssUploader;
import com.galnovex.net.HttpCallback;
import com.galnovex.net.NoDataResponse;

import java.util.List;

@Route(path = "/cargo/cert_form")
public class CargoCertFormActivity extends ToolbarActivity
    implements IDCardFragment.OnFragmentInteractionListener,
    OtherLicenseFragment.OnFragmentInteractionListener {

  private CargoCredentials cargoCredentials;

  @BindView(R.id.name)
  EditText name;

  @BindView(R.id.legal_person_name)
  EditText legalPersonName;

  @BindView(R.id.submit)
  Button submit;

  @BindView(R.id.frame_logo)
  RelativeLayout frameLogo;

  @BindView(R.id.logo)
  ImageView logo;

  @Override
  protected int getLayoutRes() {
    return R.layout.activity_cargo_cert_form;
  }

  @Override
  public void onInit(@Nullable Bundle savedInstanceState) {
    toolbar.setTitle("填写认证信息");
    toolbar.showLeft(true);

    // CargoCertInfoFragment uses this same key when it opens this route. A null result means a
    // fresh form, so both fragments start with no data.
    cargoCredentials = (CargoCredentials) getIntent().getSerializableExtra("OBJ");
    if (cargoCredentials == null) {
      cargoCredentials = new CargoCredentials();

      addFragment(R.id.id_card, IDCardFragment.newInstance(null));
      addFragment(
          R.id.business_license,
          OtherLicenseFragment.newInstance(R.id.business_license, null));
    } else {
      // bindData runs before the watchers are attached below, so filling the fields here does not
      // trigger check().
      bindData();

      addFragment(
          R.id.id_card, IDCardFragment.newInstance(cargoCredentials.getIdCard()));
      addFragment(
          R.id.business_license,
          OtherLicenseFragment.newInstance(
              R.id.business_license, cargoCredentials.getBusiLicense()));
    }

    TextWatcher textWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void afterTextChanged(Editable editable) {
        check();
      }
    };
    name.addTextChangedListener(textWatcher);
    legalPersonName.addTextChangedListener(textWatcher);

  }

  @Override
  public void onEditIDCard(SimpleCredentials idCard) {
    // The field is written directly, and check() then re-validates the whole form, not only the ID
    // card.
    cargoCredentials.idCard = idCard;
    check();
  }

  @Override
  public void onEditLicense(int id, SimpleCredentials busiLicense) {
    cargoCredentials.busiLicense = busiLicense;
    check();
  }

  @OnClick({R.id.submit, R.id.frame_logo})
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.submit: {
        // The object is sent as it stands, so the logo is included only if an upload has already
        // finished and set its remote path.
        CargoApi.getInstance().submitCredentials(cargoCredentials, new HttpCallback<NoDataResponse>() {
          @Override
          public void onDataReturn(NoDataResponse data) {
            postEvent(new UpdateCertInfoEvent());

            showToast(data.msg);
            finish();
          }
        });
        break;
      }
      case R.id.frame_logo: {
        selectImage();
        break;
      }
    }
  }

  private void bindData() {
    name.setText(cargoCredentials.companyName);
    legalPersonName.setText(cargoCredentials.legalPerson);

    Global.getInstance().displayImage(this, cargoCredentials.logo, logo);
  }

  private void check() {
    // Text is copied into the object on each edit, so validation always sees the visible field
    // values.
    cargoCredentials.companyName = name.getText().toString();
    cargoCredentials.legalPerson = legalPersonName.getText().toString();
    submit.setEnabled(cargoCredentials.isValidForm());
  }

  @Override
  protected void onImageSelected(List<String> photos) {

    // Only the first selected photo is uploaded. On success the preview shows the local file,
    // while the object stores the remote path that submit sends.
    OssUploader.uploadImage(this, photos.get(0), new OssUploader.UploadListener() {
      @Override
      public void onSucess(String localPath, String remotePath) {
        Global.getInstance().displayLocalImage(CargoCertFormActivity.this, localPath, logo);
        cargoCredentials.logo = remotePath;
      }
    });
  }
}
