/*
 * Takes a cargo order from the fragment arguments and forwards it on a button press. newInstance
 * stores the order under ARG_OBJ, onCreate reads it back into mObj, and the submit click passes
 * mObj under "OBJ" to the "/cargo/designate" route.
 */
package com.galnovex.lmp.designate;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.OnClick;

import com.galnovex.base.BaseFragment;
import com.galnovex.lmp.R;
import com.galnovex.lmp.entity.ItemCargoOrder;

/**
 * Shows an order that has no designation yet; the submit button opens the designate screen for it.
 */
public class NotDesignateFragment extends BaseFragment {
    protected static final String ARG_OBJ = "OBJ";
    protected ItemCargoOrder mObj;

    public NotDesignateFragment() {
    }

    /**
     * Build through this rather than the bare constructor: arguments set here are the only source
     * of mObj.
     */
    public static NotDesignateFragment newInstance(ItemCargoOrder obj) {
        NotDesignateFragment fragment = new NotDesignateFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_OBJ, obj);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments mObj stays null, and the submit click then forwards a null "OBJ".
        if (getArguments() != null) {
            mObj = (ItemCargoOrder) getArguments().getSerializable(ARG_OBJ);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_not_designate;
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {

    }

    @OnClick(R.id.submit)
    public void onClick() {
        Bundle bundle = new Bundle();
        // The literal "OBJ" matches ARG_OBJ.
        bundle.putSerializable("OBJ", mObj);
        startActivity("/cargo/designate", bundle);
    }
}
