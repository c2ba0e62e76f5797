/*
 * Handles the skip button. It first tells the finish listener, if one is set, that the splash is
 * done, and then sends a close report.
 */
package com.elvevan.component.advertising.views;

import android.view.View;

import com.elvevan.component.basecomponent.api.NoMultiClickListener;

/**
 * 开屏界面 跳过按钮事件
 */
public class SplashSkipListener extends NoMultiClickListener {
    public final SplashAdView adView;

    public SplashSkipListener(SplashAdView adView) {
        this.adView = adView;
    }

    @Override
    public void onNoMultiClick(View v) {
        if (SplashAdView.access$getFinishListener(adView) != null) SplashAdView.access$getFinishListener(adView).onFinish();
        SplashAdView.access$closeReport(adView);
    }
}
