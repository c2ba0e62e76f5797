/*
 * Drives the upgrade page's progress bar and percent text from a CountDownTimer. Each tick turns
 * elapsed time into a percent, and the finish sets 100.
 */
package lib.core.usercenter.timer;

import android.os.CountDownTimer;

import com.elvevan.usercenter.activity.UpgradeActivity;

/**
 * 新版本页面的倒计时：进度条和进度文字随已过去的时间从0走到100%。
 */
public class UpgradeCountDownTimer extends CountDownTimer {
    public final UpgradeActivity activity;
    public final long millisInFuture;

    public UpgradeCountDownTimer(UpgradeActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.millisInFuture = millisInFuture;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The elapsed share is computed in long math before the int cast. With 10000 ms total and
        // 2500 ms left, 7500 * 100 / 10000 = 75. millisInFuture must be above 0 for this division.
        showProgress((int) ((millisInFuture - millisUntilFinished) * 100 / millisInFuture));
    }

    @Override
    public void onFinish() {
        // Ticks come only while time remains, so this call is what brings the bar and text to 100.
        showProgress(100);
    }

    private void showProgress(int percent) {
        UpgradeActivity.getUpgradeProgress(activity).setProgress(percent);
        UpgradeActivity.getProgressText(activity).setText(percent + "%");
    }
}
