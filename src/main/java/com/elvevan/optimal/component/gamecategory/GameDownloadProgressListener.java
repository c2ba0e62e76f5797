package com.elvevan.optimal.component.gamecategory;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.elvevan.component.basecomponent.service.PlayerService;
import com.elvevan.component.basecomponent.view.CustomProgressBar;
import com.elvevan.optimal.component.gamecategory.model.GameItem;

public final class GameDownloadProgressListener implements PlayerService.PlayerListener {

    public final CustomProgressBar progressBar;
    public final GameItem item;

    public GameDownloadProgressListener(GameItem item, CustomProgressBar progressBar) {
        // Summary and progress bar pair decide which row the callbacks may update.
        this.item = item;
        this.progressBar = progressBar;
    }

    @Override
    public void onProgress(float progress) {
        // Sends updates only while the bar's tag equals this item's summary, so a bar rebound to
        // another item is left alone. An empty summary skips the check.
        if (TextUtils.isEmpty(item.getSummary()) || item.getSummary().equals(progressBar.getTag())) {
            Message message = Message.obtain();
            message.obj = progressBar;
            message.what = 0;
            Bundle data = new Bundle();
            data.putFloat("progress", progress);
            message.setData(data);
            // Message codes are 0 progress (data "progress"), 1 error and 2 state (arg1).
            // DownloadStateHandler reads them.
            GameUtils.getMessageHandler().sendMessage(message);
        }
    }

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
