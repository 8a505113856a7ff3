/*
 * Shows carrier-order and vehicle-order progress for one cargo order number in two
 * CargoIntransitProgressHolder rows. The number arrives as fragment argument "id" through
 * newInstance and is read in onCreate. It is used both for the progress request and as the "ID"
 * passed on when a row is tapped. onInit builds the holders on the fragment view, wires their
 * clicks, then requests progress, and the response callback sets the type labels and binds each
 * holder. A host activity that implements OnFragmentInteractionListener is held between onAttach
 * and onDetach.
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
 * Use the {@link CargoInCompletedProgressFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CargoInCompletedProgressFragment extends BaseFragment {
    private static final String ARG_ID = "id";

    /**
     * Order number taken from the arguments; it stays null when the fragment has no arguments.
     */
    private String mID;

    private OnFragmentInteractionListener mListener;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment CargoInCompletedProgressFragment.
     */
    public static CargoInCompletedProgressFragment newInstance(String id) {
        CargoInCompletedProgressFragment fragment = new CargoInCompletedProgressFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ID, id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are set only by newInstance, so a fragment built any other way leaves mID
        // null.
        if (getArguments() != null) {
            mID = getArguments().getString(ARG_ID);
        }
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {

        // Both holders are final so the response callback below can bind into them after the
        // request completes.
        final CargoIntransitProgressHolder carrierProgress = new CargoIntransitProgressHolder(getView(),
                R.id.carrier_progress);
        carrierProgress.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // A tap is ignored until the clicked view carries a TransitProgress tag.
                TransitProgress tag = (TransitProgress) v.getTag();
                if (tag != null) {
                    // Opens the carrier order list for the same order number this fragment was
                    // created with.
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
                    // Opens the driver order list for the same order number, with the same tag
                    // guard as the carrier row.
                    startActivity("/cargo/driver_order_list", BaseFragment.bundleForPair("ID", mID));
                }
            }
        });

        // Requests progress with the completed statuses "40,50" (the in-transit fragment uses "30").
        CargoApi.getInstance().getOrderProgress(mID, "40,50",
                new HttpCallback<BaseResponse<CargoOrderProgress>>() {
                    @Override public void onDataReturn(BaseResponse<CargoOrderProgress> data) {
                        // Labels are set on the returned objects before binding, so each row shows
                        // its own order type name.
                        TransitProgress carrierOrder = data.data.carrierOrder;
                        carrierOrder.orderTypeName = "承运单";
                        carrierProgress.bindData(carrierOrder);
                        TransitProgress vehicleOrder = data.data.vehicleOrder;
                        vehicleOrder.orderTypeName = "运输单";
                        driverProgress.bindData(vehicleOrder);
                    }
                });
    }

    /**
     * Forwards to the host listener only when one is attached; the uri argument is not passed on.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface is accepted and simply leaves mListener
        // null.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so the fragment keeps no reference to an activity it has left.
        mListener = null;
    }

    @Override protected int getLayoutRes() {
        return R.layout.fragment_cargo_completed_progress;
    }

    /**
     * Optional callback for activities that host this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction();
    }
}
