/*
 * Download status callback for the interstitial dialog: when a download starts it shows a short
 * toast using the dialog's context, and it takes no action when the download or install completes.
 */
package com.elvevan.component.advertising.views;

import android.widget.Toast;

import com.elvevan.component.advertising.R;
import com.zalrovik.advsdk.out.AppStatusCallback;

public class DownloadToastCallback implements AppStatusCallback {
    public final InsertScreenAdDialog dialog;

    public DownloadToastCallback(InsertScreenAdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void startDownload(String adId, String reportId) {
        Toast.makeText(dialog.getContext(), R.string.start_download, Toast.LENGTH_SHORT).show();
    }

    /**
     * The download-complete and install-complete events both leave the UI unchanged.
     */
    @Override
    public void downloadComplete(String adId, String reportId) {

    }

    @Override
    public void installComplete(String adId, String reportId) {

    }
}
