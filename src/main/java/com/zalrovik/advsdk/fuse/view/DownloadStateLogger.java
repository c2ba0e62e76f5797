package com.zalrovik.advsdk.fuse.view;

import com.zalrovik.advsdk.bean.DownBeanInfo;
import com.zalrovik.advsdk.fuse.FuseConstants;
import com.zalrovik.advsdk.inter.AdvListener;
import com.zalrovik.advsdk.util.SdkLog;

/**
 * Logs each download, install and open event with the package name, and tells the Callback, when
 * one is given, of the finished download and of the installed app. Every callback reads
 * down.pkgName, so down must be non-null.
 */
public class DownloadStateLogger implements AdvListener {
    /** What the H5 container does when its download ends and when the app is installed. */
    public interface Callback {
        void onFinish(String pkgName);

        void onInstallFinish(String pkgName);
    }

    public Callback callback;

    public DownloadStateLogger(final WebViewController controller) {
    }

    public DownloadStateLogger(final Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onOpenAppSuccess(final DownBeanInfo down) {
        SdkLog.SimpleLog.debugTagged(FuseConstants.TAG, "=======openAppSuccess=" + down.pkgName);
    }

    @Override
    public void onDownloadPause(final DownBeanInfo down) {
        SdkLog.SimpleLog.debugTagged(FuseConstants.TAG, "=======downloading=" + down.pkgName);
    }

    @Override
    public void onDownloadStart(final DownBeanInfo down) {
        SdkLog.SimpleLog.debugTagged(FuseConstants.TAG, "=======downloadStart=" + down.pkgName);
    }

    @Override
    public void onDownloadFinish(final DownBeanInfo down) {
        SdkLog.SimpleLog.debugTagged(FuseConstants.TAG, "=======downloadComplete=" + down.pkgName);
        if (callback != null) {
            callback.onFinish(down.pkgName);
        }
    }

    @Override
    public void onInstallStart(final DownBeanInfo down) {
        SdkLog.SimpleLog.debugTagged(FuseConstants.TAG, "=======installStart=" + down.pkgName);
    }

    @Override
    public void onOpenApp(final DownBeanInfo down) {
        SdkLog.SimpleLog.debugTagged(FuseConstants.TAG, "=======openApp=" + down.pkgName);
    }

    @Override
    public void onDownloadCancel(final DownBeanInfo down) {
        SdkLog.SimpleLog.debugTagged(FuseConstants.TAG, "=======downloadCancel=" + down.pkgName);
    }

    @Override
    public void onOpenAppFail(final DownBeanInfo down) {
        SdkLog.SimpleLog.debugTagged(FuseConstants.TAG, "=======openAppFail=" + down.pkgName);
    }

    @Override
    public void onInstallDone(final DownBeanInfo down) {
        SdkLog.SimpleLog.debugTagged(FuseConstants.TAG, "=======installComplete=" + down.pkgName);
        if (callback != null) {
            callback.onInstallFinish(down.pkgName);
        }
    }
}
