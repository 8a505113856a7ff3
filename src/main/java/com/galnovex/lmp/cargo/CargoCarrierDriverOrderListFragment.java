/*
 * Extends the pull-to-refresh list. onInit builds a count header and starts a refresh, and callApi
 * fetches the whole list for the carrier order id kept in mID. extractList updates the header
 * before handing the rows back. Rows are bound through SimpleDriverOrderHoler and marked
 * clickable, and a tap passes the row itself to the driver order screen.
 */
package com.galnovex.lmp.cargo;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnovex.lmp.R;
import com.galnovex.lmp.api.CargoApi;
import com.galnovex.lmp.entity.SimpleDriverOrder;
import com.galnovex.lmp.holder.SimpleDriverOrderHoler;
import com.galnovex.net.BaseResponse;
import com.galnovex.net.HttpCallback;
import com.galnovex.widget.PtrListFragment;

import java.util.List;

/**
 * The driver orders of one carrier order (c_carrier_driver_orders_get, one unpaged list) under a
 * header with their count; a row opens the driver order with its track.
 */
public class CargoCarrierDriverOrderListFragment extends PtrListFragment<BaseResponse<List<SimpleDriverOrder>>, SimpleDriverOrder> {
    private static final String ARG_ID = "ID";

    /**
     * Read from the arguments in onCreate, before onInit triggers the first request.
     */
    private String mID;
    /**
     * A header built in code; extractList rewrites its text on every load.
     */
    private TextView mTV;

    /**
     * The carrier order's status is taken for the caller's sake; the list holds every status.
     */
    public static CargoCarrierDriverOrderListFragment newInstance(String id, String status) {
        CargoCarrierDriverOrderListFragment fragment = new CargoCarrierDriverOrderListFragment();
        // Only the id is stored in the arguments.
        fragment.setArguments(bundleForPair(ARG_ID, id));
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mID = getArguments().getString(ARG_ID);
        }
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        Context context = getActivity();
        Resources resources = context.getResources();
        setDividerHeight(context, R.dimen.px1);
        mTV = new TextView(context);
        mTV.setTextColor(resources.getColor(R.color.c303030));
        mTV.setPadding(resources.getDimensionPixelSize(R.dimen.px24), resources.getDimensionPixelSize(R.dimen.px40),
                resources.getDimensionPixelSize(R.dimen.px24), resources.getDimensionPixelSize(R.dimen.px20));
        addHeaderView(mTV);
        // Starts the first load once the header exists, since extractList writes to it.
        autoRefresh();
    }

    @Override
    protected PtrListViewHolder onCreateView(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_simple_driver_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void callApi(int pageSize, int pageNo, HttpCallback<BaseResponse<List<SimpleDriverOrder>>> callback) {
        // The paging arguments are ignored, because one call returns every driver order.
        CargoApi.getInstance().getCarrierDriverOrders(mID, callback);
    }

    @Override
    protected List<SimpleDriverOrder> extractList(BaseResponse<List<SimpleDriverOrder>> response) {
        // The header shows the row count before a fixed label; for example, three rows give "3
        // 个运输单".
        mTV.setText(response.data.size() + " 个运输单");
        return response.data;
    }

    @Override
    protected void onItemClick(View view, SimpleDriverOrder item, int position) {
        startActivity("/cargo/cargo_driver_order", bundleForPair("OBJ", item));
    }

    @Override
    protected Object getModelClass() {
        // An anonymous subclass keeps the full generic type readable at runtime through its
        // generic superclass.
        return new BaseResponse<List<SimpleDriverOrder>>() {
        };
    }

    class ViewHolder extends PtrListViewHolder<SimpleDriverOrder> {
        SimpleDriverOrderHoler simpleDriverOrderHoler;

        public ViewHolder(View itemView) {
            super(itemView);
            simpleDriverOrderHoler = new SimpleDriverOrderHoler(itemView);
        }

        @Override
        public void onBindView(int position, SimpleDriverOrder item) {
            // Set on every bind, so the bound layout always shows the row as tappable.
            item.clickable = true;
            simpleDriverOrderHoler.bindData(item);
        }
    }
}
