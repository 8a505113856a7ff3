/*
 * Shows in-transit progress for one cargo order number as a carrier-order row and a vehicle-order
 * row, each a CargoIntransitProgressHolder. The number comes from fragment argument "id", set by
 * newInstance and read in onCreate. onInit creates and wires both holders, then requests progress
 * with status "30". The callback gives each returned object a type label and four stage captions
 * before binding it. A host implementing OnFragmentInteractionListener is kept only between
 * onAttach and onDetach.
 */
package com.galnovex.lmp.cargo;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.galnovex.base.BaseFragment;
import com.galnovex.lmp.R;
import com.galnovex.lmp.api.CargoApi;
import com.galnovex.lmp.entity.CargoOrderProgress;
import com.galnovex.lmp.entity.TransitProgress;
import com.galnovex.lmp.holder.CargoIntransitProgressHolder;
import com.galnovex.net.BaseResponse;
import com.galnovex.net.HttpCallback;

/**
 * A simple {@link BaseFragment} subclass showing the carrier and vehicle order progress.
 * Use the {@link CargoInTransitProgressFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CargoInTransitProgressFragment extends BaseFragment {
    private static final String ARG_ID = "id";

    /**
     * Order number from argument "id"; it is null if no arguments were set.
     */
    private String mID;

    private OnFragmentInteractionListener mListener;

    /**
     * The public no-argument constructor lets the framework recreate the fragment, and the id then
     * comes back from the saved arguments.
     */
    public CargoInTransitProgressFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment CargoInTransitProgressFragment.
     */
    public static CargoInTransitProgressFragment newInstance(String id) {
        CargoInTransitProgressFragment fragment = new CargoInTransitProgressFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ID, id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the id only when arguments exist, which is the case for instances made by
        // newInstance.
        if (getArguments() != null) {
            mID = getArguments().getString(ARG_ID);
        }
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {

        // Final so the response callback can bind into it once the request returns.
        final CargoIntransitProgressHolder carrierProgress = new CargoIntransitProgressHolder(getView(),
                R.id.carrier_progress);
        carrierProgress.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Taps are ignored until the row view carries a TransitProgress tag.
                TransitProgress tag = (TransitProgress) v.getTag();
                if (tag != null) {
                    // Navigates with the fragment's order number, not with data from the tag.
                    startActivity("/cargo/carrier_order_list", BaseFragment.bundleForPair("ID", mID));
                }
            }
        });

        final CargoIntransitProgressHolder driverProgress = new CargoIntransitProgressHolder(getView(),
                R.id.driver_progress);
        driverProgress.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                TransitProgress tag = (TransitProgress) v.getTag();
                if (tag != null) {
                    // Same tag guard as the carrier row, but it opens the driver order list.
                    startActivity("/cargo/driver_order_list", BaseFragment.bundleForPair("ID", mID));
                }
            }
        });

        // Status "30" selects the in-transit progress, and both rows come back in a single
        // response.
        CargoApi.getInstance().getOrderProgress(mID, "30",
                new HttpCallback<BaseResponse<CargoOrderProgress>>() {
                    @Override public void onDataReturn(BaseResponse<CargoOrderProgress> data) {

                        // The carrier row gets its type label and four stage captions on the
                        // returned object before bindData, so the holder shows them next to the
                        // data.
                        TransitProgress carrierOrder = data.data.carrierOrder;
                        carrierOrder.orderTypeName = "承运单数:";
                        carrierOrder.status1Name = "待接单";
                        carrierOrder.status2Name = "待调度";
                        carrierOrder.status3Name = "已调度";
                        carrierOrder.status4Name = "已完成";
                        carrierProgress.bindData(carrierOrder);

                        // The vehicle row shares its first caption with the carrier row but uses
                        // its own names for the later three stages.
                        TransitProgress vehicleOrder = data.data.vehicleOrder;
                        vehicleOrder.orderTypeName = "运输单数:";
                        vehicleOrder.status1Name = "待接单";
                        vehicleOrder.status2Name = "待装车";
                        vehicleOrder.status3Name = "待卸车";
                        vehicleOrder.status4Name = "已签收";
                        driverProgress.bindData(vehicleOrder);
                    }
                });
    }

    /**
     * Notifies the host only if one is attached; the uri parameter is unused.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface leaves mListener null instead of failing.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment holds no reference to the detached activity.
        mListener = null;
    }

    @Override protected int getLayoutRes() {
        return R.layout.fragment_cargo_intransit_progress;
    }

    /**
     * Optional callback for activities that host this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction();
    }

}
