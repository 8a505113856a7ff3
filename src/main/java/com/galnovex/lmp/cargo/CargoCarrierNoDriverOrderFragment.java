/*
 * Picks one of two fixed messages from the status argument and writes it into the text view of the
 * layout.
 */
package com.galnovex.lmp.cargo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.galnovex.base.BaseFragment;
import com.galnovex.lmp.R;

/**
 * Lower part of a carrier order that has no driver orders yet: says whether the carrier is still
 * to accept it (status 10) or to dispatch it (20).
 */
public class CargoCarrierNoDriverOrderFragment extends BaseFragment {
    private static final String ARG_STATUS = "STATUS";

    public static CargoCarrierNoDriverOrderFragment newInstance(String status) {
        CargoCarrierNoDriverOrderFragment fragment = new CargoCarrierNoDriverOrderFragment();
        fragment.setArguments(bundleForPair(ARG_STATUS, status));
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        // This layout supplies the text view that onInit fills.
        return R.layout.fragment_cargo_carrier_no_driver_order;
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        // Missing arguments give a null status.
        String status = getArguments() == null ? null : getArguments().getString(ARG_STATUS);
        TextView text = findViewById(R.id.text);
        // Only "10" shows the not-yet-accepted text; any other value, null included, shows the
        // not-yet-dispatched one.
        text.setText("10".equals(status) ? "承运商尚未接单" : "承运商尚未调度车辆");
    }
}
