/*
 * Relays download events for one ad's app to DownloadStateHandler as Messages that carry the
 * target CustomProgressBar, so the bar is only changed on the handler's thread. Each callback
 * first checks the ad's app name against the bar's tag. The codes are 0 for progress, with the
 * value in the "progress" float extra, 1 for errors, and 2 for state changes, with the state in
 * arg1.
 */
package com.elvevan.component.advertising.utils;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.elvevan.component.basecomponent.bean.AdBean.DataBean;
import com.elvevan.component.basecomponent.service.PlayerService;
import com.elvevan.component.basecomponent.view.CustomProgressBar;

public final class AdProgressListener implements PlayerService.PlayerListener {
    public final DataBean bean;
    public final CustomProgressBar progressBar;

    public AdProgressListener(DataBean bean, CustomProgressBar progressBar) {
        this.bean = bean;
        this.progressBar = progressBar;
    }

    @Override
    public void onProgress(float progress) {
        // An empty app name lets every event through. Otherwise the event is dropped once the
        // bar's tag no longer equals this ad's name, for example after applyButtonState has bound
        // the same bar to another ad.
        if (TextUtils.isEmpty(bean.getApp().getApp_name()) || bean.getApp().getApp_name().equals(progressBar.getTag())) {
            Message msg = Message.obtain();
            msg.obj = progressBar;
            msg.what = 0;   //下载进度
            Bundle bundle = new Bundle();
            bundle.putFloat("progress", progress);
            msg.setData(bundle);
            DownloadProgressUtils.getStateHandler().sendMessage(msg);
        }
    }

    @Override
    public void onPositionChanged(long position) {

    }

    @Override
    public void onError(String errorText) {
        if (TextUtils.isEmpty(bean.getApp().getApp_name()) || bean.getApp().getApp_name().equals(progressBar.getTag())) {
            Message msg = Message.obtain();
            msg.obj = progressBar;
            msg.what = 1;
            DownloadProgressUtils.getStateHandler().sendMessage(msg);
        }
    }

    @Override
    public void onStateChanged(int state) {
        if (TextUtils.isEmpty(bean.getApp().getApp_name()) || bean.getApp().getApp_name().equals(progressBar.getTag())) {
            Message msg = Message.obtain();
            msg.obj = progressBar;
            msg.what = 2;   //更新下载状态
            msg.arg1 = state;
            DownloadProgressUtils.getStateHandler().sendMessage(msg);
        }
    }
}
