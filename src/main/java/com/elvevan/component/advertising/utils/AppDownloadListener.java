/*
 * Does the same relay as AdProgressListener, but for an app entry returned by the download-info
 * request. It forwards progress (what 0), errors (what 1) and states (what 2, with arg1) to
 * DownloadStateHandler, targeting the progress bar held by the owning DownInfoCallback.
 */
package com.elvevan.component.advertising.utils;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.elvevan.component.advertising.net.bean.DownInfoBean;
import com.elvevan.component.basecomponent.service.PlayerService;

public class AppDownloadListener implements PlayerService.PlayerListener {
    public final DownInfoCallback owner;
    public final DownInfoBean.AppListBean appBean;

    public AppDownloadListener(DownInfoCallback owner, DownInfoBean.AppListBean appBean) {
        this.owner = owner;
        this.appBean = appBean;
    }

    @Override
    public void onProgress(float progress) {
        // The server-side name is compared with a tag that applyButtonState set from the ad's own
        // app name. Updates therefore reach the bar only when both names match exactly, or when
        // the server name is empty.
        if (TextUtils.isEmpty(appBean.getName()) || appBean.getName().equals(owner.progressBar.getTag())) {
            Message msg = Message.obtain();
            msg.obj = owner.progressBar;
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
        if (TextUtils.isEmpty(appBean.getName()) || appBean.getName().equals(owner.progressBar.getTag())) {
            Message msg = Message.obtain();
            msg.obj = owner.progressBar;
            msg.what = 1;
            DownloadProgressUtils.getStateHandler().sendMessage(msg);
        }
    }

    @Override
    public void onStateChanged(int state) {
        if (TextUtils.isEmpty(appBean.getName()) || appBean.getName().equals(owner.progressBar.getTag())) {
            Message msg = Message.obtain();
            msg.obj = owner.progressBar;
            msg.what = 2;   //更新下载状态
            msg.arg1 = state;
            DownloadProgressUtils.getStateHandler().sendMessage(msg);
        }
    }
}
