/*
 * Paged, pull-to-refresh list of settlement items for one id, loaded from the cargo API for role 1
 * or the carrier API for role 2. Role and id come from the newInstance arguments in onCreate.
 * onInit adds a text header and starts a refresh. callApi forwards each page request with the
 * supplied callback, and extractList pulls the rows out of a response while updating the header.
 * Rows are built in onCreateView with ItemSettlementViewHolder. A host activity implementing
 * OnFragmentInteractionListener is kept between onAttach and onDetach.
 */
package com.galnovex.lmp.settlement;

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
import com.galnovex.lmp.api.CarrierApi;
import com.galnovex.lmp.entity.ItemSettlement;
import com.galnovex.lmp.holder.ItemSettlementViewHolder;
import com.galnovex.net.HttpCallback;
import com.galnovex.net.PageResponse;
import com.galnovex.widget.PtrListFragment;

import java.util.List;

public class SettlementListFragment extends PtrListFragment<PageResponse<ItemSettlement>, ItemSettlement> {

    private static final String ARG_ROLE = "R";
    private static final String ARG_ID = "ID";

    private int mRole;
    /**
     * Starts empty but takes whatever the arguments hold, which is null if the id key is absent.
     */
    private String mID = "";

    private OnFragmentInteractionListener mListener;
    private LayoutInflater mLayoutInflater;

    private TextView mTV;

    public SettlementListFragment() {
        // Required empty public constructor
    }

    /**
     * Creates a new instance of this fragment for the given role and id.
     */
    public static SettlementListFragment newInstance(int role, String id) {
        SettlementListFragment fragment = new SettlementListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_ROLE, role);
        args.putString(ARG_ID, id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mRole = getArguments().getInt(ARG_ROLE);
            mID = getArguments().getString(ARG_ID);
        }
        // Kept so that onCreateView can build row views without looking up an inflater each time.
        mLayoutInflater = LayoutInflater.from(getContext());
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        Context ctx = getContext();
        setDividerHeight(ctx, R.dimen.px1);

        // Header built in code and placed above the rows; extractList rewrites its text on every
        // response.
        mTV = new TextView(ctx);
        Resources resources = ctx.getResources();
        mTV.setTextColor(resources.getColor(R.color.c303030));
        mTV.setPadding(
                resources.getDimensionPixelSize(R.dimen.px24),
                resources.getDimensionPixelSize(R.dimen.px40),
                resources.getDimensionPixelSize(R.dimen.px24),
                resources.getDimensionPixelSize(R.dimen.px20)
        );
        addHeaderView(mTV);

        autoRefresh();
    }

    /**
     * Forwards to the host listener only while one is attached; the uri is not passed on.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that doesn't implement the interface is accepted; mListener then stays null and
        // onButtonPressed does nothing.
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
        View view = mLayoutInflater.inflate(R.layout.list_item_settlement, parent, false);
        return new ItemSettlementViewHolder(view);
    }

    @Override
    protected void callApi(int page, int pageSize, HttpCallback<PageResponse<ItemSettlement>> callback) {
        // Any role other than 1 or 2 makes no request, and the callback is never invoked.
        switch (mRole) {
            case 1:
                CargoApi.getInstance().getSettlements(mID, page, pageSize, callback);
                break;
            case 2:
                CarrierApi.getInstance().getSettlements(mID, page, pageSize, callback);
                break;
            default:
                break;
        }
    }

    @Override
    protected List<ItemSettlement> extractList(PageResponse<ItemSettlement> response) {
        // Shows mTotal, a field of the base class, formatted into the header text.
        mTV.setText(String.format("包含车辆运单%d个", mTotal));
        // Returns null when the response carries no data part.
        return response.data != null ? response.data.list : null;
    }

    @Override
    protected void onItemClick(View view, ItemSettlement itemData, int position) {

    }

    @Override
    protected Object getModelClass() {
        // An anonymous subclass keeps PageResponse<ItemSettlement> in its generic superclass
        // signature, so the full parameterised type can be read at runtime.
        return new PageResponse<ItemSettlement>() {
        };
    }

    /**
     * Optionally implemented by the host activity to receive interaction events.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction();
    }
}
