/*
 * Identity-card fragment that reuses IDCardFragment entirely and swaps only the layout resource.
 * Its factory attaches the given credentials under CRED. When cred is null, no arguments bundle is
 * set at all, so getArguments() returns null.
 */
package com.galnovex.lmp.driver;

import android.os.Bundle;

import com.galnovex.lmp.R;
import com.galnovex.lmp.cert.IDCardFragment;
import com.galnovex.lmp.entity.SimpleCredentials;

public class IDCardFragment2 extends IDCardFragment {
    private static final String ARG_CRED = "CRED";

    public static IDCardFragment2 newInstance(SimpleCredentials mCred) {
        IDCardFragment2 fragment = new IDCardFragment2();
        if(mCred!=null) {
            Bundle args = new Bundle();
            args.putSerializable(ARG_CRED, mCred);
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_id_card_2;
    }
}
