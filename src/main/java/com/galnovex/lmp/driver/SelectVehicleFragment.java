/*
 * A selector list of vehicles for one order, showing each vehicle's license as its row text.
 * newInstance stores the order id in the arguments, onCreate reads it back, and onInit requests
 * the vehicles from DriverApi. The results are appended to the base selector's mDataList and the
 * list is refreshed. A tapped vehicle is forwarded to the host, but only if the host implements
 * OnFragmentInteractionListener.
 */
package com.galnovex.lmp.driver;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.galnovex.lmp.api.DriverApi;
import com.galnovex.lmp.entity.ItemMyVehicle;
import com.galnovex.lmp.selector.Selector;
import com.galnovex.net.BaseResponse;
import com.galnovex.net.HttpCallback;

import java.util.ArrayList;
import java.util.List;

public class SelectVehicleFragment extends Selector<ItemMyVehicle>
{
    /**
     * Arguments key written by newInstance and read in onCreate; it matches the intent extra name
     * SelectVehicleActivity reads.
     */
    public static final String ARG_ID = "ID";

    private String orderId;

    private OnFragmentInteractionListener mListener;

    public static SelectVehicleFragment newInstance(String id)
    {
        SelectVehicleFragment fragment = new SelectVehicleFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ID, id);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The public no-argument constructor lets the framework recreate the fragment; the order id
     * survives that through the arguments bundle.
     */
    public SelectVehicleFragment()
    {
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Without arguments, orderId stays null and is passed to getVehicles as null.
        if(getArguments() != null) {
            orderId = getArguments().getString(ARG_ID);
        }
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState)
    {
        super.onInit(savedInstanceState);
        DriverApi.getInstance().getVehicles(orderId, new HttpCallback<BaseResponse<List<ItemMyVehicle>>>()
        {
            @Override
            public void onDataReturn(BaseResponse<List<ItemMyVehicle>> response)
            {
                if(response.data != null) {
                    // Appends to the list the base class holds; onLoadData starts that list empty.
                    mDataList.addAll(response.data);
                }
                // Refreshes even when no data came back, so the empty state is still redrawn.
                notifyDataChanged();
            }
        });
    }

    @Override
    protected List<ItemMyVehicle> onLoadData()
    {
        // Starts with an empty list; the real data arrives later through the getVehicles callback.
        return new ArrayList<>();
    }

    @Override
    protected void onBindView(TextView view, ItemMyVehicle obj)
    {
        view.setText(obj.license);
    }

    @Override
    protected void onItemClick(int position, ItemMyVehicle obj)
    {
        // Taps are dropped when the host does not implement the listener interface.
        if(mListener != null) {
            mListener.onFragmentInteraction(obj);
        }
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        if(context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        // Dropped on detach so the fragment holds no reference to a host it has left.
        mListener = null;
    }

    public interface OnFragmentInteractionListener
    {
        void onFragmentInteraction(ItemMyVehicle vehicle);
    }
}
