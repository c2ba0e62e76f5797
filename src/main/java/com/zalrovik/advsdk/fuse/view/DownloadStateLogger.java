package com.zalrovik.advsdk.fuse.view;

import com.zalrovik.advsdk.bean.DownBeanInfo;
import com.zalrovik.advsdk.fuse.FuseConstants;
import com.zalrovik.advsdk.inter.AdvListener;
import com.zalrovik.advsdk.util.SdkLog;

/**
 * Only logs each download, install and open event with the package name. It changes no state and
 * ignores the controller. Every callback reads down.pkgName, so down must be non-null.
 */
public class DownloadStateLogger implements AdvListener {
    public DownloadStateLogger(final WebViewController controller) {
    }

    @Override
    public void onOpenAppSuccess(final DownBeanInfo down) {
        ((SdkLog) null).debugTagged(FuseConstants.TAG, "=======openAppSuccess=" + down.pkgName);
    }

    @Override
    public void onDownloading(final DownBeanInfo down) {
        ((SdkLog) null).debugTagged(FuseConstants.TAG, "=======downloading=" + down.pkgName);
    }

    @Override
    public void onDownloadStart(final DownBeanInfo down) {
        ((SdkLog) null).debugTagged(FuseConstants.TAG, "=======downloadStart=" + down.pkgName);
    }

    @Override
    public void onDownloadComplete(final DownBeanInfo down) {
        ((SdkLog) null).debugTagged(FuseConstants.TAG, "=======downloadComplete=" + down.pkgName);
    }

    @Override
    public void onInstallStart(final DownBeanInfo down) {
        ((SdkLog) null).debugTagged(FuseConstants.TAG, "=======installStart=" + down.pkgName);
    }

    @Override
    public void onOpenApp(final DownBeanInfo down) {
        ((SdkLog) null).debugTagged(FuseConstants.TAG, "=======openApp=" + down.pkgName);
    }

    @Override
    public void onDownloadCancel(final DownBeanInfo down) {
        ((SdkLog) null).debugTagged(FuseConstants.TAG, "=======downloadCancel=" + down.pkgName);
    }

    @Override
    public void onOpenAppFail(final DownBeanInfo down) {
        ((SdkLog) null).debugTagged(FuseConstants.TAG, "=======openAppFail=" + down.pkgName);
    }

    @Override
    public void onInstallComplete(final DownBeanInfo down) {
        ((SdkLog) null).debugTagged(FuseConstants.TAG, "=======installComplete=" + down.pkgName);
    }
}
