/*
 * Dialog callback for SecondaryConfirmClickListener, the same in effect as AdConfirmCallback: a
 * true result sends the click report and then the start-download report through the owner's ad
 * view, and false sends nothing.
 */
package com.elvevan.component.advertising.views;

import com.elvevan.component.advertising.utils.DownloadDialogUtils;

public class SecondaryConfirmCallback implements DownloadDialogUtils.DownloadConfirmCallback {

    public final SecondaryConfirmClickListener owner;

    public SecondaryConfirmCallback(SecondaryConfirmClickListener secondaryConfirmClickListener) {
        this.owner = secondaryConfirmClickListener;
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
