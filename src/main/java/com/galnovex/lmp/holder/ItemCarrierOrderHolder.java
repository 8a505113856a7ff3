/*
 * Binds a carrier order list item, and its Helper maps the status code to visible actions. Accept
 * shows for 10, dispatch for 20 or 22, progress for 30 and totals for 40 or 50. These sets never
 * overlap, so at most one of the four shows for any code.
 */
package com.galnovex.lmp.holder;

import android.view.View;

import com.galnovex.holder.BaseHolder;
import com.galnovex.lmp.R;
import com.galnovex.lmp.entity.ItemCarrierOrder;

/**
 * slave of {@link ItemCarrierOrderViewHolder}
 */
public class ItemCarrierOrderHolder extends BaseHolder<ItemCarrierOrder> {
    public ItemCarrierOrderHolder(View itemView) {
        this(itemView, R.id.simple_carrier_order);
    }
    public ItemCarrierOrderHolder(View itemView, int variableId) {
        super(itemView, variableId);
    }

    /**
     * Status predicates for the row's buttons and sections; each returns false for a null or
     * unlisted code such as 99.
     */
    public static class Helper{
        public static boolean showAcceptBtn(String status) {
            return "10".equals(status);
        }

        public static boolean showDispatchBtn(String status) {
            // Both 20 and 22 count as awaiting dispatch.
            return "20".equals(status) || "22".equals(status);
        }

        public static boolean showProgress(String status) {
            return "30".equals(status);
        }

        public static boolean showTotal(String status) {
            return "40".equals(status) || "50".equals(status);
        }
    }
}
