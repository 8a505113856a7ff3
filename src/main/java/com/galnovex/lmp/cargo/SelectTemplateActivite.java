/*
 * Hosts TemplateListFragment as a picker. The fragment reports the chosen CargoOrderTemplate
 * through onFragmentInteraction, and this activity passes it back to the caller as "OBJ" with
 * RESULT_OK before closing.
 */
package com.galnovex.lmp.cargo;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galnovex.base.ToolbarActivity;
import com.galnovex.lmp.R;
import com.galnovex.lmp.entity.CargoOrderTemplate;

/**
 * The owner's saved order templates (TemplateListFragment: a long press deletes one); the tapped
 * template goes back to the order form under "OBJ".
 */
@Route(path = "/cargo/select_template")
public class SelectTemplateActivite extends ToolbarActivity implements TemplateListFragment.OnFragmentInteractionListener {
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_fragment;
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        toolbar.setTitle("选择模板");
        toolbar.showLeft(true);
        // After a configuration change the fragment manager restores the existing fragment, so
        // adding it again would stack a second list.
        if (savedInstanceState == null) {
            addFragment(R.id.fragment, TemplateListFragment.newInstance());
        }
    }

    @Override
    public void onFragmentInteraction(CargoOrderTemplate template) {
        Intent intent = new Intent();
        intent.putExtra("OBJ", template);
        setResult(RESULT_OK, intent);
        finish();
    }
}
