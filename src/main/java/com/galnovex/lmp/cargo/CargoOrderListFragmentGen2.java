/*
 * Shows one pull-to-refresh, page-by-page list of cargo orders for a single status filter. It
 * picks a row layout from the status and each order's distribution mode, and opens a screen chosen
 * by the order's own state when a row is tapped. The status string arrives in the arguments
 * bundle, and onCreate derives the distMode and order filters from it. callApi sends all three
 * filters with the page numbers to CargoApi. The base list asks resolvingViewType for each item's
 * mode number and passes that number to onCreateView as the view type, so one status tab can mix
 * several layouts.
 */
package com.galnovex.lmp.cargo;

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

public class CargoOrderListFragmentGen2 extends PtrListFragment<PageResponse<ItemCargoOrder>, ItemCargoOrder> {

    /**
     * Bundle key under which newInstance(String) stores the status filter and onCreate reads it
     * back.
     */
    private static final String ARG_STATUS = "STATUS";
    /**
     * Sent unchanged to the server and used as a switch label, so it may be a comma-joined list
     * such as "20,22"; stays "" when the no-argument newInstance is used.
     */
    private String mStatus = "";
    /**
     * Extra request filters: only status "10" fills them ("50,60" and "1"), and every other status
     * sends both as "".
     */
    private String distMode = "";
    private String order = "";

    /**
     * Cached once in onCreate so onCreateView can inflate rows for every view type without
     * fetching the context again.
     */
    private LayoutInflater mLayoutInflater;

    /**
     * Without arguments, onCreate skips the filter setup, so all three filters stay "" and
     * onCreateView takes its default branch.
     */
    public static CargoOrderListFragmentGen2 newInstance() {
        return new CargoOrderListFragmentGen2();
    }

    public static CargoOrderListFragmentGen2 newInstance(String status) {
        CargoOrderListFragmentGen2 fragment = new CargoOrderListFragmentGen2();
        Bundle args = BaseFragment.bundleForPair(ARG_STATUS, status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The "" default covers a missing key or a null value, so mStatus is never null when
            // the switches below run.
            mStatus = getArguments().getString(ARG_STATUS, "");
            // Example: newInstance("10") gives filters status "10", distMode "50,60", order "1";
            // newInstance("30") gives "30", "", "".
            if ("10".equals(mStatus)) {
                distMode = "50,60";
                order = "1";
            } else {
                distMode = "";
                order = "";
            }
        }
        // Runs after super.onCreate, so the fragment is attached and getContext() is available for
        // the inflater.
        mLayoutInflater = LayoutInflater.from(getContext());
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        // onInit sets the row spacing and then starts the first load itself, so the list fills
        // without the user pulling.
        setDividerHeight(getContext(), R.dimen.px20);
        autoRefresh();
    }

    @Override
    protected PtrListViewHolder onCreateView(ViewGroup parent, int distMode) {
        int layoutId = R.layout.list_item_cargo_dispatching_order_latest;
        // Labels must equal the whole filter string exactly: "20,22" matches, but "20" alone or
        // "22,20" falls to default.
        switch (mStatus) {
            case "10":
                // Status "10" has no GrabSingle or Bidding row; any mode other than PickUp or
                // Delivery gets the review-order layout.
                if (distMode == Constant.DistMode.PickUp.getIntValue())
                    layoutId = R.layout.list_item_cargo_pickup_order_latest;
                else if (distMode == Constant.DistMode.Delivery.getIntValue())
                    layoutId = R.layout.list_item_cargo_delivery_order_latest;
                else
                    layoutId = R.layout.list_item_review_order;
                break;
            // Here PickUp and Delivery use the _separate rows, and the fallback is the dispatching
            // _separate row.
            case "20,22":
                if (distMode == Constant.DistMode.GrabSingle.getIntValue())
                    layoutId = R.layout.list_item_cargo_grabsingle_order_list;
                else if (distMode == Constant.DistMode.Bidding.getIntValue())
                    layoutId = R.layout.list_item_cargo_bidding_order_list;
                else if (distMode == Constant.DistMode.PickUp.getIntValue())
                    layoutId = R.layout.list_item_cargo_pickup_order_separate;
                else if (distMode == Constant.DistMode.Delivery.getIntValue())
                    layoutId = R.layout.list_item_cargo_delivery_order_separate;
                else
                    layoutId = R.layout.list_item_cargo_dispatching_order_separate;
                break;
            case "30":
                if (distMode == Constant.DistMode.PickUp.getIntValue())
                    layoutId = R.layout.list_item_cargo_pickup_intransit;
                else if (distMode == Constant.DistMode.Delivery.getIntValue())
                    layoutId = R.layout.list_item_cargo_delivery_intransit;
                else
                    layoutId = R.layout.list_item_cargo_intransit;
                break;
            // "40,50" and "90,99" choose identical layouts; an edit to one branch must be repeated
            // in the other to keep them matching.
            case "40,50":
                if (distMode == Constant.DistMode.GrabSingle.getIntValue())
                    layoutId = R.layout.list_item_cargo_grabsingle_order_latest;
                else if (distMode == Constant.DistMode.Bidding.getIntValue())
                    layoutId = R.layout.list_item_cargo_bidding_order_latest;
                else if (distMode == Constant.DistMode.PickUp.getIntValue())
                    layoutId = R.layout.list_item_cargo_pickup_order_separate;
                else if (distMode == Constant.DistMode.Delivery.getIntValue())
                    layoutId = R.layout.list_item_cargo_delivery_order_separate;
                else
                    layoutId = R.layout.list_item_cargo_dispatching_order_latest;

                break;
            case "90,99":
                if (distMode == Constant.DistMode.GrabSingle.getIntValue())
                    layoutId = R.layout.list_item_cargo_grabsingle_order_latest;
                else if (distMode == Constant.DistMode.Bidding.getIntValue())
                    layoutId = R.layout.list_item_cargo_bidding_order_latest;
                else if (distMode == Constant.DistMode.PickUp.getIntValue())
                    layoutId = R.layout.list_item_cargo_pickup_order_separate;
                else if (distMode == Constant.DistMode.Delivery.getIntValue())
                    layoutId = R.layout.list_item_cargo_delivery_order_separate;
                else
                    layoutId = R.layout.list_item_cargo_dispatching_order_latest;
                break;
            // Differs from "40,50" only for PickUp and Delivery, which use the _order_list rows;
            // the no-argument instance ends up here.
            default:
                if (distMode == Constant.DistMode.GrabSingle.getIntValue())
                    layoutId = R.layout.list_item_cargo_grabsingle_order_latest;
                else if (distMode == Constant.DistMode.Bidding.getIntValue())
                    layoutId = R.layout.list_item_cargo_bidding_order_latest;
                else if (distMode == Constant.DistMode.PickUp.getIntValue())
                    layoutId = R.layout.list_item_cargo_pickup_order_list;
                else if (distMode == Constant.DistMode.Delivery.getIntValue())
                    layoutId = R.layout.list_item_cargo_delivery_order_list;
                else
                    layoutId = R.layout.list_item_cargo_dispatching_order_latest;
                break;
        }

        // Passing parent with attachToRoot false lets the row take the parent's layout params
        // without being added; the list attaches it later.
        View rootView = mLayoutInflater.inflate(layoutId, parent, false);
        // All layouts share one holder class, so only the inflated layout varies between view
        // types.
        return new ItemCargoOrderViewHolder(rootView);
    }

    @Override
    protected int resolvingViewType(ItemCargoOrder item) {
        // Reads the item's odrType to pick the row layout, while startCargoOrderActivity routes by
        // getDistModeEnum(), so layout and routing can depend on different fields.
        return Constant.DistMode.parse(item.odrType).getIntValue();
    }

    @Override
    protected void callApi(int page, int pageSize, HttpCallback<PageResponse<ItemCargoOrder>> callback) {
        // All three filters are fixed at onCreate, so every page and every refresh uses the same
        // query, and only page and pageSize change.
        CargoApi.getInstance().getCargoOrders(mStatus, distMode, order, page, pageSize, callback);
    }

    @Override
    protected List<ItemCargoOrder> extractList(PageResponse<ItemCargoOrder> response) {
        // Returns null rather than throwing when the response carries no data object.
        return response.data != null ? response.data.list : null;
    }

    @Override
    protected void onItemClick(View view, final ItemCargoOrder obj, int position) {
        startCargoOrderActivity(obj);
    }

    private void startCargoOrderActivity(final ItemCargoOrder obj) {
        // A null item is ignored and nothing opens.
        if (obj != null) {
            String path = null;
            // Switches on the order's own single status, not the tab filter, so rows in the
            // "20,22" tab route through case "20" or case "22".
            switch (obj.status) {
                case "10":
                    // For status "10", PickUp and Delivery orders open one screen and every other
                    // mode opens check_pending.
                    if (obj.getDistModeEnum() == Constant.DistMode.Delivery || obj.getDistModeEnum() == Constant.DistMode.PickUp)
                        path = "/cargo/cargo_check_ordered";  // 提货、送货
                    else
                        path = "/cargo/check_pending";

                    break;
                case "20":
                    if (obj.getDistModeEnum() == Constant.DistMode.GrabSingle)
                        path = "/cargo/grabbing";  // 抢单
                    else if (obj.getDistModeEnum() == Constant.DistMode.Bidding)
                        path = "/cargo/bidding";
                    else {
                        // In this branch path stays null, so the synchronous start at the end is
                        // skipped and the screen opens from the callback. A final mutable builder
                        // lets the anonymous callback change the destination.
                        final StringBuilder pathBuilder = new StringBuilder("/cargo/dispatching");
                        // Asks the server whether this order, keyed by its no, can be designated
                        // before choosing between the dispatching and designate screens.
                        CargoApi.getInstance().canDesignate(obj.no, new HttpCallback<BaseResponse<Boolean>>() {
                            @Override
                            public void onDataReturn(BaseResponse<Boolean> response) {
                                // A true answer swaps the whole content for the designate path;
                                // otherwise the builder keeps "/cargo/dispatching".
                                if (response.data)
                                    pathBuilder.replace(0, pathBuilder.length(), "/cargo/cargo_designate");
                            }

                            @Override
                            public void onFinished() {
                                super.onFinished();
                                // Opens whichever path the builder holds once the call finishes,
                                // with the order passed under key "OBJ".
                                startActivity(pathBuilder.toString(), BaseFragment.bundleForPair("OBJ", obj));
                            }
                        });

                    }

                    break;
                case "30":
                    path = "/cargo/intransit";

                    break;
                case "22":
                    if (obj.getDistModeEnum() == Constant.DistMode.GrabSingle)
                        path = "/cargo/grabbing";  //运单待确认
                    else if (obj.getDistModeEnum() == Constant.DistMode.Bidding)
                        path = "/cargo/bidding";  //运单待确认
                    else {
                        // Same asynchronous choice as status "20", but the path used when the
                        // answer is not true is "/cargo/confirm_pending".
                        final StringBuilder pathBuilder = new StringBuilder("/cargo/confirm_pending");
                        CargoApi.getInstance().canDesignate(obj.no, new HttpCallback<BaseResponse<Boolean>>() {
                            @Override
                            public void onDataReturn(BaseResponse<Boolean> response) {
                                if (response.data)
                                    pathBuilder.replace(0, pathBuilder.length(), "/cargo/cargo_designate");
                            }

                            @Override
                            public void onFinished() {
                                super.onFinished();
                                startActivity(pathBuilder.toString(), BaseFragment.bundleForPair("OBJ", obj));
                            }
                        });

                    }

                    break;
                // Statuses "40" and "50" both open the completed screen.
                case "40":
                    path = "/cargo/completed";

                    break;
                case "50":
                    path = "/cargo/completed";

                    break;
                // Only "90" has a route here; "99" and any unlisted status reach default, leave
                // path null, and open nothing.
                case "90":
                    path = "/cargo/check_return";

                    break;
                default:
                    break;
            }

            // Skipped for the two asynchronous branches, which start their screen from onFinished
            // instead.
            if (path != null)
                startActivity(path, BaseFragment.bundleForPair("OBJ", obj));
        }
    }

    @Override
    protected Object getModelClass() {
        // An anonymous subclass records PageResponse<ItemCargoOrder> as its generic superclass,
        // which reflection can read back; a plain new PageResponse would lose ItemCargoOrder to
        // erasure.
        return new PageResponse<ItemCargoOrder>() {
        };
    }
}
