package com.galnovex.lmp.holder;

import android.text.TextUtils;
import android.view.View;

import com.galnovex.lmp.entity.ItemCargoOrder;
import com.galnovex.widget.PtrListFragment;

/**
 * Master holder of ItemCargoOrderHolder & TimerViewHolder.
 * If the list item has a time left, the timer view is bound to count it down.
 * @see TimerViewHolder#onBindView
 */
public class ItemCargoOrderViewHolder extends PtrListFragment.PtrListViewHolder<ItemCargoOrder> {
    ItemCargoOrderHolder itemCargoOrderHolder;
    TimerViewHolder timerViewHolder;
    public ItemCargoOrderViewHolder(View rootView) {
        super(rootView);
        itemCargoOrderHolder = new ItemCargoOrderHolder(rootView);
        timerViewHolder = new TimerViewHolder(rootView);
    }

    @Override
    public void onBindView(int position, ItemCargoOrder attachment) {
        itemCargoOrderHolder.bindData(attachment);
        // The timer counts down a non-empty timeLeft; otherwise it is stopped at zero, so a
        // reused row keeps no countdown of the order it showed before.
        if (!TextUtils.isEmpty(attachment.timeLeft)) {
            timerViewHolder.onBindView(attachment.getTimeLeftLong());
        } else {
            timerViewHolder.onBindView(0);
        }
    }
}
