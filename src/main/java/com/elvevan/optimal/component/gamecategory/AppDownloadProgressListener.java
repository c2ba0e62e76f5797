/*
 * Turns the player service's download callbacks into Handler messages that update one
 * CustomProgressBar for one GameItem. A callback posts only when the item's summary is empty or
 * equals the bar's tag, so a bar tagged for another item receives nothing. The what codes 0, 1 and
 * 2, the "progress" key and arg1 are the ones DownloadStateHandler reads. Sending through
 * GameUtils.getMessageHandler() moves the bar changes onto that handler's thread instead of the
 * caller's.
 */
package com.elvevan.optimal.component.gamecategory;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.elvevan.component.basecomponent.service.PlayerService;
import com.elvevan.component.basecomponent.view.CustomProgressBar;
import com.elvevan.optimal.component.gamecategory.model.GameItem;

public final class AppDownloadProgressListener implements PlayerService.PlayerListener {

    public final CustomProgressBar progressBar;
    public final GameItem item;

    public AppDownloadProgressListener(GameItem item, CustomProgressBar progressBar) {
        this.item = item;
        this.progressBar = progressBar;
    }

    @Override
    public void onProgress(float progress) {
        if (TextUtils.isEmpty(item.getSummary()) || item.getSummary().equals(progressBar.getTag())) {
            // Message.obtain() takes a message from Android's shared pool rather than allocating
            // one for every progress tick.
            Message message = Message.obtain();
            message.obj = progressBar;
            message.what = 0;
            Bundle data = new Bundle();
            data.putFloat("progress", progress);
            message.setData(data);
            GameUtils.getMessageHandler().sendMessage(message);
        }
    }

    /**
     * Position changes are ignored and send no message.
     */
    @Override
    public void onPositionChanged(long currentposition) {
    }

    @Override
    public void onError(String error) {
        if (TextUtils.isEmpty(item.getSummary()) || item.getSummary().equals(progressBar.getTag())) {
            Message message = Message.obtain();
            message.obj = progressBar;
            message.what = 1;
            GameUtils.getMessageHandler().sendMessage(message);
        }
    }

    @Override
    public void onStateChanged(int state) {
        if (TextUtils.isEmpty(item.getSummary()) || item.getSummary().equals(progressBar.getTag())) {
            Message message = Message.obtain();
            message.obj = progressBar;
            message.what = 2;
            message.arg1 = state;
            GameUtils.getMessageHandler().sendMessage(message);
        }
    }
}
