/*
 * Listens to app status events from the advertising SDK for a banner view and shows a short
 * start-download toast when a download begins. It receives download and install completion events
 * but takes no action on them.
 */
package com.elvevan.component.advertising.views;

import android.widget.Toast;

import com.elvevan.component.advertising.R;
import com.zalrovik.advsdk.out.AppStatusCallback;

public class BannerDownloadToastCallback implements AppStatusCallback {
    public final BannerAdView view;


    public BannerDownloadToastCallback(BannerAdView view) {
        this.view = view;
    }

    @Override
    public void startDownload(String source, String pkg) {
        Toast.makeText(view.getContext(), R.string.start_download, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void downloadComplete(String app, String pkg) {

    }

    @Override
    public void installComplete(String app, String pkg) {

    }
}
