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

        // If the installed app opens, only the click is reported. Otherwise reporting waits for
        // the user's answer in the download dialog.
        if (VideoInfoStreamAdView.callOpenAppByPkgName(view)) {
            VideoInfoStreamAdView.callClickReport(view);
        } else {
            DownloadDialogUtils.showDownloadConfirmDialog(view.getContext(), VideoInfoStreamAdView.getData(view), new VideoPermissionCallback(this));
        }
    }
}
