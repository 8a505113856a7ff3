/*
 * Lists the driver orders for one order ID and status filter, with a header TextView above them
 * showing the count. The list is not paged: callApi ignores page and pageSize and fetches the
 * whole list as one BaseResponse<List>. extractList updates the header count before returning the
 * rows. The inner ViewHolder marks each item clickable and passes it to SimpleDriverOrderHoler.
 * Tapping a row opens the driver order route with that item.
 */
package com.galnovex.lmp.carrier;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnovex.lmp.R;
import com.galnovex.lmp.api.CarrierApi;
import com.galnovex.lmp.entity.SimpleDriverOrder;
import com.galnovex.lmp.holder.SimpleDriverOrderHoler;
import com.galnovex.net.BaseResponse;
import com.galnovex.net.HttpCallback;
import com.galnovex.widget.PtrListFragment;

import java.util.List;

public class CarrierDriverOrderListFragment extends PtrListFragment<BaseResponse<List<SimpleDriverOrder>>,SimpleDriverOrder> {
    private static final String ARG_ID = "ID";
    private static final String ARG_STATUS = "STATUS";

    /**
     * The order ID both fragments in this package pass along as "ID".
     */
    private String mID;
    /**
     * May be a comma-separated list such as "40,50"; it is sent to the server unchanged.
     */
    private String mStatus;

    private OnFragmentInteractionListener mListener;
    private LayoutInflater mLayoutInflater;
    /**
     * Created in onInit and written by extractList. autoRefresh runs last in onInit, so the header
     * exists before the first response arrives.
     */
    private TextView mTV;
    public CarrierDriverOrderListFragment() {
        // Required empty public constructor
    }

    public static CarrierDriverOrderListFragment newInstance(String id, String status) {
        CarrierDriverOrderListFragment fragment = new CarrierDriverOrderListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ID, id);
        args.putString(ARG_STATUS, status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mID = getArguments().getString(ARG_ID);
            mStatus = getArguments().getString(ARG_STATUS);
        }
        mLayoutInflater = LayoutInflater.from(getContext());
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        // Assumes the fragment is attached; getActivity would be null otherwise and getResources
        // would throw.
        final Context context = getActivity();
        final Resources resources = context.getResources();
        setDividerHeight(getContext(), R.dimen.px1);
        mTV = new TextView(context);
        mTV.setTextColor(resources.getColor(R.color.c303030));
        // Padding is given as left, top, right and bottom, so the header has more space above than
        // below.
        mTV.setPadding(resources.getDimensionPixelSize(R.dimen.px24),resources.getDimensionPixelSize(R.dimen.px40),resources.getDimensionPixelSize(R.dimen.px24),resources.getDimensionPixelSize(R.dimen.px20));
        // Added before autoRefresh so the header is in place when rows load.
        addHeaderView(mTV);
        autoRefresh();
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    protected PtrListViewHolder onCreateView(ViewGroup parent, int viewType) {
        View itemView = mLayoutInflater.inflate(R.layout.list_item_simple_driver_order, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    protected void callApi(int page, int pageSize, HttpCallback<BaseResponse<List<SimpleDriverOrder>>> callback) {
        // Only the ID and status reach the server, so every refresh returns the full list.
        CarrierApi.getInstance().getDriverOrdersList(mID, mStatus, callback);
    }

    @Override
    protected List<SimpleDriverOrder> extractList(BaseResponse<List<SimpleDriverOrder>> body) {
        // Sets the header to the item count followed by a fixed suffix, for example 3 items give
        // "3" plus that suffix. A null data would throw here.
        mTV.setText(body.data.size()+" 个运输单");
        return body.data;
    }

    @Override
    protected void onItemClick(View view, SimpleDriverOrder item, int position) {
        // The whole item goes as a Serializable under "OBJ", which CarrierDriverOrderActivity
        // reads back.
        startActivity("/carrier/driver_order", bundleForPair("OBJ", item));
    }

    @Override
    protected Object getModelClass() {
        // Same anonymous-subclass technique as the cargo list: it keeps
        // BaseResponse<List<SimpleDriverOrder>> available through reflection.
        return new BaseResponse<List<SimpleDriverOrder>>() {
        };
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction();
    }
    private View.OnClickListener onAcceptClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();

        }
    };

    /**
     * Inner class so it can reach the fragment; it adapts SimpleDriverOrderHoler to the base
     * list's holder type.
     */
    class ViewHolder extends PtrListViewHolder<SimpleDriverOrder>{
        SimpleDriverOrderHoler simpleDriverOrderHoler;

        public ViewHolder(View itemView) {
            super(itemView);
            simpleDriverOrderHoler = new SimpleDriverOrderHoler(itemView);
        }

        @Override
        public void onBindView(int position, SimpleDriverOrder item) {
            // Sets the flag on the list's own item object, so the change stays on the entry in the
            // data list.
            item.clickable = true;
            simpleDriverOrderHoler.bindData(item);
        }
    }
}
