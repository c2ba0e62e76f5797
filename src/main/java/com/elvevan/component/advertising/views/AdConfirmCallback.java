/*
 * Receives the result of the download dialog that PrimaryConfirmClickListener opens; only a true
 * result sends reports, the click report first and then the start-download report, both through
 * the owner's ad view.
 */
package com.elvevan.component.advertising.views;

import com.elvevan.component.advertising.utils.DownloadDialogUtils;

public class AdConfirmCallback implements DownloadDialogUtils.DownloadConfirmCallback {

    public final PrimaryConfirmClickListener owner;

    public AdConfirmCallback(PrimaryConfirmClickListener primaryConfirmClickListener) {
        this.owner = primaryConfirmClickListener;
    }

    @Override
    public void onConfirmResult(boolean result) {
        if (result) {
            //展示、点击上报
            owner.adView.clickReport();
            //开始下载上报
            owner.adView.startDownloadReport();
        }
    }
}
