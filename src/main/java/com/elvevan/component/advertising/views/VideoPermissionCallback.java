/*
 * Receives the download confirmation result from the dialog that VideoAdClickListener shows. Only
 * on confirm does it report the click and then the download start through the owner's ad view.
 */
package com.elvevan.component.advertising.views;

import com.elvevan.component.advertising.utils.DownloadDialogUtils;

public class VideoPermissionCallback implements DownloadDialogUtils.DownloadConfirmCallback {
    public final VideoAdClickListener owner;

    public VideoPermissionCallback(VideoAdClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirmResult(boolean confirmed) {
        if (confirmed) {
            owner.view.reportClick();
            owner.view.reportStartDownload();
        }
    }
}
