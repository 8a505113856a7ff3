/*
 * Shows the carrier's drivers in a picker fragment and returns the tapped one. DriversFragment
 * loads the list from CarrierApi, and its item click calls onDriverSelected on the host, which
 * puts the driver in the result and finishes.
 */
package com.galnovex.lmp.dispatch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galnovex.base.ToolbarActivity;
import com.galnovex.lmp.R;
import com.galnovex.lmp.api.CarrierApi;
import com.galnovex.lmp.entity.DispatchDriver;
import com.galnovex.lmp.selector.Selector;
import com.galnovex.net.BaseResponse;
import com.galnovex.net.HttpCallback;

import java.util.List;

/**
 * Picks one of the carrier's drivers and returns it to the caller through the activity result.
 */
@Route(path = "/carrier/dispatch_drivers")
public class DispatchDriversActivity extends ToolbarActivity {
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_fragment;
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        toolbar.setTitle("选择司机");
        toolbar.showLeft(true);

        // The picker goes into the generic R.id.fragment container of activity_fragment.
        addFragment(R.id.fragment, new DriversFragment());
    }

    /**
     * Package-private: only the nested fragment calls it, with the tapped driver.
     */
    void onDriverSelected(DispatchDriver item) {
        Intent intent = new Intent();
        // Returned under "OBJ", the key the truck and trailer pickers use.
        intent.putExtra("OBJ", item);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Lists the drivers by name, as DispatchTrucksFragment lists trucks.
     */
    public static class DriversFragment extends Selector<DispatchDriver> {
        @Override
        public void onInit(@Nullable Bundle savedInstanceState) {
            super.onInit(savedInstanceState);

            CarrierApi.getInstance().getDispatchDriverList(new HttpCallback<BaseResponse<List<DispatchDriver>>>() {
                @Override
                public void onDataReturn(BaseResponse<List<DispatchDriver>> data) {
                    // Drivers are appended to whatever mDataList already holds, and the view is
                    // told to refresh afterwards.
                    mDataList.addAll(data.data);
                    notifyDataChanged();
                }
            });
        }

        @Override
        protected List<DispatchDriver> onLoadData() {
            // Returns null; the list comes only from the request made in onInit.
            return null;
        }

        @Override
        protected void onBindView(TextView holder, DispatchDriver item) {
            holder.setText(item.name);
        }

        @Override
        protected void onItemClick(int position, DispatchDriver item) {
            ((DispatchDriversActivity) getActivity()).onDriverSelected(item);
        }
    }
}
