/*
 * Shows the same order summary and click-through to order details as the confirm-pending page, for
 * a cargo order passed as the "OBJ" extra, but adds no carrier-order fragment, so the rest of the
 * screen comes from the layout alone.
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
 * 安排车辆中页面
 */
@Route(path = "/cargo/dispatching")
public class CargoDispatchingActivity extends ToolbarActivity {
    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        toolbar.setTitle("进度详情");
        toolbar.showLeft(true);
        final ItemCargoOrder obj = (ItemCargoOrder) getIntent().getSerializableExtra("OBJ");
        // When the extra is absent, the toolbar is set but nothing is bound.
        if (obj != null) {
            ItemCargoOrderHolder holder = new ItemCargoOrderHolder(getContentView());
            holder.bindData(obj);
            holder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle b = new Bundle();
                    // The listener captures obj, which is why it is final, and the details page
                    // receives the order's no under the key "ID".
                    b.putString("ID", obj.no);
                    startActivity("/cargo/order_details", b);
                }
            });
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_cargo_dispatching;
    }
}
