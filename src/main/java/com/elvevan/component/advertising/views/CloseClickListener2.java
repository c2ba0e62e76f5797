/*
 * Click handler that the image countdown text uses to end the splash ad. It calls the finish
 * listener if one is set, then sends a close report.
 */
package com.elvevan.component.advertising.views;

import android.view.View;

import com.elvevan.component.basecomponent.api.NoMultiClickListener;

public class CloseClickListener2 extends NoMultiClickListener {
    public final SplashAdView splashAd;

    public CloseClickListener2(SplashAdView splashAd) {
        this.splashAd = splashAd;
    }

    @Override
    public void onNoMultiClick(View v) {
        if (SplashAdView.access$getFinishListener(splashAd) != null) {
            SplashAdView.access$getFinishListener(splashAd).onFinish();
        }
        SplashAdView.access$closeReport(splashAd);
    }
}
