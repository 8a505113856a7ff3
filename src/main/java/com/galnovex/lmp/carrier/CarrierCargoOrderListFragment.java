/*
 * Shows a pull-to-refresh, paged list of cargo orders for one distribution mode, built on
 * PtrListFragment. newInstance stores the mode's string value in the arguments, and onCreate
 * parses it back into mDistMode. callApi then sends that value, with the page and page size from
 * the base class, to CarrierApi. The base class hands each PageResponse to extractList for its
 * rows and binds each row with ItemCarrierCargoOrderViewHolder. Tapping a row, or its submit
 * button, opens the same cargo order details route keyed by the order's no.
 */
package com.galnovex.lmp.carrier;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galnovex.lmp.R;
import com.galnovex.lmp.api.CarrierApi;
import com.galnovex.lmp.entity.ItemCarrierCargoOrder;
import com.galnovex.lmp.global.Constant;
import com.galnovex.lmp.holder.ItemCarrierCargoOrderViewHolder;
import com.galnovex.net.HttpCallback;
import com.galnovex.net.PageResponse;
import com.galnovex.widget.PtrListFragment;

import java.util.List;

public class CarrierCargoOrderListFragment extends PtrListFragment<PageResponse<ItemCarrierCargoOrder>, ItemCarrierCargoOrder> {
    /**
     * Key under which newInstance stores the mode and onCreate reads it back.
     */
    private static final String ARG_DIST_MODE = "DIST_MODE";

    /**
     * Stays null when the fragment is built without arguments, and callApi dereferences it, so
     * instances are created through newInstance.
     */
    protected Constant.DistMode mDistMode;

    private OnFragmentInteractionListener mListener;
    private LayoutInflater mLayoutInflater;

    public CarrierCargoOrderListFragment() {
        // Required empty public constructor
    }

    /**
     * The mode is stored as its string value and turned back into the enum by DistMode.parse.
     * Bundle arguments survive re-creation, which the empty constructor depends on.
     */
    public static CarrierCargoOrderListFragment newInstance(Constant.DistMode distMode) {
        CarrierCargoOrderListFragment fragment = new CarrierCargoOrderListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_DIST_MODE, distMode.getValue());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mDistMode = Constant.DistMode.parse(getArguments().getString(ARG_DIST_MODE));
        }
        // Created once here and reused by onCreateView for every row.
        mLayoutInflater = LayoutInflater.from(getContext());
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        setDividerHeight(getContext(), R.dimen.px20);
        // Starts the first load only after the divider height has been set.
        autoRefresh();
    }

    /**
     * Forwards only when onAttach found that the host implements the listener; otherwise it does
     * nothing.
     */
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
        // Clearing the listener on detach stops the fragment from keeping the old host activity
        // reachable.
        mListener = null;
    }

    @Override
    protected PtrListViewHolder onCreateView(ViewGroup parent, int viewType) {
        // attachToRoot is false because the list adds the row itself; parent only supplies layout
        // params.
        View itemView = mLayoutInflater.inflate(R.layout.list_item_carrier_cargo_order, parent, false);
        View submit = itemView.findViewById(R.id.submit);
        // The layout may not contain a submit view. All rows share one listener, which finds its
        // row from the view tag.
        if (submit != null) {
            submit.setOnClickListener(onSubmitClickListener);
        }
        return new ItemCarrierCargoOrderViewHolder(itemView);
    }

    @Override
    protected void callApi(int page, int pageSize, HttpCallback<PageResponse<ItemCarrierCargoOrder>> callback) {
        // The server filters by the mode value and pages with the numbers the base class supplies.
        CarrierApi.getInstance().getCargoOrders(mDistMode.getValue(), page, pageSize, callback);
    }

    @Override
    protected List<ItemCarrierCargoOrder> extractList(PageResponse<ItemCarrierCargoOrder> body) {
        // Rows sit under data.list of the page envelope.
        return body.data.list;
    }

    @Override
    protected Object getModelClass() {
        // An anonymous subclass keeps PageResponse<ItemCarrierCargoOrder> in its class signature,
        // so the full generic type can be read back by reflection for parsing.
        return new PageResponse<ItemCarrierCargoOrder>() {
        };
    }

    @Override
    protected void onItemClick(View view, ItemCarrierCargoOrder item, int adapterPosition) {
        // The order's no travels as the "ID" extra.
        startActivity("/carrier/cargo_order_details", bundleForPair("ID", item.no));
    }

    private View.OnClickListener onSubmitClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The tag must be an Integer row position; a missing tag fails on unboxing. The
            // position indexes mDataList directly.
            int position = (int) v.getTag();
            startActivity("/carrier/cargo_order_details", bundleForPair("ID", mDataList.get(position).no));
        }
    };

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction();
    }
}
