/*
 * Binds a driver's order details, and its Helper decides from the status code which times to show.
 * Load time needs 20, 30, 40 or 50, and unload time needs 30, 40 or 50. So "20" shows only the
 * load time, while 99 and null show neither.
 */
package com.galnovex.lmp.holder;

import android.view.View;

import com.galnovex.holder.BaseHolder;
import com.galnovex.lmp.R;
import com.galnovex.lmp.entity.DriverOrderDetails;

public class DriverOrderTimelineHolder extends BaseHolder<DriverOrderDetails> {
    public DriverOrderTimelineHolder(View itemView) {
        this(itemView, R.id.driver_order_timeline);
    }

    public DriverOrderTimelineHolder(View itemView, int variableId) {
        super(itemView, variableId);
    }

    public static class Helper {
        public static boolean showLoadTime(String status) {
            return "20".equals(status) || "30".equals(status) || "40".equals(status) ||
                    "50".equals(status);
        }
        /**
         * Drops 20 from the load-time set, so unload time appears one stage later.
         */
        public static boolean showUnloadTime(String status) {
            return  "30".equals(status) || "40".equals(status) ||
                    "50".equals(status);
        }
    }
}
