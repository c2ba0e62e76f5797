/*
 * Handles a tap on the video ad. If the view's reportOpenAppByDeepLink returns true, it reports
 * the click through the view; otherwise it shows a download confirmation dialog for the ad data.
 */
package com.elvevan.component.advertising.views;

import android.view.View;

import com.elvevan.component.advertising.utils.DownloadDialogUtils;
import com.elvevan.component.basecomponent.api.NoMultiClickListener;

public class VideoInfoClickListener extends NoMultiClickListener {
    public final VideoInfoStreamAdView videoView;

    public VideoInfoClickListener(VideoInfoStreamAdView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onNoMultiClick(View v) {
        if (videoView.reportOpenAppByDeepLink()) {
            // No click is reported here when the dialog path is taken.
            videoView.reportClick();
        } else {
            DownloadDialogUtils.showDownloadConfirmDialog(
                    videoView.getContext(),
                    videoView.data,
                    new VideoPermissionRetryCallback(this)
            );
        }
    }
}
