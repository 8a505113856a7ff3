/*
 * Carrier picker built on Selector. onLoadData supplies no items; the rows come from the CargoApi
 * call in onInit, whose result is appended to mDataList before notifyDataChanged redraws. Each row
 * shows the carrier's name. A tap hands the carrier to the host through
 * OnFragmentInteractionListener.
 */
package com.galnovex.lmp.designate;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.galnovex.lmp.api.CargoApi;
import com.galnovex.lmp.entity.DesignateCarrier;
import com.galnovex.lmp.selector.Selector;
import com.galnovex.net.BaseResponse;
import com.galnovex.net.HttpCallback;

import java.util.ArrayList;
import java.util.List;

public class DesignateCarriersFragment
        extends Selector<DesignateCarrier> {


    private OnFragmentInteractionListener mListener;

    public static DesignateCarriersFragment newInstance() {
        DesignateCarriersFragment fragment = new DesignateCarriersFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }


    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        // The request is sent after the base setup in super.onInit. Its data is appended to
        // whatever mDataList already holds.
        CargoApi.getInstance().getDesignateCarrierList(new HttpCallback<BaseResponse<List<DesignateCarrier>>>() {
            @Override
            public void onDataReturn(BaseResponse<List<DesignateCarrier>> listBaseResponse) {
                mDataList.addAll(listBaseResponse.data);
                notifyDataChanged();
            }
        });
    }

    @Override
    protected List<DesignateCarrier> onLoadData() {
        return new ArrayList<>();
    }

    @Override
    protected void onBindView(TextView textView, DesignateCarrier designateCarrier) {
        textView.setText(designateCarrier.name);
    }

    /**
     * Taps do nothing unless the host implements the listener.
     */
    @Override
    protected void onItemClick(int position, DesignateCarrier designateCarrier) {
        if (mListener != null) {
            mListener.onFragmentInteraction(designateCarrier);
        }
    }

    /**
     * The listener exists only between onAttach and onDetach, and only when the host implements
     * it.
     */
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
        void onFragmentInteraction(DesignateCarrier designateCarrier);
    }
}
