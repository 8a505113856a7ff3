/*
 * Shows an in-transit cargo order passed in the intent under "OBJ". The header shows its number,
 * ItemCargoOrderHolder binds the order card, and a CargoInTransitProgressFragment for that number
 * sits below. Tapping the card opens the order details route with the order number as "ID".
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

@Route(path = "/cargo/intransit")
public class CargoInTransitActivity extends ToolbarActivity {

    @BindView(R.id.no)
    TextView no;

    @Override protected int getLayoutRes() {
        return R.layout.activity_cargo_in_transit;
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        toolbar.setTitle("运输中");
        toolbar.showLeft(true);
        // Final so the click listener below can read it. If the extra is missing, the views stay
        // unbound and no fragment is added.
        final ItemCargoOrder obj = (ItemCargoOrder) getIntent().getSerializableExtra("OBJ");
        if (obj != null) {
            no.setText(obj.no);
            ItemCargoOrderHolder holder = new ItemCargoOrderHolder(getContentView());
            holder.bindData(obj);
            holder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("ID", obj.no);
                    startActivity("/cargo/order_details", bundle);
                }
            });
            // The progress fragment goes into the R.id.fragment container and is keyed by the same
            // order number.
            addFragment(R.id.fragment, CargoInTransitProgressFragment.newInstance(obj.no));
        }
    }

}
