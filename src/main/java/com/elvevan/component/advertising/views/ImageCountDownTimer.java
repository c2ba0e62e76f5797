/*
 * Countdown for image ads. On each tick it stores the remaining time in the view, so show() can
 * resume from it, and it updates the timer text. When the countdown ends it calls the finish
 * listener.
 */
package com.elvevan.component.advertising.views;

import android.os.CountDownTimer;

import com.elvevan.component.advertising.R;

public class ImageCountDownTimer extends CountDownTimer {
    public final SplashAdView splashAd;

    public ImageCountDownTimer(SplashAdView splashAd, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.splashAd = splashAd;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        SplashAdView.access$setImageDuration(splashAd, millisUntilFinished);
        // Seconds are rounded up by adding one to the whole seconds left: 2950 ms shows 3 and 950
        // ms shows 1, so the text never reads 0 while time remains.
        SplashAdView.access$getImageTimerText(splashAd).setText(String.format(splashAd.getContext().getString(R.string.image_timer), (millisUntilFinished / 1000) + 1));
    }

    @Override
    public void onFinish() {
        if (SplashAdView.access$getFinishListener(splashAd) != null) {
            SplashAdView.access$getFinishListener(splashAd).onFinish();
        }
    }
}
