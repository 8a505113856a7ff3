/*
 * Paged, pull-to-refresh list of settlement statements for one role and one status tab.
 * newInstance stores the role and StatementType in the arguments, and onCreate reads them back.
 * The base PtrListFragment drives loading by calling callApi with a page and size, then
 * extractList on each response. Tapping a row opens the statement screen with the item, role and
 * tab name, and a StatementPayEvent from that screen triggers a fresh load.
 */
package com.galnovex.lmp.settlement;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galnovex.lmp.R;
import com.galnovex.lmp.api.CargoApi;
import com.galnovex.lmp.api.CarrierApi;
import com.galnovex.lmp.driver.DriverOrderListFragment;
import com.galnovex.lmp.entity.ItemStatement;
import com.galnovex.lmp.event.StatementPayEvent;
import com.galnovex.lmp.holder.ItemStatementViewHolder;
import com.galnovex.net.HttpCallback;
import com.galnovex.net.PageResponse;
import com.galnovex.widget.PtrListFragment;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class StatementListFragment extends PtrListFragment<PageResponse<ItemStatement>, ItemStatement> {

    private static final String ARG_ROLE = "R";
    private static final String ARG_TYPE = "TYPE";

    private int mRole;
    private StatementType mType;

    private LayoutInflater mLayoutInflater;
    private OnFragmentInteractionListener mListener;

    /**
     * Order matters: callApi sends ordinal() as the status filter, so NotConfirm is 0, Confirmed 1
     * and Payed 2.
     */
    public enum StatementType {
        NotConfirm,
        Confirmed,
        Payed
    }


    public static StatementListFragment newInstance(int role, StatementType type) {
        StatementListFragment fragment = new StatementListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_ROLE, role);
        args.putSerializable(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mRole = getArguments().getInt(ARG_ROLE);
            mType = (StatementType) getArguments().getSerializable(ARG_TYPE);
        }
        // Created once from the context and reused by every onCreateView call.
        this.mLayoutInflater = LayoutInflater.from(getContext());
    }

    @Override
    public void onInit(@Nullable Bundle saveInstanceState) {
        setDividerHeight(getContext(), R.dimen.px20);
        // Starts the first load as soon as the list is set up.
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
        // The listener is kept only when the host implements the interface; otherwise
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
        View v = mLayoutInflater.inflate(R.layout.list_item_statement, parent, false);
        return new ItemStatementViewHolder(v);
    }

    @Override
    protected void callApi(int page, int pageSize, HttpCallback<PageResponse<ItemStatement>> res) {
        // Role 1 loads through CargoApi and role 2 through CarrierApi; any other role makes no
        // request, so the callback is never called.
        switch (mRole) {
            case 1:
                CargoApi.getInstance().getStatements(mType.ordinal(), page, pageSize, res);
                break;
            case 2:
                CarrierApi.getInstance().getStatements(mType.ordinal(), page, pageSize, res);
                break;
        }

    }

    @Override
    protected List<ItemStatement> extractList(PageResponse<ItemStatement> responseData) {
        // The settlement tabs show how many statements each list holds.
        if (getParentFragment() instanceof DriverOrderListFragment.OnFragmentInteractionListener) {
            ((DriverOrderListFragment.OnFragmentInteractionListener) getParentFragment()).onUpdateCount(mType.toString(), mTotal);
        }
        // A response without a data body yields null rather than an empty list.
        if (responseData.data != null) return responseData.data.list;
        return null;
    }

    @Override
    protected void onItemClick(View view, ItemStatement obj, int viewType) {
        Bundle bundle = bundleForPair("OBJ", obj);
        bundle.putInt("R", mRole);
        // The detail screen compares "T" with StatementType names to choose its buttons, so the
        // enum name is sent rather than the ordinal.
        bundle.putString("T", mType.toString());
        startActivity("/settle/statement", bundle);
    }

    @Override
    protected Object getModelClass() {
        // An anonymous subclass keeps the PageResponse<ItemStatement> type argument in its class
        // signature, which a plain instance would not.
        return new PageResponse<ItemStatement>() {
        };
    }


    public interface OnFragmentInteractionListener {
        void onFragmentInteraction();
    }

    /**
     * StatementActivity posts this after a confirm or payment succeeds, so the list reloads from
     * the server.
     */
    @Subscribe
    public void updateReceiptInfo(StatementPayEvent event) {
        autoRefresh();
    }
}
