/*
 * Shows a selectable list of trucks, each row labelled with its plate number, and hands the tapped
 * truck to the hosting activity. The list starts empty from onLoadData and fills when the request
 * made in loadList returns. That callback appends the rows to mDataList and refreshes the view.
 * The activity is reached through mListener, which onAttach sets only when the context implements
 * OnFragmentInteractionListener and onDetach clears.
 */
package com.galnovex.lmp.dispatch;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.galnovex.lmp.api.CarrierApi;
import com.galnovex.lmp.entity.DispatchTruck;
import com.galnovex.lmp.selector.Selector;
import com.galnovex.net.BaseResponse;
import com.galnovex.net.HttpCallback;

import java.util.ArrayList;
import java.util.List;

public class DispatchTrucksFragment extends Selector<DispatchTruck> {
    /**
     * Null when the host does not implement the interface, or after detach; onItemClick then does
     * nothing.
     */
    private OnFragmentInteractionListener mListener;

    public static DispatchTrucksFragment newInstance() {
        DispatchTrucksFragment fragment = new DispatchTrucksFragment();
        return fragment;
    }

    public DispatchTrucksFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getArguments();
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        super.onInit(savedInstanceState);

        loadList(new HttpCallback<BaseResponse<List<DispatchTruck>>>() {
            @Override
            public void onDataReturn(BaseResponse<List<DispatchTruck>> data) {
                // Appends to the rows already present rather than replacing them, then notifies
                // the list so the new rows are drawn.
                mDataList.addAll(data.data);
                notifyDataChanged();
            }
        });
    }

    /**
     * Asks for the trucks to choose from; the trailer picker asks for trailers instead.
     */
    protected void loadList(HttpCallback<BaseResponse<List<DispatchTruck>>> callback) {
        CarrierApi.getInstance().getDispatchTruckList(callback);
    }

    @Override
    protected List<DispatchTruck> onLoadData() {
        // Returns a new empty list, so nothing is shown until the loadList response arrives.
        List<DispatchTruck> dataList = new ArrayList<>();
        return dataList;
    }

    @Override
    protected void onBindView(TextView holder, DispatchTruck item) {
        // Only plateNo is shown, so two trucks with the same plate number look identical in the
        // list.
        holder.setText(item.plateNo);
    }

    @Override
    protected void onItemClick(int position, DispatchTruck item) {
        if (mListener != null) {
            mListener.onFragmentInteraction(item);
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

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(DispatchTruck item);
    }
}
