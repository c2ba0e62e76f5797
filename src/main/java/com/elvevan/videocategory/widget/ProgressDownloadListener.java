/*
 * Relays download callbacks for one fixed CustomProgressBar to the handler from
 * AppDownloadController.getHandler, using the same message layout as DownloadStateListener: what 0
 * with a "progress" float, what 1 on error, and what 2 with the state in arg1.
 */
package com.elvevan.videocategory.widget;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.elvevan.component.basecomponent.service.PlayerService;
import com.elvevan.component.basecomponent.view.CustomProgressBar;

public final class ProgressDownloadListener implements PlayerService.PlayerListener {

    /**
     * A non-empty tag makes each callback check that the bar's tag still equals it; null or empty
     * turns the check off.
     */
    public final String tag;
    public final CustomProgressBar progressBar;

    public ProgressDownloadListener(String tag, CustomProgressBar progressBar) {
        this.tag = tag;
        this.progressBar = progressBar;
    }

    @Override
    public void onPositionChanged(long position) {

    }

    @Override
    public void onProgress(float progress) {
        // If the bar has since been given another tag, the update is dropped.
        if (!TextUtils.isEmpty(tag) && !tag.equals(progressBar.getTag())) {
            return;
        }
        Message message = Message.obtain();
        // The bar itself travels in msg.obj, where DownloadStateHandler casts it back.
        message.obj = progressBar;
        message.what = 0;
        Bundle data = new Bundle();
        data.putFloat("progress", progress);
        message.setData(data);
        AppDownloadController.getHandler().sendMessage(message);
    }

    @Override
    public void onError(String error) {
        if (!TextUtils.isEmpty(tag) && !tag.equals(progressBar.getTag())) {
            return;
        }
        Message message = Message.obtain();
        message.obj = progressBar;
        message.what = 1;
        AppDownloadController.getHandler().sendMessage(message);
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
        AppDownloadController.getHandler().sendMessage(message);
    }
}
