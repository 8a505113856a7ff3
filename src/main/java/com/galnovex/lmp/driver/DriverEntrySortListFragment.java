/*
 * Shows the entry queue as a pull-to-refresh list with a header row, loaded by material name and
 * odrType through DriverApi. The base list class calls callApi to load, extractList to take rows
 * from the response, and onCreateView with ViewHolder to draw them. Only refresh is enabled and
 * the page arguments are ignored, so the whole queue comes in one request. Each load also tells
 * the host through OnFragmentRefreshListener so it can reload its own panel.
 */
package com.galnovex.lmp.driver;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnovex.lmp.R;
import com.galnovex.lmp.api.DriverApi;
import com.galnovex.lmp.entity.DriverEntrySort;
import com.galnovex.net.BaseResponse;
import com.galnovex.net.HttpCallback;
import com.galnovex.widget.PtrListFragment;

import java.util.List;

/**
 * Lint's fragment check is suppressed because newInstance passes the filter values through a
 * constructor with parameters instead of arguments.
 */
@SuppressLint("ValidFragment")
public class DriverEntrySortListFragment extends PtrListFragment<BaseResponse<List<DriverEntrySort>>, DriverEntrySort> {
    private LayoutInflater mLayoutInflater;
    private OnFragmentRefreshListener mListener;

    private String materialName;
    private String odrType;

    public static DriverEntrySortListFragment newInstance(String materialName, String odrType) {
        return new DriverEntrySortListFragment(materialName, odrType);
    }

    public DriverEntrySortListFragment() {
    }

    public DriverEntrySortListFragment(String materialName, String odrType) {
        this.materialName = materialName;
        this.odrType = odrType;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must be set here, before onInit and onCreateView use it to inflate the header and rows.
        mLayoutInflater = getActivity().getLayoutInflater();
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        setPtrMode(PTRMode.Refresh);

        setDividerHeight(getContext(), R.dimen.px2);

        // Inflated against the recycler view for its layout params but not attached (false);
        // addHeaderView places it above the rows.
        View header_itemView = mLayoutInflater.inflate(R.layout.layout_driver_entry_sort_header, getRecyclerView(), false);
        addHeaderView(header_itemView);

        // Starts the first load, which reaches callApi and, through it, the host's panel refresh.
        autoRefresh();
    }

    @Override
    protected void onRefresh(List<DriverEntrySort> dataList) {
        super.onRefresh(dataList);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentRefreshListener) {
            mListener = (OnFragmentRefreshListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    protected PtrListViewHolder onCreateView(ViewGroup parent, int viewType) {
        View itemView = mLayoutInflater.inflate(R.layout.list_item_driver_entry_sort, parent, false);
        ViewHolder holder = new ViewHolder(itemView);
        return holder;
    }

    @Override
    protected void onItemClick(View view, DriverEntrySort data, int position) {

    }

    @Override
    protected void callApi(int page, int pageSize, HttpCallback<BaseResponse<List<DriverEntrySort>>> callback) {
        // page and pageSize are not passed on, so every call fetches the full queue with the same
        // two filters.
        DriverApi.getInstance().getNCQueueList(materialName, odrType, callback);
        // The host is told as soon as the request is sent, not when it returns, so its panel
        // reloads alongside the list.
        if (mListener != null) {
            mListener.onFragmentRefresh();
        }
    }

    @Override
    protected List<DriverEntrySort> extractList(BaseResponse<List<DriverEntrySort>> data) {
        return data.data;
    }

    @Override
    protected Object getModelClass() {
        // An anonymous subclass instance is returned rather than a Class, so the full
        // parameterized type BaseResponse<List<DriverEntrySort>> stays recoverable from its
        // generic superclass.
        return new BaseResponse<List<DriverEntrySort>>() {
        };
    }

    /**
     * Holds the four text views of one queue row; they are looked up once when the row is created
     * and refilled on each bind.
     */
    class ViewHolder extends PtrListViewHolder<DriverEntrySort> {
        private TextView serialNum;
        private TextView vehlicense;
        private TextView cargoName;
        private TextView driverName;

        public ViewHolder(View itemView) {
            super(itemView);

            serialNum = (TextView) itemView.findViewById(R.id.serial_num);
            vehlicense = (TextView) itemView.findViewById(R.id.vehlicense);
            cargoName = (TextView) itemView.findViewById(R.id.cargo_name);
            driverName = (TextView) itemView.findViewById(R.id.driver_name);
        }

        @Override
        public void onBindView(int pos, DriverEntrySort item) {
            serialNum.setText(item.num);
            vehlicense.setText(item.vehicle);
            cargoName.setText(item.material);
            driverName.setText(item.driverid);
        }
    }

    public interface OnFragmentRefreshListener {
        void onFragmentRefresh();
    }
}
