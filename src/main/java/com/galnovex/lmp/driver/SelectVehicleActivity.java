/*
 * Hosts SelectVehicleFragment for the order id passed in the "ID" extra. When the fragment reports
 * a picked vehicle, it returns that vehicle to the caller under "OBJ" with RESULT_OK and finishes.
 */
package com.galnovex.lmp.driver;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galnovex.base.ToolbarActivity;
import com.galnovex.lmp.R;
import com.galnovex.lmp.entity.ItemMyVehicle;

@Route(path = "/driver/select_vehicle")
public class SelectVehicleActivity extends ToolbarActivity
        implements SelectVehicleFragment.OnFragmentInteractionListener
{
    @Override
    protected int getLayoutRes()
    {
        return R.layout.activity_fragment;
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState)
    {
        toolbar.setTitle("选择车辆");
        toolbar.showLeft(true);
        // The fragment finds this activity as its listener in onAttach, because the activity
        // implements OnFragmentInteractionListener; that is how picks come back to
        // onFragmentInteraction.
        addFragment(R.id.fragment, SelectVehicleFragment.newInstance(getIntent().getStringExtra("ID")));
    }

    @Override
    public void onFragmentInteraction(ItemMyVehicle vehicle)
    {
        Intent intent = new Intent();
        // The vehicle travels as an extra, so ItemMyVehicle must be Parcelable or Serializable for
        // this putExtra overload to apply.
        intent.putExtra("OBJ", vehicle);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
