/*
 * Shows the progress page for one cargo order passed in the launching intent as the serializable
 * "OBJ" extra. The order summary is bound into the content view through ItemCargoOrderHolder, and
 * tapping it opens the order-details route with the order's no as "ID". A
 * CargoCarrierOrderListFragment for that order is placed in the fragment container.
 */
package com.galnovex.lmp.cargo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galnovex.base.ToolbarActivity;
import com.galnovex.lmp.R;
import com.galnovex.lmp.entity.ItemCargoOrder;
import com.galnovex.lmp.holder.ItemCargoOrderHolder;

/**
 * 待确认页面
 */
@Route(path = "/cargo/confirm_pending")
public class CargoConfirmPendingActivity extends ToolbarActivity {
    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        toolbar.setTitle("进度详情");
        toolbar.showLeft(true);
        final ItemCargoOrder obj = (ItemCargoOrder) getIntent().getSerializableExtra("OBJ");
        // Without the extra, only the toolbar is set: no summary, click handler or fragment is
        // added.
        if (obj != null) {
            ItemCargoOrderHolder holder = new ItemCargoOrderHolder(getContentView());
            holder.bindData(obj);
            holder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle b = new Bundle();
                    b.putString("ID", obj.no);
                    startActivity("/cargo/order_details", b);
                }
            });
            // The fragment is keyed by the same order no that the click passes on, with an empty
            // second argument.
            addFragment(R.id.fragment, CargoCarrierOrderListFragment.newInstance(obj.no, ""));
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_cargo_confirm_pending;
    }
}
