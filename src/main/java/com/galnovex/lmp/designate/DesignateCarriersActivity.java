/*
 * Hosts a DesignateCarriersFragment as a carrier picker and returns the chosen carrier to
 * whichever screen started it for a result.
 */
package com.galnovex.lmp.designate;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galnovex.base.ToolbarActivity;
import com.galnovex.lmp.R;
import com.galnovex.lmp.entity.DesignateCarrier;

@Route(path = "/cargo/designate_carriers")
public class DesignateCarriersActivity
        extends ToolbarActivity
        implements DesignateCarriersFragment.OnFragmentInteractionListener {

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_fragment;
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        toolbar.setTitle("选择承运商");
        toolbar.showLeft(true);

        DesignateCarriersFragment fragment = DesignateCarriersFragment.newInstance();
        addFragment(R.id.fragment, fragment);
    }

    /**
     * Runs when a carrier is tapped. It returns the carrier under the "OBJ" extra with RESULT_OK
     * and closes, so the caller's onActivityResult receives it.
     */
    @Override
    public void onFragmentInteraction(DesignateCarrier designateCarrier) {
        Intent intent = new Intent();
        intent.putExtra("OBJ", designateCarrier);
        setResult(RESULT_OK, intent);
        finish();
    }
}
