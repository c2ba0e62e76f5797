/*
 * Answers the download prompt from the DEEPLINK2 branch of ActionClickListener. On confirm it
 * reports the click and the download start, then cancels the dialog; declining reports nothing and
 * leaves the dialog open.
 */
package com.elvevan.component.advertising.views;

import com.elvevan.component.advertising.utils.DownloadDialogUtils;

public class DialogCancelCallback implements DownloadDialogUtils.DownloadConfirmCallback {
    public final ActionClickListener owner;

    public DialogCancelCallback(ActionClickListener owner) {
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
