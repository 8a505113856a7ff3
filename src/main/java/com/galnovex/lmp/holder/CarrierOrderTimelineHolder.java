/*
 * Binds a carrier's order details, and its Helper answers which timeline stages a status code
 * reveals. The dispatch stage starts at 20 or 22 and completion at 30, so "22" shows dispatch
 * only. A null status makes both checks false.
 */
package com.galnovex.lmp.holder;

import android.view.View;

import com.galnovex.holder.BaseHolder;
import com.galnovex.lmp.R;
import com.galnovex.lmp.entity.CarrierOrderDetails;

/**
 * 承运方查看详情列表
 */
public class CarrierOrderTimelineHolder extends BaseHolder<CarrierOrderDetails> {
    public CarrierOrderTimelineHolder(View itemView) {
        this(itemView, R.id.carrier_order_timeline);
    }

    public CarrierOrderTimelineHolder(View itemView, int variableId) {
        super(itemView, variableId);
    }

    public static class Helper {
        /**
         * True for 20, 22, 30, 40, 50 and 99.
         */
        public static boolean showDispatch(String status) {
            return "20".equals(status) || "22".equals(status) || "30".equals(status) ||
                    "40".equals(status) || "50".equals(status) || "99".equals(status);
        }

        public static boolean showComplete(String status) {
            // A narrower set than showDispatch: 30, 40, 50 and 99.
            return "30".equals(status) || "40".equals(status) || "50".equals(status) || "99".equals(status);
        }
    }
}
