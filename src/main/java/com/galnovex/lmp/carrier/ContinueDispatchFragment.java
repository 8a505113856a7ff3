/*
 * Shows an order's remaining quantity for continued dispatch, embeds the list of driver orders
 * made for it, and keeps the remaining count in step with dispatch events. It builds on
 * NotDispatchFragment, using the inherited mObj order and the inherited no-argument onClick for
 * the submit button, while the finish button only notifies the host. Each DispatchEvent reloads
 * the embedded list and subtracts every dispatched count from the order's remaining quantity.
 */
package com.galnovex.lmp.carrier;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galnovex.lmp.R;
import com.galnovex.lmp.dispatch.DispatchDriverOrderListFragment;
import com.galnovex.lmp.entity.DispatchInfo;
import com.galnovex.lmp.entity.ItemCarrierOrder;
import com.galnovex.lmp.event.DispatchEvent;
import com.galnovex.lmp.global.Formatter;

import java.math.BigDecimal;

import org.greenrobot.eventbus.Subscribe;

/**
 * 继续调度的Fragment
 */
public class ContinueDispatchFragment extends NotDispatchFragment {

    /**
     * Host activity if it implements OnFragmentInteractionListener; null otherwise and after
     * detach.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Embedded driver-order list for this order, created in onInit only when an order is present.
     */
    private DispatchDriverOrderListFragment mFragment;

    public ContinueDispatchFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment ContinueDispatchFragment.
     */
    public static ContinueDispatchFragment newInstance(ItemCarrierOrder obj) {
        ContinueDispatchFragment fragment = new ContinueDispatchFragment();
        Bundle args = new Bundle();
        // The order travels as a Serializable argument under "OBJ".
        args.putSerializable("OBJ", obj);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        // Without an order none of the views are filled and no embedded list is added.
        if (mObj != null) {
            countLeftUnit.setText(String.format(getString(R.string.zhi_pai_sheng_yu_s_), mObj.unit));
            countLeft.setText(Formatter.formatCount(mObj.countLeft));
            finish.setEnabled(true);
            // Submit is enabled only while some quantity remains, so a countLeft of 0 or below
            // leaves it disabled, while finish is always enabled.
            submit.setEnabled(mObj.countLeft.compareTo(BigDecimal.ZERO) > 0);
            // The embedded list is keyed by the order number.
            mFragment = DispatchDriverOrderListFragment.newInstance(mObj.no);
            addFragment(R.id.fragment, mFragment);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_continue_dispatch;
    }

    public void onButtonPressed() {
        if (mListener != null) {
            mListener.onFragmentInteraction();
        }
    }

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

    @OnClick({R.id.finish, R.id.submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.finish:
                onButtonPressed();
                break;
            case R.id.submit:
                // Submit goes to the no-argument onClick inherited from NotDispatchFragment, not
                // back to this method.
                onClick();
                break;
        }
    }

    @Subscribe
    public void dispatch(DispatchEvent event) {
        // The embedded list reloads first so it shows the new dispatches.
        mFragment.autoRefresh();
        // Each dispatched count is subtracted with BigDecimal, so decimals stay exact: 10 minus
        // 3.5 and then 2 leaves 4.5.
        for (DispatchInfo dispatchInfo : event.dispatchInfoList) {
            mObj.countLeft = mObj.countLeft.subtract(dispatchInfo.count);
        }
        countLeft.setText(Formatter.formatCount(mObj.countLeft));
    }

    @BindView(R.id.finish)
    Button finish;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.total)
    TextView total;
    @BindView(R.id.count_left_unit)
    TextView countLeftUnit;
    @BindView(R.id.count_left)
    TextView countLeft;

    public void setTotal(int selectedCount) {
        // Writes the given count into the total label through a formatted string resource.
        total.setText(String.format(getString(R.string.d_ge_yi_zhi_pai_cheng_yun_dan), selectedCount));
    }


    /**
     * Optional host callback, invoked when the finish button is pressed.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction();
    }
}
