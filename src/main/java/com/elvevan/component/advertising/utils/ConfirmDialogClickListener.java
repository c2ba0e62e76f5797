/*
 * Confirm-button handler for the download confirmation dialog. It reports true to the callback
 * when one was given, then cancels the dialog; with a null callback it only closes the dialog.
 */
package com.elvevan.component.advertising.utils;

import android.app.AlertDialog;
import android.view.View;

import com.elvevan.component.basecomponent.api.NoMultiClickListener;

public final class ConfirmDialogClickListener extends NoMultiClickListener {
    public final DownloadDialogUtils.DownloadConfirmCallback callback;
    public final AlertDialog dialog;

    public ConfirmDialogClickListener(DownloadDialogUtils.DownloadConfirmCallback callback, AlertDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onNoMultiClick(View view) {
        if (callback != null) {
            callback.onConfirmResult(true);
        }
        dialog.cancel();
    }
}
