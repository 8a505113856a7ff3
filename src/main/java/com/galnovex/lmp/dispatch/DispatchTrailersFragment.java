/*
 * Reuses the truck picker's screen and list handling unchanged and replaces only the request
 * behind the list, so trailers arrive through the same callback type and entity as trucks.
 */
package com.galnovex.lmp.dispatch;

import com.galnovex.lmp.api.CarrierApi;
import com.galnovex.lmp.entity.DispatchTruck;
import com.galnovex.net.BaseResponse;
import com.galnovex.net.HttpCallback;

import java.util.List;

/**
 * Lists the carrier's trailers by plate number; the truck picker in all but the list it asks for,
 * so its host implements the same OnFragmentInteractionListener.
 */
public class DispatchTrailersFragment extends DispatchTrucksFragment {

    public static DispatchTrailersFragment newInstance() {
        return new DispatchTrailersFragment();
    }

    @Override
    protected void loadList(HttpCallback<BaseResponse<List<DispatchTruck>>> callback) {
        // The caller's callback is passed straight through, so parsing and display of the reply
        // stay with the parent.
        CarrierApi.getInstance().getDispatchTrailerList(callback);
    }
}
