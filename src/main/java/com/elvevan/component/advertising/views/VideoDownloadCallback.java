/*
 * Receives app download status from the ad SDK for the video ad and shows a short toast when a
 * download starts. Completion and install events are ignored.
 */
package com.elvevan.component.advertising.views;

import android.widget.Toast;

import com.elvevan.component.advertising.R;
import com.zalrovik.advsdk.out.AppStatusCallback;

public class VideoDownloadCallback implements AppStatusCallback {
    public final VideoInfoStreamAdView videoView;

    public VideoDownloadCallback(VideoInfoStreamAdView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void startDownload(String appName, String pkgName) {
        Toast.makeText(videoView.getContext(), R.string.start_download, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void downloadComplete(String appName, String pkgName) {

    }

    @Override
    public void installComplete(String appName, String pkgName) {

    }
}
