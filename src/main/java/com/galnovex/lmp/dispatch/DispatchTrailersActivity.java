/*
 * Hosts DispatchTrailersFragment under a toolbar with a back button, hands the item picked there
 * back to the activity that started it for a result under the extra key OBJ, then closes.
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

@Route(path = "/carrier/dispatch_trailers")
public class DispatchTrailersActivity extends ToolbarActivity implements DispatchTrailersFragment.OnFragmentInteractionListener {
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_fragment;
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        toolbar.setTitle("选择车辆");
        toolbar.showLeft(true);

        addFragment(R.id.fragment, DispatchTrailersFragment.newInstance());
    }

    @Override
    public void onFragmentInteraction(DispatchTruck item) {
        // RESULT_OK is set before finish so the caller knows a choice was made; leaving with the
        // back button sets no result, so the caller sees a cancel.
        Intent intent = new Intent();
        intent.putExtra("OBJ", item);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
