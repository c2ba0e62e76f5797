/*
 * Reacts to download, install and app-open events for one ad. Each event sends the matching
 * tracking URLs from ad_tracking through an AppUtils report call, passing the ad's macroBean and a
 * reporter that logs success. Start, finish and cancel also set download_status on the shared
 * AdvDataBean and save every ad held by the AdvManager. Start, finish and install-done also notify
 * the optional AppStatusCallback.
 */
package com.zalrovik.advsdk.manager;

import android.content.Context;

import com.zalrovik.advsdk.bean.AdvDataBean;
import com.zalrovik.advsdk.bean.DownBeanInfo;
import com.zalrovik.advsdk.inter.AdvListener;
import com.zalrovik.advsdk.out.AppStatusCallback;
import com.zalrovik.advsdk.util.AdvDataStore;
import com.zalrovik.advsdk.util.AppUtils;

import java.util.ArrayList;

public class DownloadStatusListener implements AdvListener {

    public final AdvManager adManager;
    public final AdvDataBean adBean;
    public final AppStatusCallback callback;
    public final Context context;

    public DownloadStatusListener(AdvManager adManager, final AdvDataBean adBean, AppStatusCallback callback, Context context) {
        this.adManager = adManager;
        this.adBean = adBean;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onOpenAppSuccess(DownBeanInfo downBeanInfo) {
        // Each reporter receives this listener so it can read adBean.getAd_id() for its log line.
        AppUtils.reportOpenSuccess(adBean.getAd_tracking().getOpen_app_success_urls(), adBean.macroBean, new OpenAppSuccessReporter(this));
    }

    @Override
    public void onDownloadStart(DownBeanInfo downBeanInfo) {

        // The callback is optional. When it is null, the status change and the reports still
        // happen.
        if(callback!=null)
            callback.startDownload(adBean.getAd_id(),adBean.getReport_id());

        // Status 1 is set here, 3 on finish and 2 on cancel. A pause leaves the status unchanged.
        adBean.download_status=1;
        // The ArrayList constructor copies the map's values, so the saved list is a snapshot of
        // all ads in adManager, not only this one. The save comes after the assignment above, so
        // the new status is stored if adBean is among those values.
        ArrayList<AdvDataBean> adlist = new ArrayList<>(AdvManager.getAds(adManager).values());
        AdvDataStore.saveAdvList(context, adlist);

        AppUtils.reportDownloadStart(adBean.getAd_tracking().getDown_start_urls(), adBean.macroBean, new DownloadStartReporter(this));

    }

    @Override
    public void onDownloadFinish(DownBeanInfo downBeanInfo) {

        // Unlike start, the report is sent here before the callback and the status update.
        AppUtils.reportDownloadFinish(adBean.getAd_tracking().getDown_done_urls(), adBean.macroBean, new DownloadDoneReporter(this));

        if(callback!=null)
            callback.downloadComplete(adBean.getAd_id(),adBean.getReport_id());

        adBean.download_status=3;
        ArrayList<AdvDataBean> adlist = new ArrayList<>(AdvManager.getAds(adManager).values());
        AdvDataStore.saveAdvList(context, adlist);

    }

    @Override
    public void onInstallStart(DownBeanInfo downBeanInfo) {
        AppUtils.reportInstallStart(adBean.getAd_tracking().getStart_install_urls(), adBean.macroBean, new InstallStartReporter(this));
    }

    @Override
    public void onOpenApp(DownBeanInfo downBeanInfo) {
        AppUtils.reportOpenStart(adBean.getAd_tracking().getOpen_app_urls(), adBean.macroBean, new OpenAppReporter(this));
    }

    @Override
    public void onDownloadCancel(DownBeanInfo downBeanInfo) {
        // Cancel only reports and persists. The AppStatusCallback is not told.
        AppUtils.reportDownloadCancel(adBean.getAd_tracking().getDown_cancel_urls(), adBean.macroBean, new DownloadCancelReporter(this));

        adBean.download_status=2;
        ArrayList<AdvDataBean> adlist = new ArrayList<>(AdvManager.getAds(adManager).values());
        AdvDataStore.saveAdvList(context, adlist);

    }

    /**
     * A pause sends no report, calls no callback and changes no status.
     */
    @Override
    public void onDownloadPause(DownBeanInfo downBeanInfo) {

    }

    @Override
    public void onOpenAppFail(DownBeanInfo downBeanInfo) {
        AppUtils.reportOpenFailed(adBean.getAd_tracking().getOpen_app_fail_urls(), adBean.macroBean, new OpenAppFailReporter(this));
    }

    @Override
    public void onInstallDone(DownBeanInfo downBeanInfo) {

        // The callback is told first, then the install is reported, and only then is the
        // downloaded file removed.
        if(callback!=null)
            callback.installComplete(adBean.getAd_id(),adBean.getReport_id());

        AppUtils.reportInstallFinish(adBean.getAd_tracking().getInstall_done_urls(), adBean.macroBean, new InstallDoneReporter(this));

        // 删除下载的文件
        AppUtils.deleteFile(downBeanInfo.localPath);
    }

}
