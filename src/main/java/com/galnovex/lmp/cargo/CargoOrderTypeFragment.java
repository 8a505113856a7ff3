/*
 * Shows the order types a cargo owner may create (dispatch, grab single, bidding) and opens the
 * new-order screen with the tapped mode. Each entry is revealed only when the allowed
 * distribution-mode codes include its code. The codes come from shared preferences on every resume
 * and from posted UserInfoEvents, and both paths pass through update.
 */
package com.galnovex.lmp.cargo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.galnovex.base.BaseFragment;
import com.galnovex.base.ToolbarFragment;
import com.galnovex.lmp.R;
import com.galnovex.lmp.event.UserInfoEvent;
import com.galnovex.lmp.global.Constant;
import com.galnovex.utils.SharedPreferencesUtil;

import org.greenrobot.eventbus.Subscribe;

public class CargoOrderTypeFragment extends ToolbarFragment {

    @BindView(R.id.dispatch)
    LinearLayout dispatch;
    @BindView(R.id.sepe_dispatch)
    View sepeDispatch;
    @BindView(R.id.grab)
    LinearLayout grab;
    @BindView(R.id.sepe_grab)
    View sepeGrab;
    @BindView(R.id.bidding)
    LinearLayout bidding;

    public static CargoOrderTypeFragment newInstance() {
        CargoOrderTypeFragment fragment = new CargoOrderTypeFragment();

        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_cargo_order_type;
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        toolbar.setShadowEnable(false);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-read on every resume; before anything is saved it is "", which matches no code and
        // leaves every entry as the layout defines it.
        String distModes = SharedPreferencesUtil.getString(getActivity(), "CARGO_DIST_MODES", "");
        update(distModes);
    }

    @OnClick({R.id.dispatch, R.id.grab, R.id.bidding})
    public void onClick(View view) {
        // Delegates to the static helper so this screen and any other BaseFragment with the same
        // view ids share one routing table.
        newOrder(this, view);
    }

    /**
     * Opens the order form of the entry tapped, from the fragment it shows on: the cargo owner's
     * home tab has the same entries.
     */
    public static void newOrder(BaseFragment from, View view) {
        // A view id outside the three cases does nothing.
        switch (view.getId()) {
            case R.id.dispatch:
                // Each case passes a different Constant.DistMode under key "MODE"; the target
                // route is the same for all three.
                from.startActivity("/cargo/new_order", bundleForPair("MODE", Constant.DistMode.Dispatch));
                break;
            case R.id.grab:
                from.startActivity("/cargo/new_order", bundleForPair("MODE", Constant.DistMode.GrabSingle));
                break;
            case R.id.bidding:
                from.startActivity("/cargo/new_order", bundleForPair("MODE", Constant.DistMode.Bidding));
                break;
        }
    }

    /**
     * Called by EventBus when a UserInfoEvent is posted, so the entries update without waiting for
     * the next resume.
     */
    @Subscribe
    public void updateDistModes(UserInfoEvent event) {
        update(event.distModes);
    }

    /**
     * contains is a substring test on the raw string: "10,30" shows dispatch and bidding. This
     * method only ever makes views visible and never hides one again.
     */
    private void update(String distModes) {
        // The dispatch row and its separator are shown together, and likewise the grab row and its
        // separator; bidding has no separator.
        if (distModes.contains("10")) {
            dispatch.setVisibility(View.VISIBLE);
            sepeDispatch.setVisibility(View.VISIBLE);
        }

        if (distModes.contains("20")) {
            grab.setVisibility(View.VISIBLE);
            sepeGrab.setVisibility(View.VISIBLE);
        }

        if (distModes.contains("30")) {
            bidding.setVisibility(View.VISIBLE);
        }
    }
}
