/*
 * Hosts DispatchTrucksFragment under a toolbar with a back button; when a truck is tapped it
 * returns that DispatchTruck under the extra key OBJ to the activity that started it for a result,
 * then finishes.
 */
package com.galnovex.lmp.dispatch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galnovex.base.ToolbarActivity;
import com.galnovex.lmp.R;
import com.galnovex.lmp.entity.DispatchTruck;

@Route(path = "/carrier/dispatch_trucks")
public class DispatchTrucksActivity extends ToolbarActivity implements DispatchTrucksFragment.OnFragmentInteractionListener {
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_fragment;
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        toolbar.setTitle("选择车辆");
        toolbar.showLeft(true);

        addFragment(R.id.fragment, DispatchTrucksFragment.newInstance());
    }

    @Override
    public void onFragmentInteraction(DispatchTruck item) {
        // The extra key OBJ is what the caller must read in its result handling; without setResult
        // the caller would get RESULT_CANCELED.
        Intent intent = new Intent();
        intent.putExtra("OBJ", item);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
