/*
 * Receives app status from the ad SDK for an InfoStreamAdView. It reacts only to the start of a
 * download, by showing a short start_download toast in the view's context; download and install
 * completion are ignored.
 */
package com.elvevan.component.advertising.views;

import android.widget.Toast;

import com.elvevan.component.advertising.R;
import com.zalrovik.advsdk.out.AppStatusCallback;

public class InfoStreamAdCallback implements AppStatusCallback {
    public final InfoStreamAdView adView;

    public InfoStreamAdCallback(InfoStreamAdView adView) {
        this.adView = adView;
    }

    @Override
    public void startDownload(String pkgName, String appName) {
        Toast.makeText(adView.getContext(), R.string.start_download, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void downloadComplete(String pkgName, String appName) {
    }

    @Override
    public void installComplete(String pkgName, String appName) {
    }
}
