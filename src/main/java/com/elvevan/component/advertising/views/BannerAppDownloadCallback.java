/*
 * Receives the result of the download confirmation dialog for APP banner ads. Only when the user
 * confirms does it report the click and then the download start for the owning listener's banner
 * view.
 */
package com.elvevan.component.advertising.views;

import com.elvevan.component.advertising.utils.DownloadDialogUtils;

public class BannerAppDownloadCallback implements DownloadDialogUtils.DownloadConfirmCallback {
    public final BannerAdClickListener owner;

    public BannerAppDownloadCallback(BannerAdClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirmResult(boolean confirmed) {
        if (confirmed) {
            BannerAdView.invokeClickReport(owner.view);
            BannerAdView.invokeStartDownloadReport(owner.view);
        }
    }
}
