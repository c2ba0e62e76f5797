/*
 * Receives a download confirmation result for a VideoInfoClickListener owner. When confirmed, it
 * reports the click and then the download start through that owner's videoView; when declined, it
 * does nothing.
 */
package com.elvevan.component.advertising.views;

import com.elvevan.component.advertising.utils.DownloadDialogUtils;

public class VideoPermissionRetryCallback implements DownloadDialogUtils.DownloadConfirmCallback {
    public final VideoInfoClickListener owner;

    public VideoPermissionRetryCallback(VideoInfoClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirmResult(boolean confirmed) {
        if (confirmed) {
            //上报点击
            owner.videoView.reportClick();

            //开始下载
            owner.videoView.reportStartDownload();
        }
    }
}
