/*
 * Tracking callback for the open-app-failed report: onSuccessWithUrl logs the owning listener's ad
 * id with the URL that succeeded, while onSuccess and onFailure do nothing, so a failed report
 * leaves no trace here.
 */
package com.zalrovik.advsdk.manager;

import com.zalrovik.advsdk.net.AdReporter;
import com.zalrovik.advsdk.util.SdkLog;

import okhttp3.Call;

public class AppOpenFailReportCallback implements AdReporter.ReportUrlCallback{
    public final AppInstallFlowListener owner;

    public AppOpenFailReportCallback(AppInstallFlowListener owner) {
        this.owner = owner;
    }
    @Override
    public void onSuccessWithUrl(String response, String url) {
        SdkLog.SimpleLog.infoChunked(AdvManager.TAG, "广告 应用打开失败 上报成功 ad_id = " + owner.advData.getAd_id() + ",url == " + url);
    }

    @Override
    public void onSuccess(String response) {
    }
    @Override
    public void onFailure(Call call, Exception e) {
    }
}
