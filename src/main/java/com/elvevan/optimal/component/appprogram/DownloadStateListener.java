/*
 * Turns download progress, error and state callbacks into messages for AppDownloadController's
 * download handler, each carrying the controller's progress bar. It uses what 0 with a "progress"
 * float, what 1, and what 2 with the state in arg1, the codes ProgressMessageHandler reads.
 */
package com.elvevan.optimal.component.appprogram;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.elvevan.component.basecomponent.service.PlayerService;

/**
 * Title: 状态监听事件，关联button和button的tag
 */
public class DownloadStateListener implements PlayerService.PlayerListener{

    public final AppDownloadController holder;
    /**
     * A null or empty tag accepts every event; otherwise an event is dropped unless the tag equals
     * the progress bar's tag at that moment.
     */
    public final String tag;

    public DownloadStateListener(AppDownloadController holder, String tag){
        this.holder = holder;
        this.tag = tag;
    }

    @Override
    public void onPositionChanged(long position) {

    }

    @Override
    public void onProgress(float progress) {
        if (!TextUtils.isEmpty(tag) && !tag.equals(AppDownloadController.getProgressBar(holder).getTag())) {
            return;
        }
        Message message = Message.obtain();
        // The bar is looked up from the controller on each event, so messages follow whichever bar
        // the controller holds then.
        message.obj = AppDownloadController.getProgressBar(holder);
        message.what = 0;
        Bundle bundle = new Bundle();
        bundle.putFloat("progress", progress);
        message.setData(bundle);

        AppDownloadController.getDownloadHandler().sendMessage(message);
    }

    @Override
    public void onError(String error) {
        if (!TextUtils.isEmpty(tag) && !tag.equals(AppDownloadController.getProgressBar(holder).getTag())) {
            return;
        }
        Message message = Message.obtain();
        message.obj = AppDownloadController.getProgressBar(holder);
        message.what = 1;

        AppDownloadController.getDownloadHandler().sendMessage(message);
    }

    @Override
    public void onStateChanged(int state) {
        if (!TextUtils.isEmpty(tag) && !tag.equals(AppDownloadController.getProgressBar(holder).getTag())) {
            return;
        }
        Message message = Message.obtain();
        message.obj = AppDownloadController.getProgressBar(holder);
        message.what = 2;
        message.arg1 = state;
        AppDownloadController.getDownloadHandler().sendMessage(message);
    }
}
