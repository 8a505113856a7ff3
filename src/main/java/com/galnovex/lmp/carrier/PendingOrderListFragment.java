/*
 * Pages through bidding orders, filtered by a status string, in a pull-to-refresh list.
 * newInstance stores the status as an argument, onCreate reads it, and callApi sends it with each
 * page request. extractList takes the list out of the page payload. Rows use the shared
 * ItemBiddingOrderViewHolder, and a DispatchEvent delivered through EventBus reloads the list.
 */
package com.galnovex.lmp.carrier;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galnovex.lmp.R;
import com.galnovex.lmp.api.CarrierApi;
import com.galnovex.lmp.entity.ItemBiddingOrder;
import com.galnovex.lmp.event.DispatchEvent;
import com.galnovex.lmp.holder.ItemBiddingOrderViewHolder;
import com.galnovex.net.HttpCallback;
import com.galnovex.net.PageResponse;
import com.galnovex.widget.PtrListFragment;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class PendingOrderListFragment extends PtrListFragment<PageResponse<ItemBiddingOrder>, ItemBiddingOrder> {
    private static final String ARG_STATUS = "STATUS";

    private String mStatus;
    private LayoutInflater mLayoutInflater;

    public PendingOrderListFragment() {

    }

    public static PendingOrderListFragment newInstance(String status) {
        PendingOrderListFragment fragment = new PendingOrderListFragment();

        fragment.setArguments(bundleForPair(ARG_STATUS, status));

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Stays null if no arguments were set, and is then sent to the API as null.
            mStatus = getArguments().getString(ARG_STATUS);
        }
        // Built from the context in onCreate and reused by onCreateView for every row.
        mLayoutInflater = LayoutInflater.from(getContext());
    }


    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        setDividerHeight(getContext(), R.dimen.px20);
        // No PTR mode is set here, unlike the driver and vehicle lists, so this list keeps the
        // base class's default mode.
        autoRefresh();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    protected PtrListViewHolder onCreateView(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.list_item_pending_carrier_order, parent, false);
        return new ItemBiddingOrderViewHolder(view);
    }

    @Override
    protected void onItemClick(View view, ItemBiddingOrder obj, int position) {

    }

    @Override
    protected void callApi(int pageNo,int pageSize, final HttpCallback<PageResponse<ItemBiddingOrder>> callback) {
        // The base class supplies pageNo and pageSize, which pass straight to the request together
        // with the status.
        CarrierApi.getInstance().getBiddingOrders(mStatus, pageNo, pageSize, callback);
    }


    @Override
    protected List<ItemBiddingOrder> extractList(PageResponse<ItemBiddingOrder> response) {
        // A page without data yields null instead of throwing on .list.
        return response.data != null ? response.data.list : null;
    }


    @Override
    protected Object getModelClass() {
        return new PageResponse<ItemBiddingOrder>() {
        };
    }

    @Subscribe
    public void onRefresh(DispatchEvent event) {
        autoRefresh();
    }
}
