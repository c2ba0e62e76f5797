package com.elvevan.component.advertising.views;

import android.widget.Toast;

import com.elvevan.component.advertising.R;
import com.zalrovik.advsdk.out.AppStatusCallback;

/**
 * Shows a short toast when the SDK reports that a download has started. Download-complete and
 * install-complete events do nothing.
 */
public class DownloadToastCallback implements AppStatusCallback {
    public final InsertScreenAdDialog dialog;

    public DownloadToastCallback(InsertScreenAdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void startDownload(String s, String s1) {
        Toast.makeText(dialog.getContext(), R.string.start_download, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void downloadComplete(String s, String s1) {

    }

    @Override
    public void installComplete(String s, String s1) {

    }
}
