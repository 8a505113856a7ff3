/*
 * Shows one carrier order passed in the intent under "OBJ", rendering it with
 * ItemCarrierOrderHolder over the whole content view. Beneath it, a CarrierDriverOrderListFragment
 * lists driver orders for the same no and status. Tapping the order summary opens order details.
 * The rating button is made visible only when the status is "50" and the stored int preference "R"
 * equals 2, and it opens the comment route with the whole order.
 */
package com.galnovex.lmp.carrier;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galnovex.base.ToolbarActivity;
import com.galnovex.lmp.R;
import com.galnovex.lmp.entity.ItemCarrierOrder;
import com.galnovex.lmp.holder.ItemCarrierOrderHolder;
import com.galnovex.utils.SharedPreferencesUtil;

@Route(path = "/carrier/carrier_completed_order")
public class CarrierCompletedActivity extends ToolbarActivity {

    private ItemCarrierOrder mObj;
    /**
     * Bound by CarrierCompletedActivity_ViewBinding, which also routes its clicks to onClick.
     */
    @BindView(R.id.rating)
    Button rating;

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        toolbar.setTitle("承运商");
        toolbar.showLeft(true);
        // Null when the extra is missing; the click handler and the block below check for that.
        mObj = (ItemCarrierOrder) getIntent().getSerializableExtra("OBJ");
        // The holder wraps the activity's content view, so this layout must contain the views the
        // holder looks up.
        ItemCarrierOrderHolder itemCarrierOrderHolder = new ItemCarrierOrderHolder(getContentView());
        itemCarrierOrderHolder.bindData(mObj);
        itemCarrierOrderHolder.setOnClickListener(new View.OnClickListener() {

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
            // Both conditions must hold. "50".equals tolerates a null status, and getInt returns 0
            // when "R" was never stored, so the button stays as the layout defines it.
            if ("50".equals(mObj.status)&&(int) SharedPreferencesUtil.getInt(CarrierCompletedActivity.this, "R",0)==2){
                rating.setVisibility(View.VISIBLE);
            }
            // The status string is passed unchanged as the filter for the child list.
            addFragment(R.id.fragment, CarrierDriverOrderListFragment.newInstance(mObj.no, mObj.status));
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_carrier_completed;
    }

    @OnClick(R.id.rating)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rating:
                Bundle bundle = new Bundle();
                // The whole order goes to the comment screen as a Serializable under "Cargo".
                bundle.putSerializable("Cargo", mObj);
                startActivity("/user/comment", bundle);
                //评价
                break;
            default:
                break;
        }
    }
}
