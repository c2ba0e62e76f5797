/*
 * Runs the welcome screen countdown: each tick stores the time left on the activity and refreshes
 * the skip label while the main button is visible, and finishing clears the stored delay and
 * routes the launch.
 */
package com.elvevan.optimal.ui;

import android.os.CountDownTimer;
import android.view.View;

import com.elvevan.optimal.R;

public class CountdownTimer extends CountDownTimer {
    public final WelcomeActivity activity;

    public CountdownTimer(WelcomeActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.pendingTimerDelay = 0L;
        activity.routeLaunch();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.pendingTimerDelay = millisUntilFinished;
        if (activity.mainButton.getVisibility() == View.VISIBLE) {
            // Adding 1 rounds the seconds up, e.g. 4300 ms left shows 5 and 800 ms shows 1, so the
            // label never shows 0.
            activity.mainButton.setText(activity.getString(R.string.skip_with_time,
                    (millisUntilFinished / 1000 + 1)));
        }
    }
}
