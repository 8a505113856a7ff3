/*
 * Shows the progress of a grab-single cargo order passed in the intent under "OBJ": the remaining
 * count with its unit, the order card bound through ItemCargoOrderHolder, and a
 * GrabbingCarrierOrderListFragment for the order number. Tapping the card opens the order details
 * route with the order number as "ID". The activity is also that fragment's listener, and answers
 * getTimeLeft from the same order.
 */
package com.galnovex.lmp.cargo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galnovex.base.ToolbarActivity;
import com.galnovex.lmp.R;
import com.galnovex.lmp.entity.ItemCargoOrder;
import com.galnovex.lmp.holder.ItemCargoOrderHolder;

@Route(path = "/cargo/grabbing")
public class CargoGrabbingActivity extends ToolbarActivity implements
        GrabbingCarrierOrderListFragment.OnFragmentInteractionListener {

    @BindView(R.id.count_left)
    TextView countLeft;

    /**
     * Set in onInit and kept as a field so getTimeLeft can still read it after onInit returns.
     */
    private ItemCargoOrder obj;

    @Override protected int getLayoutRes() {
        return R.layout.activity_cargo_grabbing;
    }

    @Override public void onInit(@Nullable Bundle savedInstanceState) {
        toolbar.setTitle("进度详情");
        toolbar.showLeft(true);
        // Without an "OBJ" extra, nothing below runs, and the screen keeps only its toolbar.
        obj = (ItemCargoOrder) getIntent().getSerializableExtra("OBJ");
        if (obj != null) {
            countLeft.setText(obj.getCountLeft() + " " + obj.unit);
            ItemCargoOrderHolder holder = new ItemCargoOrderHolder(getContentView());
            holder.bindData(obj);
            holder.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("ID", obj.no);
                    startActivity("/cargo/order_details", bundle);
                }
            });
            addFragment(R.id.fragment, GrabbingCarrierOrderListFragment.newInstance(obj.no));
        }
    }

    /**
     * Called by the hosted fragment, and returns the order's remaining time as a long read from
     * obj.
     */
    @Override public long getTimeLeft() {
        return obj.getTimeLeftLong();
    }

}
