/*
 * Shows a pull-to-refresh, paged list of carrier orders filtered by a status string given at
 * creation, and lets the carrier accept an order from the list. Pages come from
 * CarrierApi.getOrders with that status, and tapping a row hands the order to
 * Router.startCarrierOrderActivity. A row's accept view gets a click handler only when the status
 * is "10". A successful accept removes the row and then shows either a toast or a dialog whose OK
 * button starts auto-dispatch for the order. The dialog field is shared by the accept callback,
 * the OK listener and the auto-dispatch callback, and DispatchEvent or PushEvent subscriptions
 * reload the list.
 */
package com.galnovex.lmp.carrier;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galnovex.base.CustomDialog;
import com.galnovex.lmp.R;
import com.galnovex.lmp.api.CarrierApi;
import com.galnovex.lmp.entity.ItemCarrierOrder;
import com.galnovex.lmp.event.DispatchEvent;
import com.galnovex.lmp.event.PushEvent;
import com.galnovex.lmp.global.Router;
import com.galnovex.lmp.holder.ItemCarrierOrderViewHolder;
import com.galnovex.net.BaseResponse;
import com.galnovex.net.HttpCallback;
import com.galnovex.net.NoDataResponse;
import com.galnovex.net.PageResponse;
import com.galnovex.widget.PtrListFragment;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 订单列表Fragment
 */
public class CarrierOrderListFragment extends PtrListFragment<PageResponse<ItemCarrierOrder>, ItemCarrierOrder> implements CustomDialog.OnDialogInteractionListener {
    /**
     * Argument key under which newInstance stores the status and onCreate reads it back.
     */
    private static final String ARG_STATUS = "STATUS";

    /**
     * Status passed to the orders API; stays null when no arguments were set, and then the accept
     * view is never wired.
     */
    private String mStatus;

    /**
     * Host activity, set only if it implements OnFragmentInteractionListener and cleared in
     * onDetach, so it may be null when callbacks arrive.
     */
    private OnFragmentInteractionListener mListener;

    private LayoutInflater mLayoutInflater;

    public CarrierOrderListFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param status 状态
     * @return A new instance of fragment CarrierOrderListFragment.
     */
    public static CarrierOrderListFragment newInstance(String status) {
        CarrierOrderListFragment fragment = new CarrierOrderListFragment();
        fragment.setArguments(bundleForPair(ARG_STATUS, status));
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mStatus = getArguments().getString(ARG_STATUS);
        }

        // Cached here because onCreateView inflates one row per view holder and needs the inflater
        // before any row exists.
        mLayoutInflater = LayoutInflater.from(getContext());
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        setDividerHeight(getContext(), R.dimen.px20);
        // Starts the first page load as soon as the list is set up.
        autoRefresh();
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
        View view = mLayoutInflater.inflate(R.layout.list_item_carrier_order, parent, false);
        // For any other status, including null, the row's accept view keeps no listener; the null
        // check covers layouts that lack that view.
        if (TextUtils.equals("10", mStatus)) {
            View accept = view.findViewById(R.id.accept);
            if (accept != null) {
                accept.setOnClickListener(onAcceptClickListener);
            }
        }
        return new ItemCarrierOrderViewHolder(view);
    }

    @Override
    protected void callApi(int page, int pageSize, HttpCallback<PageResponse<ItemCarrierOrder>> callback) {
        CarrierApi.getInstance().getOrders(mStatus, page, pageSize, callback);
    }

    @Override
    protected List<ItemCarrierOrder> extractList(PageResponse<ItemCarrierOrder> response) {
        // A response without data yields a null list instead of throwing.
        return response.data != null ? response.data.list : null;
    }

    @Override
    protected Object getModelClass() {
        // The anonymous subclass keeps the type argument PageResponse<ItemCarrierOrder> in its
        // generic superclass, where reflection can read it although erasure removes it from plain
        // instances.
        return new PageResponse<ItemCarrierOrder>() {
        };
    }

    @Override
    protected void onItemClick(View itemView, ItemCarrierOrder obj, int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("OBJ", obj);
        Router.startCarrierOrderActivity(this, obj);
    }

    private View.OnClickListener onAcceptClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The clicked view's tag must hold the row's Integer position; a missing tag fails the
            // unboxing cast.
            final int pos = (int) v.getTag();
            final ItemCarrierOrder obj = mDataList.get(pos);
            // The order number identifies the order for both the accept call and any later
            // auto-dispatch.
            String id = mDataList.get(pos).no;
            CarrierApi.getInstance().acceptOrder(id, new HttpCallback<BaseResponse<CarrierApi.AcceptOrderResponse>>() {
                @Override
                public void onDataReturn(BaseResponse<CarrierApi.AcceptOrderResponse> response) {
                    // The accepted order itself is removed, even if a refresh has moved it meanwhile.
                    remove(obj);
                    // When the server sets showAD, the order number is stored in the dialog's
                    // arguments under "ID" so the OK listener can read it later; otherwise only a
                    // toast confirms the accept.
                    if (response.data.showAD) {
                        dialog = showCustomDialog(R.layout.dialog_auto_dispatch, R.id.cancel);
                        dialog.getArguments().putString("ID", id);
                    } else {
                        showToast("接单成功，请及时调度");
                    }
                }
            });

        }
    };

    /**
     * Currently shown auto-dispatch dialog; set by the accept callback and cleared by autoDispatch
     * once dispatch succeeds.
     */
    CustomDialog dialog;

    @Override
    public void onShowDialog(int id, Dialog dialog) {
        // The OK button is routed to onADClickListener each time a dialog is shown.
        dialog.findViewById(R.id.ok).setOnClickListener(onADClickListener);
    }

    @Override
    public void onDismissDialog(int id, Dialog dialog) {
    }

    View.OnClickListener onADClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads the order number saved by the accept callback; an empty or missing value skips
            // the request.
            String id = (String) dialog.getArguments().getString("ID");
            if (!TextUtils.isEmpty(id)) {
                autoDispatch(id);
            }
        }
    };

    @Subscribe
    public void onRefresh(DispatchEvent event) {
        // Reloads the list after a dispatch event.
        autoRefresh();
    }

    @Subscribe
    public void pushReceived(PushEvent event) {
        // Reloads the list whenever a push event arrives.
        refresh();
    }

    private void autoDispatch(String id) {
        CarrierApi.getInstance().autoDispatch(id, new HttpCallback<NoDataResponse>() {
            @Override
            public void onDataReturn(NoDataResponse response) {
                // The host is told to navigate only when a dialog was still open; clearing the
                // field afterwards makes a second success do nothing.
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                    if (mListener != null) {
                        mListener.nav2Dirver();
                    }
                }
            }
        });
    }

    /**
     * Optional host callback, invoked after an order has been auto-dispatched.
     */
    public interface OnFragmentInteractionListener {
        void nav2Dirver();
    }
}
