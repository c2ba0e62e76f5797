/*
 * Shows the new-version screen. It sets up a black status bar and action bar, binds a progress bar
 * and a text view, and starts a countdown through UpgradeCountDownTimer, which receives the
 * activity. The static getters let code holding only the activity reach those two views.
 */
package com.elvevan.usercenter.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elvevan.usercenter.R;
import com.elvevan.usercenter.presenter.UserCenterPresenter;

import lib.core.usercenter.timer.UpgradeCountDownTimer;

public class UpgradeActivity extends UCBaseActivity<UserCenterPresenter> {

    public ProgressBar upgradeProgress;
    public TextView progressText;
    public CountDownTimer countDownTimer;

    /**
     * Returns null until initView has run.
     */
    public static ProgressBar getUpgradeProgress(UpgradeActivity activity) {
        return activity.upgradeProgress;
    }

    public static TextView getProgressText(UpgradeActivity activity) {
        return activity.progressText;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade);
        initView();
    }

    public final void initView() {
        setStatusBarBlack();
        setActionBarBlack();
        updateTitle(getString(R.string.detect_new_version));
        // The progress bar is found under the upgrade_btn id.
        upgradeProgress = findViewById(R.id.upgrade_btn);
        progressText = findViewById(R.id.progress_text);
        startCountDown();
    }

    public final void startCountDown() {
        // A total of 100 × 1000 ms, or 100 seconds, ticking every 1000 ms, gives about 100 ticks.
        // The timer is kept in countDownTimer.
        countDownTimer = new UpgradeCountDownTimer(this, 100 * 1000L, 1000L);
        countDownTimer.start();
    }

    @Override
    public UserCenterPresenter createPresenter() {
        return new UserCenterPresenter();
    }
}
