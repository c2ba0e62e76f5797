/*
 * Posts a CountdownRunnable to the ad view's handler on each timer tick, so the label update runs
 * on that handler's thread.
 */
package com.elvevan.component.advertising.views;

import java.util.TimerTask;

/**
 * 开屏广告倒计时任务
 */
public class CountdownTask extends TimerTask {
    public final SplashAdView adView;

    public CountdownTask(SplashAdView adView) {
        this.adView = adView;
    }

    @Override
    public void run() {
        SplashAdView.access$getHandler(adView).post(new CountdownRunnable(this));
    }
}
