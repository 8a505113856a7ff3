/*
 * Lists a driver's transport orders for a given ID and status filter, using PtrListFragment's
 * paged loading. newInstance stores both values as arguments, onCreate reads them back, and
 * callApi passes them to CargoApi with the page index and size. extractList writes the total count
 * into a header line and hands the page's list to the base class, which binds each row through
 * ViewHolder. Tapping a row opens the driver-order activity with the row object as "OBJ".
 */
package com.galnovex.lmp.cargo;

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
import com.galnovex.lmp.api.CargoApi;
import com.galnovex.lmp.entity.SimpleDriverOrder;
import com.galnovex.lmp.holder.SimpleDriverOrderHoler;
import com.galnovex.net.HttpCallback;
import com.galnovex.net.PageResponse;
import com.galnovex.widget.PtrListFragment;

import java.util.List;

/**
 * 单个运输单tab页面
 */
public class CargoDriverOrderListFragment extends PtrListFragment<PageResponse<SimpleDriverOrder>, SimpleDriverOrder> {

    /**
     * These argument keys are shared by newInstance and onCreate.
     */
    private static final String ARG_ID = "ID";
    private static final String ARG_STATUS = "STATUS";

    private String mID;
    private String mStatus;
    private LayoutInflater mLayoutInflater;

    private TextView mTV;

    /**
     * The system re-creates the fragment through this no-argument constructor; state comes only
     * from the arguments bundle set by newInstance.
     */
    public CargoDriverOrderListFragment() {
    }

    public static CargoDriverOrderListFragment newInstance(String id, String status) {
        CargoDriverOrderListFragment fragment = new CargoDriverOrderListFragment();
        Bundle args = new Bundle();

        args.putString(ARG_ID, id);
        args.putString(ARG_STATUS, status);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, mID and mStatus stay null and are passed to the API as null.
        if (getArguments() != null) {
            mID = getArguments().getString(ARG_ID);
            mStatus = getArguments().getString(ARG_STATUS);
        }
        // The inflater is cached here for row creation in onCreateView.
        mLayoutInflater = LayoutInflater.from(getContext());
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        final Context context = getActivity();
        Resources resources = context.getResources();
        setDividerHeight(getContext(), R.dimen.px1);

        // This header shows the total count; it is created and added before autoRefresh, so
        // extractList always finds it.
        mTV = new TextView(context);
        mTV.setTextColor(resources.getColor(R.color.c303030));
        mTV.setPadding(resources.getDimensionPixelSize(R.dimen.px24), resources.getDimensionPixelSize(R.dimen.px40),
                resources.getDimensionPixelSize(R.dimen.px24), resources.getDimensionPixelSize(R.dimen.px20));

        addHeaderView(mTV);

        autoRefresh();
    }


    private View.OnClickListener onAcceptClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int position = (Integer) view.getTag();
        }
    };


    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction();
        }
    }

    /**
     * The host activity becomes the listener only if it implements OnFragmentInteractionListener;
     * onDetach clears it again.
     */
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
    protected ViewHolder onCreateView(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.list_item_simple_driver_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void callApi(int pageIndex, int pageSize, HttpCallback<PageResponse<SimpleDriverOrder>> callback) {
        CargoApi.getInstance().getCargoDriverOrders(mID, mStatus, pageIndex, pageSize, callback);
    }

    @Override
    protected List<SimpleDriverOrder> extractList(PageResponse<SimpleDriverOrder> data) {
        // The header shows the server's total across all pages, for example 37 while the first
        // page holds only 10 rows; data.data must be non-null here.
        mTV.setText(data.data.total + " 个运输单");
        return data.data.list;
    }

    @Override
    protected void onItemClick(View view, SimpleDriverOrder obj, int position) {
        startActivity("/cargo/cargo_driver_order", bundleForPair("OBJ", obj));
    }

    /**
     * The anonymous subclass records PageResponse<SimpleDriverOrder> as its generic superclass, so
     * the full type is kept in the returned object's class.
     */
    @Override
    protected Object getModelClass() {
        return new PageResponse<SimpleDriverOrder>() {
        };
    }

    class ViewHolder extends PtrListViewHolder<SimpleDriverOrder> {
        SimpleDriverOrderHoler simpleDriverOrderHoler;

        public ViewHolder(View itemView) {
            super(itemView);
            simpleDriverOrderHoler = new SimpleDriverOrderHoler(itemView);
        }

        @Override
        public void onBindView(int position, SimpleDriverOrder datas) {
            // clickable is set on the row object itself before it is bound.
            datas.clickable = true;
            simpleDriverOrderHoler.bindData(datas);
        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction();
    }

    private OnFragmentInteractionListener mListener;

}
