/*
 * Lets a carrier add a driver by entering a name, phone and password, then saving through
 * CarrierApi. The toolbar's right "保存" button starts Saripaar validation. Validation only covers
 * the two NotEmpty fields, name and phone, and reports back to this activity through
 * onValidationSucceeded or onValidationFailed. On success the three texts are sent, the server
 * message is shown as a toast, RESULT_OK is set and the screen closes.
 */
package com.galnovex.lmp.carrier;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;
import com.galnovex.base.ToolbarActivity;
import com.galnovex.lmp.R;
import com.galnovex.lmp.api.CarrierApi;
import com.galnovex.net.HttpCallback;
import com.galnovex.net.NoDataResponse;

import java.util.List;

@Route(path = "/carrier/add_my_driver")
public class AddMyDriverActivity extends ToolbarActivity implements Validator.ValidationListener {

    /**
     * Order sets the sequence in which Saripaar checks these annotated fields and lists their
     * errors.
     */
    @NotEmpty(message = "必填项")
    @Order(1)
    @BindView(R.id.name)
    EditText name;
    @NotEmpty(message = "必填项")
    @Order(2)
    @BindView(R.id.phone)
    EditText phone;
    /**
     * Password has no validation annotation, so an empty password is still sent.
     */
    @BindView(R.id.password)
    EditText password;

    private Validator mValidator;

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        toolbar.setTitle("添加司机");
        toolbar.showLeft(true);
        toolbar.showRight(true);
        toolbar.setRightText("保存");
        toolbar.setRightTextColor(ResourcesCompat.getColor(getResources(), R.color.colorAccent, getTheme()));
        toolbar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // validate() runs the annotated checks and calls back one of the listener methods
                // below. mValidator is assigned further down, but a click can only arrive after
                // onInit returns.
                mValidator.validate();
            }
        });
        mValidator = new Validator(this);
        mValidator.setValidationListener(this);
        // BURST checks every rule before reporting, so onValidationFailed gets all failing fields
        // in one list instead of stopping at the first.
        mValidator.setValidationMode(Validator.Mode.BURST);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_add_my_driver;
    }

    @Override
    public void onValidationSucceeded() {
        CarrierApi.getInstance().addMyDriver(name.getText().toString(),
                phone.getText().toString(),
                password.getText().toString(),
                new HttpCallback<NoDataResponse>() {
                    @Override
                    public void onDataReturn(NoDataResponse entity) {
                        showToast(entity.msg);
                        // RESULT_OK tells a caller that started this screen for a result that a
                        // driver was added.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Each failing field takes focus in turn, so the last error in the list ends up focused.
        // The cast holds because both validated views are EditTexts.
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this);

            ((EditText) view).requestFocus();
            ((EditText) view).setError(message);
        }
    }
}
