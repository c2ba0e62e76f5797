/*
 * Relays download callbacks to the handler from AppDownloadController.getHandler, as messages
 * aimed at the controller's progress bar. Progress goes as what 0 with a "progress" float in the
 * bundle, errors as what 1, and state changes as what 2 with the state in arg1.
 */
package com.elvevan.videocategory.widget;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.elvevan.component.basecomponent.service.PlayerService;

public class DownloadStateListener implements PlayerService.PlayerListener {
    public final AppDownloadController downloadView;
    /**
     * When non-empty, a callback is dropped unless the bar's current tag equals this value; null
     * or empty means every callback is relayed.
     */
    public final String tag;

    public DownloadStateListener(AppDownloadController downloadView, String tag) {
        this.downloadView = downloadView;
        this.tag = tag;
    }

    @Override
    public void onPositionChanged(long position) {}

    @Override
    public void onProgress(float progress) {
        // The bar is looked up from the controller on each call, so the check uses whatever tag it
        // holds at that moment.
        if (!TextUtils.isEmpty(tag) && !tag.equals(AppDownloadController.getProgressBar(downloadView).getTag())) {
            return;
        }
        Message message = Message.obtain();
        message.obj = AppDownloadController.getProgressBar(downloadView);
        message.what = 0;
        Bundle data = new Bundle();
        data.putFloat("progress", progress);
        message.setData(data);
        AppDownloadController.getHandler().sendMessage(message);
    }

    @Override
    public void onError(String error) {
        if (!TextUtils.isEmpty(tag) && !tag.equals(AppDownloadController.getProgressBar(downloadView).getTag())) {
            return;
        }
        Message message = Message.obtain();
        message.obj = AppDownloadController.getProgressBar(downloadView);
        // In DownloadStateHandler, what 1 shows the install label with state 104.
        message.what = 1;
        AppDownloadController.getHandler().sendMessage(message);
    }

    @Override
    public void onStateChanged(int state) {
        if (!TextUtils.isEmpty(tag) && !tag.equals(AppDownloadController.getProgressBar(downloadView).getTag())) {
            return;
        }
        Message message = Message.obtain();
        message.obj = AppDownloadController.getProgressBar(downloadView);
        message.what = 2;
        message.arg1 = state;
        AppDownloadController.getHandler().sendMessage(message);
    }
}
