/*
 * Shows a short start-download toast, using the context of the splash ad view it was built with,
 * when the SDK reports that an app download began; the completion and installation callbacks do
 * nothing.
 */
package com.elvevan.component.advertising.views;

import android.widget.Toast;

import com.elvevan.component.advertising.R;
import com.zalrovik.advsdk.out.AppStatusCallback;

/**
 * 开屏广告下载回调
 */
public class SplashDownloadCallback implements AppStatusCallback {

    public final SplashAdView splashAdView;

    public SplashDownloadCallback(SplashAdView splashAdView) {
        this.splashAdView = splashAdView;
    }

    @Override
    public void startDownload(String appName, String labelName) {
        // 提示开始下载
        Toast.makeText(splashAdView.getContext(), R.string.start_download, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void downloadComplete(String appName, String labelName) {
    }

    @Override
    public void installComplete(String appName, String labelName) {
    }

}
