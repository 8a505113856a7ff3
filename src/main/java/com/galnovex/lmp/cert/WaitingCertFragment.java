/*
 * Shows a fixed waiting screen: newInstance creates a fragment without arguments, getLayoutRes
 * supplies the layout and onInit does nothing, so all content comes from that layout.
 */
package com.galnovex.lmp.cert;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.galnovex.base.BaseFragment;
import com.galnovex.lmp.R;

public class WaitingCertFragment extends BaseFragment {

    public static WaitingCertFragment newInstance() {
        return new WaitingCertFragment();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_waiting_cert;
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {

    }
}
