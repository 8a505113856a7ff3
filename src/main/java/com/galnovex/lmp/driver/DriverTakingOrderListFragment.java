/*
 * Lists orders open for the driver to take, paged through DriverApi.getTakingOrders without any
 * status filter. A row's accept button opens the take screen with that order, and a row click
 * opens carrier order details by order number. Push events reload the list, and each page's total
 * goes to a parent that implements OnFragmentInteractionListener. newInstance sets an empty
 * arguments bundle, so getString returns null and mStatus, which is reported with the count, is
 * null.
 */
package com.galnovex.lmp.driver;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.galnovex.lmp.R;
import com.galnovex.lmp.api.DriverApi;
import com.galnovex.lmp.entity.ItemCarrierOrder;
import com.galnovex.lmp.event.PushEvent;
import com.galnovex.lmp.holder.ItemCarrierOrderViewHolder;
import com.galnovex.net.HttpCallback;
import com.galnovex.net.PageResponse;
import com.galnovex.widget.PtrListFragment;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class DriverTakingOrderListFragment extends PtrListFragment<PageResponse<ItemCarrierOrder>,ItemCarrierOrder> {

    private static final String ARG_STATUS = "STATUS";

    private String mStatus;

    private LayoutInflater mLayoutInflater;
    private OnFragmentInteractionListener mListener;

    /**
     * Unlike the tag in DriverOrderListFragment, this tag is read as a row position, which is
     * range-checked against mDataList before the order is read.
     */
    private View.OnClickListener onTakeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int pos = (int)view.getTag();
            if(pos>-1 && pos<mDataList.size()) {
                ItemCarrierOrder order = (ItemCarrierOrder) mDataList.get(pos);
                startActivity("/driver/take_driver_order", bundleForPair("OBJ", order));
            }
        }
    };

    public interface OnFragmentInteractionListener {
        void onUpdateCount(String status, int count);
    }

    public static DriverTakingOrderListFragment newInstance() {
        DriverTakingOrderListFragment fragment = new DriverTakingOrderListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public DriverTakingOrderListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mStatus = getArguments().getString(ARG_STATUS);
        }
        mLayoutInflater = LayoutInflater.from(getContext());
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        Fragment parent = getParentFragment();
        if (parent instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener)parent;
        }
        setDividerHeight(getContext(), R.dimen.px20);
        autoRefresh();
    }

    /**
     * Each inflated row gets the same take listener on its accept button, when the layout has one.
     */
    @Override
    protected PtrListViewHolder onCreateView(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.list_item_carrier_taking_order,parent,false);
        Button accept = (Button) view.findViewById(R.id.accept);
        if(accept!=null) {
            accept.setOnClickListener(onTakeClickListener);
        }
        return new ItemCarrierOrderViewHolder(view);
    }

    @Override
    protected void callApi(int page, int pageSize, HttpCallback<PageResponse<ItemCarrierOrder>> callback) {
        DriverApi.getInstance().getTakingOrders(page, pageSize, callback);
    }

    @Override
    protected List<ItemCarrierOrder> extractList(PageResponse<ItemCarrierOrder> data) {
        if(data==null || data.data==null) return null;
        updateCount(data.data.total);
        return data.data.list;
    }

    @Override
    protected Object getModelClass() {
        return new PageResponse<ItemCarrierOrder>(){};
    }

    /**
     * Passes only the order number, so the details screen works from its ID instead of from this
     * row object.
     */
    @Override
    protected void onItemClick(View view, final ItemCarrierOrder obj, int position) {
        startActivity("/carrier/order_details",bundleForPair("ID",obj.no));
    }

    @Subscribe
    public void pushReceived(PushEvent event) {
        refresh();
    }

    private void updateCount(int total) {
        if(mListener!=null) {
            mListener.onUpdateCount(mStatus,total);
        }
    }

    /**
     * Only delegates; unlike DriverOrderListFragment, these rows are not sent to FenceService.
     */
    @Override
    protected void onRefresh(List<ItemCarrierOrder> dataList) {
        super.onRefresh(dataList);
    }

    @Override
    protected void onLoadMore(List<ItemCarrierOrder> dataList) {
        super.onLoadMore(dataList);
    }
}
