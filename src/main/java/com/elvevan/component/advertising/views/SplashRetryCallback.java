/*
 * On confirm, reports a click and then starts the download for the splash ad view. Whether or not
 * the user confirmed, it then calls the view's finish listener.
 */
package com.elvevan.component.advertising.views;

import com.elvevan.component.advertising.utils.DownloadDialogUtils;

public class SplashRetryCallback implements DownloadDialogUtils.DownloadConfirmCallback {
    public final SplashAdClickListener holder;

    public SplashRetryCallback(SplashAdClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onConfirmResult(boolean isConfirm) {
        if (isConfirm) {
            SplashAdView.access$clickReport(holder.adView);
            SplashAdView.access$startDownloadReport(holder.adView);
        }
        SplashAdView.access$getFinishListener(holder.adView).onFinish();
    }
}
