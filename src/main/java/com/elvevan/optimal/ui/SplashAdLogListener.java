/*
 * Listens to the splash ad SDK for the welcome screen and logs each event. It moves on to the main
 * activity when the ad is skipped, fails, times out, or ends its timer without a click.
 */
package com.elvevan.optimal.ui;

import android.util.Log;

import com.zalrovik.advsdk.fuse.listener.ZQSplashAdListener;

public class SplashAdLogListener implements ZQSplashAdListener {
    public final WelcomeActivity activity;

    public SplashAdLogListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClicked() {
        // The static flag records the click, so a later timer end does not open the main activity.
        WelcomeActivity.isAdShown = true;
        Log.d("SplashActivity","开屏广告点击");
    }

    @Override
    public void onAdExposure() {
        Log.d("SplashActivity","开屏广告曝光");
    }

    @Override
    public void onAdLoaded() {
        Log.d("SplashActivity","开屏广告请求成功");
    }

    @Override
    public void onAdPresent() {
        Log.d("SplashActivity","开屏广告请求展示");
    }

    @Override
    public void onAdSkip() {
        Log.d("SplashActivity","开屏广告跳过");
        activity.openMainActivity();
    }

    @Override
    public void onAdTimeOver() {
        Log.d("SplashActivity","开屏广告计时结束");
        // After a click, the timer end is only logged.
        if (!WelcomeActivity.isAdShown) {
            activity.openMainActivity();
        }
    }

    @Override
    public void onError(int code, String message) {
        Log.d("SplashActivity",code+",开屏广告请求异常"+message);
        activity.openMainActivity();
    }

    @Override
    public void onReceiveAd() {
        Log.d("SplashActivity","开屏广告onReceiveAd");
    }

    @Override
    public void onTimeout() {
        Log.d("SplashActivity","开屏广告请求超时");
        activity.openMainActivity();
    }
}
