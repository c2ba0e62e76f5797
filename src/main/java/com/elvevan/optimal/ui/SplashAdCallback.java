/*
 * Installs a splash ad from the ad module on the welcome screen: it stores the ad, adds it full
 * size to the ad container, prepares it, sets its jump and finish listeners, and then routes the
 * launch.
 */
package com.elvevan.optimal.ui;

import android.view.View;
import android.view.ViewGroup;

import com.elvevan.component.basecomponent.service.AdModuleService;

public class SplashAdCallback implements AdModuleService.SplashAdCallback {
    public final WelcomeActivity activity;

    public SplashAdCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSplashAdReady(AdModuleService.SplashAd splashAd) {
        // A callback that arrives after the activity is destroyed would touch views that no longer
        // exist, so it returns first.
        if (activity.isDestroyed()) {
            return;
        }
        activity.splashAd = splashAd;
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -1);
        // Index 0 puts the ad first among the container's children, and -1 is MATCH_PARENT for
        // width and height.
        activity.adContainer.addView((View) activity.splashAd, 0, params);
        //加载广告内容
        activity.splashAd.prepare();

        //点击跳转
        activity.splashAd.setOnSplashAdJumpListener(()-> {
            activity.finish();
        });

        //监听广告结束
        activity.splashAd.setOnSplashAdFinishListener(() -> activity.openMainActivity());

        //代替引导图或开屏图展示广告
        activity.routeLaunch();
    }

    @Override
    public void onSplashAdError(String tips) {

    }
}
