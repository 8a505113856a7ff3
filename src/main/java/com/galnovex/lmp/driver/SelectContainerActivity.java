/*
 * Shows a searchable list of container numbers for one driver order and hands back the chosen
 * number. The order id comes from the "OID" intent extra. DriverApi then fills the list
 * asynchronously. Tapping an item posts a SelectContainerNoEvent and closes the screen, so the
 * result travels by event rather than through setResult.
 */
package com.galnovex.lmp.driver;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galnovex.base.ToolbarActivity;
import com.galnovex.lmp.R;
import com.galnovex.lmp.api.DriverApi;
import com.galnovex.lmp.event.SelectContainerNoEvent;
import com.galnovex.net.BaseResponse;
import com.galnovex.net.HttpCallback;
import com.galnovex.widget.SearchList;

import java.util.List;

@Route(path = "/driver/select_container")
public class SelectContainerActivity extends ToolbarActivity
{
    @BindView(R.id.container_no_list)
    SearchList containerNoList;

    private String driverOrderId;

    @Override
    protected int getLayoutRes()
    {
        return R.layout.activity_select_container;
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState)
    {
        toolbar.setTitle(getString(R.string.ji_zhuang_xiang_hao));
        toolbar.showLeft(true);
        // Null if the caller did not supply "OID"; the value is passed to the API unchanged.
        driverOrderId = getIntent().getStringExtra("OID");
        containerNoList.setSearchHint(getString(R.string.xiang_hao_cha_xun));
        containerNoList.setItemLayout(R.layout.item_container_no);
        containerNoList.setItemClickListener(new SearchList.ItemClickListener()
        {
            @Override
            public void onItemClick(String containerNo)
            {
                // The event is posted before finish, so a subscriber registered elsewhere receives
                // the number while this screen is closing.
                postEvent(new SelectContainerNoEvent(containerNo));
                finish();
            }
        });

        DriverApi.getInstance().getContainerNoList(driverOrderId, new HttpCallback<BaseResponse<List<String>>>()
        {
            @Override
            public void onDataReturn(BaseResponse<List<String>> response)
            {
                // On a null payload the list keeps whatever it had, which is empty on first load.
                if(response.data != null) {
                    containerNoList.setDataList(response.data);
                }
            }
        });
    }
}
