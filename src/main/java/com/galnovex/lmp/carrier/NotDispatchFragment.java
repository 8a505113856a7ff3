/*
 * Shows an order that has not been dispatched yet. The submit button opens the dispatch screen
 * with that order. The order arrives through newInstance as a serializable argument and is read
 * back in onCreate.
 */
package com.galnovex.lmp.carrier;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.OnClick;

import com.galnovex.base.BaseFragment;
import com.galnovex.lmp.R;
import com.galnovex.lmp.entity.ItemCarrierOrder;

public class NotDispatchFragment extends BaseFragment {
    protected static final String ARG_OBJ = "OBJ";
    protected ItemCarrierOrder mObj;

    public NotDispatchFragment() {
    }

    public static NotDispatchFragment newInstance(ItemCarrierOrder obj) {
        NotDispatchFragment fragment = new NotDispatchFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_OBJ, obj);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Stays null when the fragment was created without arguments; onClick then passes null
            // on.
            mObj = (ItemCarrierOrder) getArguments().getSerializable(ARG_OBJ);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_not_dispatch;
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {

    }

    @OnClick(R.id.submit)
    public void onClick() {
        Bundle bundle = new Bundle();
        // The literal "OBJ" equals ARG_OBJ, so the order is passed on under the same key it
        // arrived with.
        bundle.putSerializable("OBJ", mObj);
        startActivity("/carrier/dispatch", bundle);
    }
}
