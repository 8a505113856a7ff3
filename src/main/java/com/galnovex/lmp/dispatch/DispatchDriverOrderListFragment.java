/*
 * Lists the driver orders of one carrier order by reusing the parent list fragment with only an
 * "ID" argument. Each time the parent extracts a list from a response, the size of that list goes
 * to the host, if the host implements OnFragmentInteractionListener.
 */
package com.galnovex.lmp.dispatch;

import android.content.Context;

import com.galnovex.lmp.carrier.CarrierDriverOrderListFragment;
import com.galnovex.lmp.entity.SimpleDriverOrder;
import com.galnovex.net.BaseResponse;

import java.util.List;

/**
 * The driver orders dispatched so far from one carrier order, whatever their status; the host
 * hears how many there are.
 */
public class DispatchDriverOrderListFragment extends CarrierDriverOrderListFragment {
    /**
     * Held only between onAttach and onDetach.
     */
    private OnFragmentInteractionListener mListener;

    public static DispatchDriverOrderListFragment newInstance(String orderNo) {
        DispatchDriverOrderListFragment fragment = new DispatchDriverOrderListFragment();
        // The same "ID" argument as CarrierDriverOrderListFragment; no status means all of them.
        fragment.setArguments(bundleForPair("ID", orderNo));
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface is simply never told the count.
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
    protected List<SimpleDriverOrder> extractList(BaseResponse<List<SimpleDriverOrder>> body) {
        // The reported total is the size of this one response's list, not a running sum.
        List<SimpleDriverOrder> list = super.extractList(body);
        if (mListener != null) {
            mListener.onFragmentInteraction(list.size());
        }
        return list;
    }

    /**
     * Hosts implement this to receive the count of each extracted list.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(int total);
    }
}
