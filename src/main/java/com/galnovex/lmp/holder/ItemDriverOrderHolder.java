/*
 * Binds a driver order list item, and its Helper picks a single action button from the status
 * code. Accept shows for 10, pre-load for 20 and pre-unload for 30. Any other code, including
 * null, shows none of them.
 */
package com.galnovex.lmp.holder;

import android.view.View;

import com.galnovex.holder.BaseHolder;
import com.galnovex.lmp.R;
import com.galnovex.lmp.entity.ItemDriverOrder;

public class ItemDriverOrderHolder  extends BaseHolder<ItemDriverOrder> {
    public ItemDriverOrderHolder(View itemView) {
        this(itemView, R.id.simple_driver_order);
    }
    public ItemDriverOrderHolder(View itemView, int variableId) {
        super(itemView, variableId);
    }

    /**
     * Each predicate matches exactly one status code, so at most one button is visible at a time.
     */
    public static class Helper{
        public static boolean showAcceptBtn(String status) {
            return "10".equals(status);
        }

        public static boolean showPreLoadBtn(String status) {
            return "20".equals(status);
        }

        public static boolean showPreUnloadBtn(String status) {
            return "30".equals(status);
        }
    }
}
