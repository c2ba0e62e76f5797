/*
 * Drives what happens after an ad's APK download. On finish it reports install start and installs
 * the file, at once or after a delay. When the install stage begins it either goes back to the
 * download path or opens the installed app and reports the outcome. Each report gets its own
 * callback holding this listener, so the callback can read advData for logging.
 */
package com.zalrovik.advsdk.manager;

import android.content.Context;
import android.os.Handler;

import com.zalrovik.advsdk.bean.AdvDataBean;
import com.zalrovik.advsdk.bean.DownBeanInfo;
import com.zalrovik.advsdk.bean.MacroBean;
import com.zalrovik.advsdk.inter.DownloadStatusListener;
import com.zalrovik.advsdk.out.AppStatusCallback;
import com.zalrovik.advsdk.util.AppUtils;

public class AppInstallFlowListener implements DownloadStatusListener {
    public final AdvManager manager;
    public final AdvDataBean advData;
    public final Context context;
    public final DownBeanInfo downInfo;
    public final AppStatusCallback statusCallback;
    public final MacroBean macroBean;

    public AppInstallFlowListener(AdvManager manager, AdvDataBean advData, Context context, DownBeanInfo downInfo, AppStatusCallback statusCallback, MacroBean macroBean) {
        this.manager = manager;
        this.advData = advData;
        this.context = context;
        this.downInfo = downInfo;
        this.statusCallback = statusCallback;
        this.macroBean = macroBean;
    }

    @Override
    public void onDownloadStart(DownBeanInfo downBean) {

    }

    @Override
    public void onDownloadFinish(final DownBeanInfo downBean) {
        // Install-start tracking uses the macroBean passed to the constructor, while the open
        // reports below use advData.macroBean.
        AppUtils.reportInstallStart(advData.getAd_tracking().getStart_install_urls(), macroBean, new InstallStartReportCallback(this));
        AdvManager.callStartDownloadWithListener(manager, context, advData, downInfo, statusCallback);
        if (advData.getAd_type() == 2) { //如果是开屏广告 就延迟3秒之后安装
            // new Handler() binds to the calling thread's Looper, so for ad_type 2
            // onDownloadFinish must run on a Looper thread; SplashOpenRunnable then installs 3000
            // ms later.
            new Handler().postDelayed(new SplashOpenRunnable(this, downBean), 3000);
        } else {
            AppUtils.installApk(context, downBean.localPath);
        }
    }

    @Override
    public void onDownloadCancel(DownBeanInfo downBean) {
        AdvManager.callStartDownloadWithListener(manager, context, advData, downInfo, statusCallback);
    }

    @Override
    public void onInstallStart(final DownBeanInfo downBean) {
        int adVersionCode = advData.getApp().app_version_code;
        int versionCode = AppUtils.getVersionCode(context, advData.getApp().getApp_package());
        // Example: ad version 5 with installed version 3, or ad version 0, goes back to the
        // download path; ad version 5 with installed version 5 or 7 opens the app instead.
        if (adVersionCode <= 0 || adVersionCode > versionCode) {//广告未给出版本号,或设备上的版本号低于广告版本
            AdvManager.callStartDownloadWithListener(manager, context, advData, downInfo, statusCallback);
        } else {//设备上已安装不低于广告版本的应用,打开应用
            AppUtils.reportOpenStart(advData.getAd_tracking().getOpen_app_urls(), advData.macroBean, new AppOpenReportCallback(this));
            // Open-start is reported before the attempt, then exactly one of success or fail
            // follows from openApp's result.
            if (AppUtils.openApp(context, advData.getApp().getApp_package())) {
                AppUtils.reportOpenSuccess(advData.getAd_tracking().getOpen_app_success_urls(), advData.macroBean, new AppOpenSuccessReportCallback(this));
            } else {
                AppUtils.reportOpenFailed(advData.getAd_tracking().getOpen_app_fail_urls(), advData.macroBean, new AppOpenFailReportCallback(this));
            }
            // The downloaded file is deleted only on this open branch, whether or not opening
            // worked.
            AppUtils.deleteFile(downBean.localPath);
        }
    }
}
