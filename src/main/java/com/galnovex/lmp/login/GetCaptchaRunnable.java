/*
 * Drives itself by reposting on the button's message queue every half second; start stamps the
 * time, and each tick recomputes the remainder from the clock, so late ticks cannot make the
 * countdown drift.
 */
package com.galnovex.lmp.login;

import android.widget.TextView;

import com.galnovex.lmp.R;

/**
 * The 60 s countdown on a "get captcha" button after a captcha was requested: the button shows the
 * seconds left and stays disabled until the time is up.
 */
class GetCaptchaRunnable implements Runnable {
    private static final long PERIOD = 60 * 1000;

    private final TextView mButton;
    private long mTimestamp;
    private boolean mRunning;

    GetCaptchaRunnable(TextView button) {
        mButton = button;
    }

    public void start() {
        mTimestamp = System.currentTimeMillis();
        mRunning = true;
        run();
    }

    public boolean isRunning() {
        return mRunning;
    }

    @Override
    public void run() {
        // E.g. 12,300 ms after start: 60,000 - 12,300 = 47,700, which rounds to 48 on the button.
        long left = PERIOD - (System.currentTimeMillis() - mTimestamp);
        if (left > 0) {
            mButton.setText(String.valueOf(Math.round(left / 1000.0)));
            mButton.postDelayed(this, 500);
        } else {
            mRunning = false;
            mButton.setText(R.string.huo_qu_yan_zheng_ma);
        }
        // Disabled while counting, enabled again on the tick that finds no time left.
        mButton.setEnabled(!mRunning);
    }

    /**
     * Drops pending ticks only; the button keeps its current text and enabled state.
     */
    public void onDestroy() {
        mButton.removeCallbacks(this);
        mRunning = false;
    }
}
