/*
 * Ignores clicks that arrive within mPeriod ms (500 by default) of an accepted click. The flag is
 * static, so one accepted click blocks every instance until the Runnable posted on the clicked
 * view resets it.
 */
package com.galnovex.widget;

import android.view.View;

public abstract class DebouncingOnClickListener implements View.OnClickListener {
    private static boolean enabled = true;
    protected long mPeriod = 500L;
    private static final Runnable ENABLE_AGAIN = new Runnable() {
        @Override
        public void run() {
            enabled = true;
        }
    };
    public DebouncingOnClickListener() {}
    public DebouncingOnClickListener(long period) {
        mPeriod = period;
    }

    @Override
    public final void onClick(View v) {
        if (enabled) {
            enabled = false;
            v.postDelayed(ENABLE_AGAIN, mPeriod);
            doClick(v);
        }
    }

    public abstract void doClick(View v);
}
