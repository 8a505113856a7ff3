/*
 * Binds a cargo owner's order details and supplies status checks for the timeline layout. The
 * Helper methods take the order's status code as a string and report which timeline stages to
 * show. Every check compares string literals against the status, so a null status returns false
 * for all of them.
 */
package com.galnovex.lmp.holder;

import android.view.View;

import com.galnovex.holder.BaseHolder;
import com.galnovex.lmp.R;
import com.galnovex.lmp.entity.CargoOrderDetails;

/**
 * 货主端查看订单详情列表
 */
public class CargoOrderTimelineHolder extends BaseHolder<CargoOrderDetails> {
    public CargoOrderTimelineHolder(View itemView) {
        this(itemView, R.id.cargo_order_timeline);
    }

    public CargoOrderTimelineHolder(View itemView, int variableId) {
        super(itemView, variableId);
    }

    /**
     * Static predicates, presumably called from binding expressions, mapping a status code to a
     * stage's visibility.
     */
    public static class Helper {
        public static boolean showDistribution(String status) {
            // True for 20, 22, 30, 40, 50 and 99; for example "22" shows distribution but not
            // dispatch.
            return "20".equals(status) || "22".equals(status) || "30".equals(status) ||
                    "40".equals(status) || "50".equals(status) || "99".equals(status);
        }

        public static boolean showDispatch(String status) {
            // Accepts the same six-value set as showComplete, so both stages appear together.
            return "30".equals(status) || "40".equals(status) || "50".equals(status) || "99".equals(status);
        }

        public static boolean showComplete(String status) {
            return "30".equals(status) || "40".equals(status) || "50".equals(status) || "99".equals(status);
        }
    }
}
