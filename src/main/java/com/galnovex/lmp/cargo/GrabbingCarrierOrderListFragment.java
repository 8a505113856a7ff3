/*
 * Shows a pull-to-refresh list of carrier orders for one cargo ID, with a header that shows the
 * total order count and a countdown. onAttach picks up the host as the time source. onCreate reads
 * the arguments and creates the inflater. onInit builds the header and starts the first load. Each
 * page comes from CargoApi through callApi, and extractList unwraps it into rows and updates the
 * header count.
 */
package com.galnovex.lmp.cargo;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.galnovex.lmp.R;
import com.galnovex.lmp.api.CargoApi;
import com.galnovex.lmp.entity.CargoCarrierOrder;
import com.galnovex.lmp.holder.CargoCarrierOrderHolder;
import com.galnovex.lmp.holder.TimerViewHolder;
import com.galnovex.net.HttpCallback;
import com.galnovex.net.PageResponse;
import com.galnovex.widget.PtrListFragment;

import java.util.List;

public class GrabbingCarrierOrderListFragment extends PtrListFragment<PageResponse<CargoCarrierOrder>, CargoCarrierOrder> {

    private static final String ARG_ID = "ID";
    private static final String ARG_STATUS = "STATUS";

    private String mID;
    private String mStatus;
    private OnFragmentInteractionListener mListener;
    private LayoutInflater mLayoutInflater;

    /**
     * The host activity implements this to provide the remaining time shown by the header's timer.
     * If the host does not implement it, no timer is bound.
     */
    public interface OnFragmentInteractionListener {
        long getTimeLeft();
    }

    public GrabbingCarrierOrderListFragment() {
    }

    /**
     * Stores the cargo ID under ARG_ID; onCreate reads it back into mID and passes it on every
     * page request.
     */
    public static GrabbingCarrierOrderListFragment newInstance(String param) {
        GrabbingCarrierOrderListFragment fragment = new GrabbingCarrierOrderListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ID, param);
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
        // Created here because onInit and onCreateView inflate through this field, so it must
        // exist before either runs.
        mLayoutInflater = LayoutInflater.from(getContext());

    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        Context context = getActivity();
        // PTRMode.None turns off pull gestures, so loading is driven by autoRefresh below.
        setPtrMode(PTRMode.None);
        context.getResources();
        setDividerHeight(getContext(), R.dimen.px1);

        // Inflated with attachToRoot false because addHeaderView attaches it. mNum keeps the count
        // view so extractList can update it later.
        mHeader = mLayoutInflater.inflate(R.layout.layout_cargo_grabbing_carrier_order_list_header, getRecyclerView(), false);
        mNum = (TextView) mHeader.findViewById(R.id.num);
        addHeaderView(mHeader);

        // mListener is set in onAttach, which runs before onInit. The timer is bound once, with
        // the time left at this moment.
        if (mListener != null) {
            long timeLeft = mListener.getTimeLeft();
            TimerViewHolder holder = new TimerViewHolder(mHeader);
            holder.onBindView(timeLeft);
        }
        autoRefresh();
    }

    private View mHeader;
    private TextView mNum;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is used as the listener only when it implements the interface; otherwise
        // mListener stays null.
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
        View v = mLayoutInflater.inflate(R.layout.list_item_cargo_carrier_order, parent, false);
        return new ViewHolder(v);
    }

    class ViewHolder extends PtrListViewHolder<CargoCarrierOrder> {
        CargoCarrierOrderHolder cargoCarrierOrderHolder;
        RatingBar ratingBar;

        public ViewHolder(View v) {
            super(v);
            cargoCarrierOrderHolder = new CargoCarrierOrderHolder(v);
            ratingBar = (RatingBar) v.findViewById(R.id.ratingbar);
        }

        @Override
        public void onBindView(int index, CargoCarrierOrder item) {
            cargoCarrierOrderHolder.bindData(item);
            // creditLevel sets the star count directly on the RatingBar.
            ratingBar.setRating(item.creditLevel);
        }

    }

    private View.OnClickListener onAcceptClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
        }
    };

    @Override
    protected void callApi(int page, int pageSize, HttpCallback<PageResponse<CargoCarrierOrder>> callback) {
        CargoApi.getInstance().getCargoCarrierOrders(mID, mStatus, page, pageSize, callback);
    }

    @Override
    protected List<CargoCarrierOrder> extractList(PageResponse<CargoCarrierOrder> response) {
        // The header count comes from the response's total, not from the size of this page. A
        // response without data leaves the count unchanged and gives the list null.
        if (response.data != null) {
            mNum.setText(String.valueOf(response.data.total));
        }
        return response.data != null ? response.data.list : null;
    }

    @Override
    protected void onItemClick(View v, CargoCarrierOrder item, int position) {
        // Opens the carrier order screen by route, passing the clicked order under the key "OBJ".
        startActivity("/cargo/carrier_order", bundleForPair("OBJ", item));
    }

    @Override
    protected Object getModelClass() {
        // An anonymous subclass keeps PageResponse<CargoCarrierOrder> as its generic superclass,
        // so the full type argument can be read at runtime.
        return new PageResponse<CargoCarrierOrder>() {
        };
    }

}
