/*
 * Deferred install step for ads of ad_type 2: AppInstallFlowListener posts it with a 3000 ms
 * delay, and run installs the APK at downInfo.localPath using the owner's context.
 */
package com.zalrovik.advsdk.manager;

import com.zalrovik.advsdk.bean.DownBeanInfo;
import com.zalrovik.advsdk.util.AppUtils;
import com.zalrovik.advsdk.util.SdkLog;

public class SplashOpenRunnable implements Runnable {
    public final AppInstallFlowListener owner;
    public final DownBeanInfo downInfo;

    public SplashOpenRunnable(AppInstallFlowListener owner, DownBeanInfo downInfo) {
        this.owner = owner;
        this.downInfo = downInfo;
    }

    @Override
    public void run() {
        SdkLog.SimpleLog.infoChunked(AdvManager.TAG, "开屏广告，延迟三秒打开 1");
        AppUtils.installApk(owner.context, downInfo.localPath);
    }
}
