/*
 * Paged, pull-to-refresh list of cargo orders filtered by a status string given to newInstance,
 * which is empty when none is given. PtrListFragment drives the list: callApi fetches a page from
 * CargoApi, and extractList pulls out its items. resolvingViewType maps each order's odrType to a
 * distribution mode, and onCreateView picks a row layout from the status and that mode. Tapping a
 * row opens a screen chosen by the order's own status and mode, passing the order as "OBJ". For
 * some orders, a server check first decides whether the designate screen opens instead.
 */
package com.galnovex.lmp.cargo;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galnovex.base.BaseFragment;
import com.galnovex.lmp.R;
import com.galnovex.lmp.api.CargoApi;
import com.galnovex.lmp.entity.ItemCargoOrder;
import com.galnovex.lmp.global.Constant;
import com.galnovex.lmp.holder.ItemCargoOrderViewHolder;
import com.galnovex.net.BaseResponse;
import com.galnovex.net.HttpCallback;
import com.galnovex.net.PageResponse;
import com.galnovex.widget.PtrListFragment;

import java.util.List;

public class CargoOrderListFragment extends PtrListFragment<PageResponse<ItemCargoOrder>, ItemCargoOrder> {

    private static final String ARG_STATUS = "STATUS";
    /**
     * Sent to the server as the status filter and also used to pick row layouts. It stays "" when
     * no status argument was given, which selects the default layouts.
     */
    private String mStatus = "";

    private LayoutInflater mLayoutInflater;

    private OnFragmentInteractionListener mListener;

    public CargoOrderListFragment() {
        // Required empty public constructor
    }

    /**
     * Creates the list without arguments, so mStatus keeps its "" default.
     */
    public static CargoOrderListFragment newInstance() {
        return new CargoOrderListFragment();
    }

    public static CargoOrderListFragment newInstance(String status) {
        CargoOrderListFragment fragment = new CargoOrderListFragment();
        fragment.setArguments(bundleForPair(ARG_STATUS, status));
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mStatus = getArguments().getString(ARG_STATUS, "");
        }
        // Created once here and reused for every row inflated in onCreateView.
        mLayoutInflater = LayoutInflater.from(getContext());
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        // Sets the row spacing from R.dimen.px20, then loads the first page at once through
        // autoRefresh.
        setDividerHeight(getContext(), R.dimen.px20);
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

    /**
     * Chooses a layout by the exact mStatus string, then inflates it; every layout shares
     * ItemCargoOrderViewHolder. Example: with mStatus "20,22" and the Bidding view type you get
     * the bidding list row, while the same view type with mStatus "" gives the bidding "latest"
     * row.
     */
    @Override protected PtrListFragment.PtrListViewHolder onCreateView(ViewGroup parent, int viewType) {
        int layout = 0;

        switch (mStatus) {
            // "10" and "90" share the review-order layout.
            case "10":
                layout = R.layout.list_item_review_order;
                break;
            // Only the combined string "20,22" matches here; "20" on its own falls through to the
            // default case.
            case "20,22":
                if (viewType == Constant.DistMode.GrabSingle.getIntValue()) {
                    layout = R.layout.list_item_cargo_grabsingle_order_list;
                } else if (viewType == Constant.DistMode.Bidding.getIntValue()) {
                    layout = R.layout.list_item_cargo_bidding_order_list;
                } else {
                    layout = R.layout.list_item_cargo_dispatching_order_list;
                }
                break;
            case "30":
                layout = R.layout.list_item_cargo_intransit;
                break;
            case "50":
                layout = R.layout.list_item_cargo_completed;
                break;
            case "90":
                layout = R.layout.list_item_review_order;
                break;
            default:
                // The default case covers "" and any status not listed above. Any view type other
                // than GrabSingle or Bidding gets the dispatching layout.
                if (viewType == Constant.DistMode.GrabSingle.getIntValue()) {
                    layout = R.layout.list_item_cargo_grabsingle_order_latest;
                } else if (viewType == Constant.DistMode.Bidding.getIntValue()) {
                    layout = R.layout.list_item_cargo_bidding_order_latest;
                } else {
                    layout = R.layout.list_item_cargo_dispatching_order_latest;
                }
                break;
        }
        View view = mLayoutInflater.inflate(layout, parent, false);
        return new ItemCargoOrderViewHolder(view);
    }

    @Override
    protected int resolvingViewType(ItemCargoOrder model) {
        // The view type is the int value of the mode parsed from odrType, which is the value
        // onCreateView compares against.
        return Constant.DistMode.parse(model.odrType).getIntValue();
    }

    @Override
    protected void callApi(int page, int pageSize, HttpCallback<PageResponse<ItemCargoOrder>> callback) {
        // mStatus and the two empty strings are passed as they are; page and pageSize come from
        // PtrListFragment.
        CargoApi.getInstance().getCargoOrders(mStatus, "", "", page, pageSize, callback);
    }

    @Override
    protected List<ItemCargoOrder> extractList(PageResponse<ItemCargoOrder> data) {
        return data.data.list;
    }

    @Override
    protected void onItemClick(View view, ItemCargoOrder obj, int viewType) {
        startCargoOrderActivity(obj);
    }

    /**
     * The route is chosen by obj.status rather than mStatus, so a row in an unfiltered list still
     * opens the screen for its own status. Statuses outside the listed cases open nothing.
     */
    private void startCargoOrderActivity(final ItemCargoOrder obj) {
        if (obj != null) {
            String target = null;
            switch (obj.status) {
                case "40":// 已完成
                case "50":// 已完成
                    target = "/cargo/completed";
                    break;
                case "30":// 运输中
                    target = "/cargo/intransit";
                    break;
                // GrabSingle and Bidding go straight to their screens, while other modes ask the
                // server whether the order can be designated before navigating.
                case "20":// 调度中 or 报价中
                    if (obj.getDistModeEnum() == Constant.DistMode.GrabSingle) {
                        target = "/cargo/grabbing";
                    } else if (obj.getDistModeEnum() == Constant.DistMode.Bidding) {
                        target = "/cargo/bidding";
                    } else {
                        // Holds the route so the callback can swap it: it starts as dispatching
                        // and becomes cargo_designate when the server answers true.
                        final StringBuilder ss = new StringBuilder("/cargo/dispatching");
                        CargoApi.getInstance().canDesignate(obj.no, new HttpCallback<BaseResponse<Boolean>>() {
                            @Override public void onDataReturn(BaseResponse<Boolean> data) {
                                if (data.data) {
                                    ss.replace(0, ss.length(), "/cargo/cargo_designate");
                                }
                            }
                            @Override public void onFinished() {
                                super.onFinished();
                                // Navigation happens in onFinished with whatever route ss holds at
                                // that point. target stays null in this branch, so the code after
                                // the switch starts no second activity.
                                startActivity(ss.toString(), BaseFragment.bundleForPair("OBJ", obj));
                            }
                        });
                    }
                    break;
                // Handled like "20", except that the fallback route for other modes is
                // confirm_pending.
                case "22":
                    if (obj.getDistModeEnum() == Constant.DistMode.GrabSingle) {
                        target = "/cargo/grabbing";
                    } else if (obj.getDistModeEnum() == Constant.DistMode.Bidding) {
                        target = "/cargo/bidding";
                    } else {
                        final StringBuilder ss = new StringBuilder("/cargo/confirm_pending");
                        CargoApi.getInstance().canDesignate(obj.no, new HttpCallback<BaseResponse<Boolean>>() {
                            @Override public void onDataReturn(BaseResponse<Boolean> data) {
                                if (data.data) {
                                    ss.replace(0, ss.length(), "/cargo/cargo_designate");
                                }
                            }
                            @Override public void onFinished() {
                                super.onFinished();
                                startActivity(ss.toString(), BaseFragment.bundleForPair("OBJ", obj));
                            }
                        });
                    }
                    break;
                case "10"://待减单审核
                    target = "/cargo/check_pending";
                    break;
                case "90":// 减单审核
                    target = "/cargo/check_return";
                    break;
            }
            // target is set only by the direct branches; the canDesignate branches navigate from
            // their own callback.
            if (target != null) {
                startActivity(target, bundleForPair("OBJ", obj));
            }
        }
    }

    @Override
    protected Object getModelClass() {
        // An anonymous subclass is returned so that its class records the
        // PageResponse<ItemCargoOrder> type argument, which a plain instance would not.
        return new PageResponse<ItemCargoOrder>() {};
    }


    /**
     * Optional callback for activities that host this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction();
    }
}
