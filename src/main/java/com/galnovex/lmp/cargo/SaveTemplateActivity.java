/*
 * Lets the owner name the order handed in under "OBJ" and save it on the server as a template. The
 * order is read once in onInit, and the name field and submit button are wired only inside the
 * runnable given to checkParamError. save() checks the name before calling CargoApi, and the
 * screen closes once the server replies with data.
 */
package com.galnovex.lmp.cargo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galnovex.base.ToolbarActivity;
import com.galnovex.lmp.R;
import com.galnovex.lmp.api.CargoApi;
import com.galnovex.lmp.entity.CargoOrder;
import com.galnovex.net.HttpCallback;
import com.galnovex.net.NoDataResponse;

/**
 * Saves the order passed under "OBJ" (the order form's content) as a template under a name the
 * owner gives (c_template_create).
 */
@Route(path = "/cargo/save_template")
public class SaveTemplateActivity extends ToolbarActivity {
    private EditText name;
    private CargoOrder order;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_save_template;
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        toolbar.setTitle("存为模板");
        toolbar.showLeft(true);
        order = getSerializableExtra("OBJ", CargoOrder.class);
        checkParamError(order, new Runnable() {
            @Override
            public void run() {
                name = findViewById(R.id.name);
                findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        save();
                    }
                });
            }
        });
    }

    private void save() {
        // Trimmed so that a name made only of spaces counts as empty and is flagged on the field
        // instead of being sent.
        String text = name.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            name.setError("必填项");
            return;
        }
        CargoApi.getInstance().saveCargoOrderTemplate(text, order, new HttpCallback<NoDataResponse>() {
            @Override
            public void onDataReturn(NoDataResponse response) {
                // The server's message is shown as it is, and the activity finishes only on this
                // data path; no failure handling is added here.
                showToast(response.msg);
                finish();
            }
        });
    }
}
