/*
 * Answers the download prompt from the APP branch of ActionClickListener. Confirming reports the
 * click, then the download start, then cancels the dialog; declining reports nothing and leaves
 * the dialog open.
 */
package com.elvevan.component.advertising.views;

import com.elvevan.component.advertising.utils.DownloadDialogUtils;

public class DialogConfirmCallback implements DownloadDialogUtils.DownloadConfirmCallback {
    public final ActionClickListener owner;

    public DialogConfirmCallback(ActionClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirmResult(boolean isConfirm) {
        if (isConfirm) {
            InsertScreenAdDialog.reportClick(owner.owner);
            InsertScreenAdDialog.reportStartDownload(owner.owner);
            owner.owner.cancel();
        }
    }
}
