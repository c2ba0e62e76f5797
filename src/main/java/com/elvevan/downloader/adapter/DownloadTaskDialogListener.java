/*
 * Forwards a dialog checkbox toggle to the adapter's button-click callback by passing the checked
 * flag to its setShowPrompt; the stored adapter reference is not read here.
 */
package com.elvevan.downloader.adapter;

import com.elvevan.component.basecomponent.dialog.CheckedListener;

public class DownloadTaskDialogListener implements CheckedListener {
    public final DownloadTaskAdapter adapter;
    public final DownloadTaskAdapter.ButtonClickListener callback;

    public DownloadTaskDialogListener(DownloadTaskAdapter adapter, DownloadTaskAdapter.ButtonClickListener callback) {
        this.adapter = adapter;
        this.callback = callback;
    }

    @Override
    public void onChecked(boolean isChecked) {
        callback.setShowPrompt(isChecked);
    }
}
