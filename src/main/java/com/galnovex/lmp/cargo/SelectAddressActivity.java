/*
 * Shows the owner's frequent unload addresses in a plain list and returns the tapped one to the
 * caller. The click listener is set before the request goes out, so it is already in place when
 * the adapter arrives. The list stays empty until the CargoApi callback fills it. A tap packs the
 * AddressDetails as "OBJ" with RESULT_OK and closes the screen.
 */
package com.galnovex.lmp.cargo;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galnovex.base.ToolbarActivity;
import com.galnovex.lmp.R;
import com.galnovex.lmp.api.CargoApi;
import com.galnovex.lmp.entity.AddressDetails;
import com.galnovex.net.BaseResponse;
import com.galnovex.net.HttpCallback;

import java.util.List;

/**
 * The owner's frequent unload addresses (c_frequent_address_get); the tapped one goes back to the
 * order form under "OBJ".
 */
@Route(path = "/cargo/select_address")
public class SelectAddressActivity extends ToolbarActivity {
    private ListView listView;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_select_address;
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        toolbar.setTitle("常用地址");
        toolbar.showLeft(true);
        listView = findViewById(R.id.listview);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // getItemAtPosition returns the adapter's element, and every element here comes
                // from response.data as an AddressDetails, so the cast holds.
                intent.putExtra("OBJ", (AddressDetails) parent.getItemAtPosition(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        CargoApi.getInstance().getCargoOrderCommonUnloadAddresses(new HttpCallback<BaseResponse<List<AddressDetails>>>() {
            @Override
            public void onDataReturn(BaseResponse<List<AddressDetails>> response) {
                // A null list leaves no adapter, so the screen simply shows nothing. Each row's
                // text comes from the element's toString through simple_list_item_1.
                if (response.data != null) {
                    listView.setAdapter(new ArrayAdapter<>(SelectAddressActivity.this,
                            android.R.layout.simple_list_item_1, response.data));
                }
            }
        });
    }
}
