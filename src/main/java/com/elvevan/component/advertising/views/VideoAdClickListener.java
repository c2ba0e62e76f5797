/*
 * Handles a click on the video stream ad's app action. If the app opens by package name, the click
 * is reported at once. Otherwise a download dialog is shown, and VideoPermissionCallback reports
 * the click only when the user confirms.
 */
package com.elvevan.component.advertising.views;

import android.view.View;

import com.elvevan.component.advertising.utils.DownloadDialogUtils;
import com.elvevan.component.basecomponent.api.NoMultiClickListener;

public class VideoAdClickListener extends NoMultiClickListener {
    public final VideoInfoStreamAdView view;

    public VideoAdClickListener(VideoInfoStreamAdView view) {
        this.view = view;
    }

    @Override
    public void onNoMultiClick(View v) {

        if (view.reportOpenAppByPkgName()) {
            view.reportClick();
        } else {
            DownloadDialogUtils.showDownloadConfirmDialog(view.getContext(), view.data, new VideoPermissionCallback(this));
        }
    }
}
