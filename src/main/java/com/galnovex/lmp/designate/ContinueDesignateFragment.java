/*
 * Fragment for an order that already has assignments. It shows how much is left to assign and
 * lists the existing carrier orders in a nested CargoCarrierOrderListFragment. It offers a submit
 * button, which reuses the inherited assignment flow, and a finish button, which is passed up to
 * the host through OnFragmentInteractionListener. When a DesignateEvent arrives, the list reloads
 * and the remaining count drops by each saved amount.
 */
package com.galnovex.lmp.designate;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galnovex.lmp.R;
import com.galnovex.lmp.cargo.CargoCarrierOrderListFragment;
import com.galnovex.lmp.entity.DesignateInfo;
import com.galnovex.lmp.entity.ItemCargoOrder;
import com.galnovex.lmp.event.DesignateEvent;
import com.galnovex.lmp.global.Formatter;

import java.math.BigDecimal;

import org.greenrobot.eventbus.Subscribe;

// 接单，继续指派页面 
public class ContinueDesignateFragment
      extends NotDesignateFragment {
      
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
    
    /**
     * Set in onAttach only when the host implements the listener, and cleared in onDetach. Button
     * presses are therefore ignored while the fragment is detached or under another kind of host.
     */
    private OnFragmentInteractionListener mListener;
    private CargoCarrierOrderListFragment mFragment;

    
    /**
     * Stores the order in the fragment arguments under the "OBJ" key.
     */
    public static ContinueDesignateFragment newInstance(

            ItemCargoOrder itemCargoOrder) {

        ContinueDesignateFragment fragment = new ContinueDesignateFragment();
        Bundle args = new Bundle();
        args.putSerializable("OBJ", itemCargoOrder);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_continue_dispatch;
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
    
        // Everything below depends on the order. It fills the unit label and the remaining count,
        // always enables finish, and enables submit only while countLeft is above zero (0 disables
        // it). It also adds the carrier-order list for this order's no into R.id.fragment. With no
        // order, none of these views are filled and no list is added.
        if (mObj != null) {
         
            //指派剩余提示
            countLeftUnit.setText(String.format(getString(R.string.zhi_pai_sheng_yu_s_),mObj.unit));
        
            //剩余数量
            countLeft.setText(Formatter.formatCount(mObj.countLeft));
        
            //结束指派
            finish.setEnabled(true);
           
            //完成指派
            submit.setEnabled(mObj.countLeft.compareTo(BigDecimal.ZERO) > 0);

            //分配列表
            mFragment =
                CargoCarrierOrderListFragment.newInstance(mObj.no, "");

            mFragment.setEmptyRes(-1);
            addFragment(R.id.fragment, mFragment);
          
        }
    }

    /**
     * Forwards a finish request to the host; in CargoDesignateActivity this opens the
     * confirm-finish dialog.
     */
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

    /**
     * Both buttons route here through their click bindings.
     */
    @OnClick({ R.id.submit, R.id.finish })
    public void onClick(View view) {
        switch (view.getId()) {
        
        case R.id.submit:
            
            // Calls the no-argument onClick from the superclass chain, not this two-case handler.
            onClick();
            break;

        case R.id.finish:
            // 确定结束指派？
            onButtonPressed();
            
            break;
        }
    }

    public interface OnFragmentInteractionListener {

        void onFragmentInteraction();
    }

    /**
     * Reacts to a saved assignment. It reloads the nested list, then subtracts every
     * DesignateInfo.count in the event from countLeft and redraws the count. For example,
     * countLeft 10 with saved counts 3 and 2 becomes 5.
     */
    @Subscribe
    public void dispatch(DesignateEvent e) {        
        mFragment.autoRefresh();
        
        // 更新剩余数量
        for (DesignateInfo designateInfo : e.designateInfoList) {
            mObj.countLeft = mObj.countLeft.subtract(designateInfo.count);
        }
        countLeft.setText(Formatter.formatCount(mObj.countLeft));

    }
    
    /**
     * Fills the total view from an integer count using the d_ge_che_liang_yun_dan format string.
     */
    public void setTotal(int totalCount){
        total.setText(String.format(getString(R.string.d_ge_che_liang_yun_dan),totalCount));
    }
}
