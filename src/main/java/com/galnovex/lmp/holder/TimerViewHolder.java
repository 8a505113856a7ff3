/*
 * Shows a countdown as days, hours and minutes in three TextViews, re-posting itself on the days
 * view every 500 ms until no time is left. When time runs out it calls the optional timeout
 * listener. onBindView stores the seconds remaining and the elapsedRealtime at bind time, and the
 * runnable works out the remaining time from those two fields on each tick.
 */
package com.galnovex.lmp.holder;

import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.galnovex.lmp.R;

public class TimerViewHolder {
    private TextView daysLeft;
    private TextView hoursLeft;
    private TextView minsLeft;

    private int days;
    private int hours;
    private int mins;
    private long secs;
    private long timeStamp;
    private TimeoutListener timeoutListener;

    public interface TimeoutListener {
        void onTimeout();
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Elapsed milliseconds are divided as a long, so the remaining time drops in whole
            // seconds. For example, 3700 secs after 2500 ms gives 3698.
            double remaining = secs - (SystemClock.elapsedRealtime() - timeStamp) / 1000;
            remaining = remaining < 0 ? 0 : remaining;
            days = (int) (remaining / (24 * 3600));
            if (days > 99) {//最大显示两位数天数
                days = 99;
            }
            hours = (int) (remaining % (24 * 3600) / 3600);
            // Minutes round up so that a partial minute still shows. With 3599 s left this gives
            // 60, which the next check turns into 01 hour 00 minutes.
            mins = (int) Math.ceil(remaining % 3600 / 60);
            if (mins == 60) {
                mins = 0;
                hours++;
            }
            daysLeft.setText(String.format("%02d", days));
            hoursLeft.setText(String.format("%02d", hours));
            minsLeft.setText(String.format("%02d", mins));
            //超时
            if (remaining > 0) {
                daysLeft.postDelayed(runnable, 500);
            } else if (timeoutListener != null) {
                timeoutListener.onTimeout();
            }
        }
    };

    public TimerViewHolder(View view) {
        this(view, null);
    }

    public TimerViewHolder(View view, TimeoutListener l) {
        daysLeft = (TextView) view.findViewById(R.id.daysLeft);
        hoursLeft = (TextView) view.findViewById(R.id.hoursLeft);
        minsLeft = (TextView) view.findViewById(R.id.minsLeft);
        this.timeoutListener = l;
    }

    public void onBindView(long expire) {
        // If any of the three views is missing from the layout, no countdown runs and the listener
        // is never called.
        if (daysLeft == null || hoursLeft == null || minsLeft == null) {
            return;
        }
        // Removing the pending callback first keeps a rebind from starting a second loop that
        // would run alongside the first.
        daysLeft.removeCallbacks(runnable);
        secs = expire;
        timeStamp = SystemClock.elapsedRealtime();
        runnable.run();
    }
}
