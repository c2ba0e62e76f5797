/*
 * Like DownloadStateListener, turns download progress, error and state callbacks into what 0, 1
 * and 2 messages for AppDownloadController's download handler, but always targets the one progress
 * bar given at construction.
 */
package com.elvevan.optimal.component.appprogram;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.elvevan.component.basecomponent.service.PlayerService;
import com.elvevan.component.basecomponent.view.CustomProgressBar;

/**
 * Title: 事件回调
 */
public final class ProgressStateListener implements PlayerService.PlayerListener {

    public final String tag;
    /**
     * A null or empty tag accepts all events; otherwise an event passes only while the bar's
     * current tag equals this tag, so a bar whose tag has changed stops receiving them.
     */
    public final CustomProgressBar progressBar;

    public ProgressStateListener(String tag, CustomProgressBar progressBar) {
        this.tag = tag;
        this.progressBar = progressBar;
    }

    @Override
    public void onPositionChanged(long position) {

    }

    @Override
    public void onProgress(float progress) {
        if (!TextUtils.isEmpty(tag) && !tag.equals(progressBar.getTag())) {
            return;
        }
        Message message = Message.obtain();
        message.obj = progressBar;
        message.what = 0;
        Bundle bundle = new Bundle();
        bundle.putFloat("progress", progress);
        message.setData(bundle);

        AppDownloadController.getDownloadHandler().sendMessage(message);
    }

    @Override
    public void onError(String error) {
        if (!TextUtils.isEmpty(tag) && !tag.equals(progressBar.getTag())) {
            return;
        }
        Message message = Message.obtain();
        message.obj = progressBar;
        // The error text is not passed on; ProgressMessageHandler shows the install label for what
        // 1.
        message.what = 1;

        AppDownloadController.getDownloadHandler().sendMessage(message);
    }

    @Override
    public void onStateChanged(int state) {
        if (!TextUtils.isEmpty(tag) && !tag.equals(progressBar.getTag())) {
            return;
        }
        Message message = Message.obtain();
        message.obj = progressBar;
        message.what = 2;
        message.arg1 = state;
        AppDownloadController.getDownloadHandler().sendMessage(message);
    }
}
