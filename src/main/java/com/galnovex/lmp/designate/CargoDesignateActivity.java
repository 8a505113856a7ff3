/*
 * Shows one cargo order for carrier assignment. It reads the order passed under "OBJ" and binds it
 * to a header holder that opens the order details on tap. It then picks a child fragment by the
 * order's status: "20" gets a NotDesignateFragment, "22" gets a ContinueDesignateFragment, and any
 * other status shows only the header. The activity also answers the continue fragment's finish
 * request with a confirm dialog and a finishDesignate call, and it listens for DesignateEvent.
 */
package com.galnovex.lmp.designate;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galnovex.base.ToolbarActivity;
import com.galnovex.lmp.R;
import com.galnovex.lmp.api.CargoApi;
import com.galnovex.lmp.entity.ItemCargoOrder;
import com.galnovex.lmp.event.DesignateEvent;
import com.galnovex.lmp.holder.ItemCargoOrderHolder;
import com.galnovex.net.HttpCallback;
import com.galnovex.net.NoDataResponse;

import org.greenrobot.eventbus.Subscribe;

@Route(path = "/cargo/cargo_designate")
public class CargoDesignateActivity
        extends ToolbarActivity
        implements ContinueDesignateFragment.OnFragmentInteractionListener {

    /**
     * Order read from the intent extras in onInit; the finish dialog and the event handler read it
     * afterwards.
     */
    private ItemCargoOrder mObj;
    /**
     * Set only in the status "22" branch; the status "20" branch uses a local variable of the same
     * name instead.
     */
    private ContinueDesignateFragment fragment;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_cargo_designate;
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        toolbar.setTitle("指派承运商");
        toolbar.showLeft(true);

        mObj = getSerializableExtra("OBJ", ItemCargoOrder.class);

        checkParamError(mObj, new Runnable() {
            @Override
            public void run() {
                // 加载货物信息
                ItemCargoOrderHolder orderHolder = new ItemCargoOrderHolder(getContentView());
                orderHolder.bindData(mObj);
                orderHolder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mObj != null) {
                            Bundle bundle = new Bundle();
                            // The details screen gets the order's no value under the "ID" key.
                            bundle.putString("ID", mObj.no);
                            startActivity("/cargo/order_details", bundle);
                        }
                    }
                });

                if (mObj != null) {
                    // Only these two status strings attach a fragment to R.id.fragment; any other
                    // status leaves the container empty.
                    if ("20".equals(mObj.status)) {
                        NotDesignateFragment fragment = NotDesignateFragment.newInstance(mObj);
                        addFragment(R.id.fragment, fragment);
                    } else if ("22".equals(mObj.status)) {
                        fragment = ContinueDesignateFragment.newInstance(mObj);
                        addFragment(R.id.fragment, fragment);
                    }
                }
            }
        });
    }

    /**
     * Runs when the continue fragment's finish button is pressed. Only the positive button calls
     * finishDesignate for this order's no. On success, the server's msg is shown as a toast and
     * the activity closes. The other button triggers nothing in this handler.
     */
    @Override
    public void onFragmentInteraction() {
        //判断是否确定完成指派
        showAlertDialog("确定结束指派？","尚有未指派货物，结束后将无法指派",
                    "确定", "返回指派",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            CargoApi.getInstance().finishDesignate(

                                    mObj.no, new HttpCallback<NoDataResponse>() {
                                        @Override
                                        public void onDataReturn(NoDataResponse noDataResponse) {
                                            showToast(noDataResponse.msg);
                                            finish();
                                        }
                                    });
                        }
                    }
                });
    }

    /**
     * A DesignateEvent closes this screen only for first-time assignment (status "20"), so after
     * the first save the user leaves this activity.
     */
    @Subscribe
    public void firstTimeDispatch(DesignateEvent e) {
        if (mObj != null && "20".equals(mObj.status)) {
            finish();
        }
    }
}
