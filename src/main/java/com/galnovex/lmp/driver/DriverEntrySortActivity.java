/*
 * Shows the entry queue for one material and odrType. A list fragment holds the queue, and a panel
 * above it shows one queued entry fetched separately. Both values come from the launching intent
 * under MATERIAL and ODRTYPE and go to the fragment and to getQueueDriver. Each time the fragment
 * loads its list it calls onFragmentRefresh, which refetches the panel, so panel and list reload
 * together.
 */
package com.galnovex.lmp.driver;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galnovex.base.ToolbarActivity;
import com.galnovex.lmp.R;
import com.galnovex.lmp.api.DriverApi;
import com.galnovex.lmp.entity.DriverEntrySort;
import com.galnovex.net.BaseResponse;
import com.galnovex.net.HttpCallback;

@Route(path = "/driver/driver_entry_sort")
public class DriverEntrySortActivity extends ToolbarActivity implements DriverEntrySortListFragment.OnFragmentRefreshListener {
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_driver_entry_sort;
    }

    @BindView(R.id.frame_queue)
    LinearLayout frameQueue;
    @BindView(R.id.vehlicense)
    TextView vehlicense;
    @BindView(R.id.cargo_name)
    TextView cargoName;
    @BindView(R.id.queue_number)
    TextView queueNumber;
    @BindView(R.id.driver_name)
    TextView driverName;

    private String materialName;
    private String odrType;

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        toolbar.setTitle("入场顺序");
        toolbar.showLeft(true);

        // Read before addFragment so the fragment and every later getQueueDriver call use the same
        // filter values; a missing extra leaves a field null.
        materialName = getIntent().getStringExtra("MATERIAL");
        odrType = getIntent().getStringExtra("ODRTYPE");

        addFragment(R.id.fragment, DriverEntrySortListFragment.newInstance(materialName, odrType));
    }

    private void getQueueDriver() {
        DriverApi.getInstance().getNCQueueDriver(materialName, odrType, new HttpCallback<BaseResponse<DriverEntrySort>>() {
            @Override
            public void onDataReturn(BaseResponse<DriverEntrySort> data) {
                // A null payload hides the whole panel rather than showing empty fields; otherwise
                // each field is filled and the panel is made visible.
                if (data.data != null) {
                    DriverEntrySort entity = data.data;

                    vehlicense.setText(entity.vehicle);
                    cargoName.setText(entity.material);
                    queueNumber.setText(entity.position);
                    driverName.setText(entity.driverid);

                    frameQueue.setVisibility(View.VISIBLE);
                } else {
                    frameQueue.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onFragmentRefresh() {
        getQueueDriver();
    }
}
