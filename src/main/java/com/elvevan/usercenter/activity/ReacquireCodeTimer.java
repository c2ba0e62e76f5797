package com.elvevan.usercenter.activity;

import android.os.CountDownTimer;

import com.elvevan.usercenter.R;

/**
 * 扩展CountDownTimer实现重新获取验证码按钮倒计时.
 */
public class ReacquireCodeTimer extends CountDownTimer {
    public final UCAuthCodeLoginActivity activity;

    /**
     * Creates a new ReacquireCodeTimer object.
     *
     * @param millisInFuture
     *     The number of millis in the future from the call to {@link #start()} until the countdown is done and {@link
     *     #onFinish()} is called.
     * @param countDownInterval
     *     The interval along the way to receive {@link #onTick(long)} callbacks.
     */
    public ReacquireCodeTimer(UCAuthCodeLoginActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // The resend button turns back on only when the countdown ends.
        UCAuthCodeLoginActivity.getRetryGetSmsText(activity).setText(R.string.reacquire_verification_code);
        UCAuthCodeLoginActivity.getRetryGetSmsText(activity).setEnabled(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Seconds left are floored by integer division: 59999 ms shows 59. The last tick can land
        // above zero, so onFinish sets the final text.
        UCAuthCodeLoginActivity.getRetryGetSmsText(activity).setText(activity.getString(R.string.verification_code_retrievable,
                millisUntilFinished / 1000));
    }
}
