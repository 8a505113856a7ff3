/*
 * Progress detail for an accepted carrier order passed in as "OBJ". Its header is bound through
 * ItemCarrierOrderHolder, and tapping the header opens the order details by number. Below it,
 * status "20" adds NotDispatchFragment and status "22" adds ContinueDispatchFragment; any other
 * status adds no fragment. The activity listens to ContinueDispatchFragment for an end-dispatch
 * request and to DispatchDriverOrderListFragment for totals, which it passes on to the continue
 * fragment. It closes when a DispatchEvent arrives.
 */
package com.galnovex.lmp.carrier;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galnovex.base.ToolbarActivity;
import com.galnovex.lmp.R;
import com.galnovex.lmp.api.CarrierApi;
import com.galnovex.lmp.dispatch.DispatchDriverOrderListFragment;
import com.galnovex.lmp.entity.ItemCarrierOrder;
import com.galnovex.lmp.event.DispatchEvent;
import com.galnovex.lmp.holder.ItemCarrierOrderHolder;
import com.galnovex.net.HttpCallback;
import com.galnovex.net.NoDataResponse;

import org.greenrobot.eventbus.Subscribe;

@Route(path = "/carrier/accepted")
public class CarrierAcceptedActivity extends ToolbarActivity
        implements ContinueDispatchFragment.OnFragmentInteractionListener, DispatchDriverOrderListFragment.OnFragmentInteractionListener {

    private ItemCarrierOrder mObj;
    /**
     * Set only for status "22" and null otherwise, which is why total updates check it first.
     */
    private ContinueDispatchFragment fragment;

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        toolbar.setTitle("进度详情");
        toolbar.showLeft(true);

        mObj = (ItemCarrierOrder) getIntent().getSerializableExtra("OBJ");
        ItemCarrierOrderHolder holder = new ItemCarrierOrderHolder(getContentView());
        holder.bindData(mObj);
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mObj != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("ID", mObj.no);
                    startActivity("/carrier/order_details", bundle);
                }
            }
        });
        if (mObj != null) {
            // Status is compared as a string with the literal first, so a null status matches
            // neither branch instead of throwing.
            if ("20".equals(mObj.status)) {
                // 20 未调度
                addFragment(R.id.fragment, NotDispatchFragment.newInstance(mObj));
            } else if ("22".equals(mObj.status)) {
                // 22 调度中
                fragment = ContinueDispatchFragment.newInstance(mObj);
                addFragment(R.id.fragment, fragment);
            }
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_carrier_accepted;
    }

    // 点击了结束调度
    @Override
    public void onFragmentInteraction() {
        // Ending dispatch needs confirmation. Only the positive button calls finishDispatch;
        // "返回调度" just dismisses the dialog.
        showAlertDialog("确定结束调度？",
                "尚有未调度货物，结束后将无法调度",
                "确定", "返回调度",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            CarrierApi.getInstance()
                                    .finishDispatch(mObj.no, new HttpCallback<NoDataResponse>() {
                                        @Override
                                        public void onDataReturn(NoDataResponse entity) {
                                            showToast(entity.msg);
                                            finish();
                                        }
                                    });
                        }
                    }
                });
    }

    @Override
    public void onFragmentInteraction(int total) {
        // Totals reported while no continue fragment exists are dropped.
        if (fragment != null) {
            fragment.setTotal(total);
        }
    }

    /**
     * EventBus subscriber: any DispatchEvent closes this screen, as long as the activity is
     * registered to receive events.
     */
    @Subscribe
    public void firstTimeDispatch(DispatchEvent event) {
        finish();
    }
}
