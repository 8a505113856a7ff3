/*
 * Lists the carrier's vehicles in a pull-to-refresh list driven by the base class. onInit starts
 * the first load, callApi fetches the full list, and extractList hands back the rows.
 * ItemMyVehicleViewHolder fills each row with the plate, truck type, status, size and driver.
 * Tapping a row opens the same add-vehicle route as the activity's add button, but passes the
 * vehicle id in the bundle.
 */
package com.galnovex.lmp.carrier;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnovex.lmp.R;
import com.galnovex.lmp.api.CarrierApi;
import com.galnovex.lmp.entity.ItemMyVehicle;
import com.galnovex.lmp.global.Const;
import com.galnovex.lmp.global.Status;
import com.galnovex.net.BaseResponse;
import com.galnovex.net.HttpCallback;
import com.galnovex.widget.PtrListFragment;

import java.util.List;

public class MyVehiclesFragment extends PtrListFragment<BaseResponse<List<ItemMyVehicle>>, ItemMyVehicle> {
    private LayoutInflater mLayoutInflater;

    public MyVehiclesFragment() {

    }

    public static MyVehiclesFragment newInstance() {
        MyVehiclesFragment fragment = new MyVehiclesFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached before any rows exist, because onCreateView reuses it for every row.
        mLayoutInflater = getLayoutInflater();
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        setDividerHeight(getContext(), R.dimen.px1);
        // Refresh-only; callApi sends no page number, so the whole list comes back in one request.
        setPtrMode(PTRMode.Refresh);
        autoRefresh();
    }



    @Override
    protected PtrListViewHolder onCreateView(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.list_item_my_vehicle, parent, false);
        return new ItemMyVehicleViewHolder(view);
    }

    @Override
    protected void onItemClick(View view, ItemMyVehicle obj, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("id", obj.id);
        // Request code 99 matches the one MyVehiclesActivity uses for its add button.
        startActivityForResult("/carrier/add_my_vehicle", bundle, 99);
    }

    @Override
    protected void callApi(int pageNo,int pageSize, HttpCallback<BaseResponse<List<ItemMyVehicle>>> callback) {
        CarrierApi.getInstance().getMyVehicleList(callback);
    }


    @Override
    protected List<ItemMyVehicle> extractList(BaseResponse<List<ItemMyVehicle>> response) {
        return response.data;
    }


    @Override
    protected Object getModelClass() {
        // Anonymous subclass, so the full generic response type survives erasure in the class
        // signature.
        return new BaseResponse<List<ItemMyVehicle>>() {
        };
    }


    public class ItemMyVehicleViewHolder extends PtrListViewHolder<ItemMyVehicle> {
        private TextView no;
        private TextView status;
        private TextView length;
        private TextView carryingCapacity;
        private TextView driver;

        public ItemMyVehicleViewHolder(View itemView) {
            super(itemView);

            no = itemView.findViewById(R.id.no);
            status = itemView.findViewById(R.id.status);
            length = itemView.findViewById(R.id.length);
            carryingCapacity = itemView.findViewById(R.id.carrying_capacity);
            driver = itemView.findViewById(R.id.driver);

        }

        @Override
        public void onBindView(int position, ItemMyVehicle obj) {
            // Puts two spaces between the licence plate and the truck-type label, which is looked
            // up by the vehicle's type code.
            no.setText(obj.license + "  " + Const.TRUCK_TYPES.get(obj.type));
            status.setText(Status.MyVehicleStatus.getString(obj.status));
            // Text and colour come from the same status code, so each status shows with its own
            // colour.
            status.setTextColor(Status.MyVehicleStatus.getStringColor(getContext(), obj.status));

            length.setText(obj.length);
            carryingCapacity.setText(obj.carryingCapacity);

            // Null and empty driver names both end as empty text. The explicit setText("") also
            // clears a name left over from a recycled row.
            if (obj.driverName == null || "".equals(obj.driverName)) {
                driver.setText("");
            } else {
                driver.setText(obj.driverName);
            }

        }
    }
}
