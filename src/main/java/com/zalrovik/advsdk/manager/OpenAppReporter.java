/*
 * Report callback for an app-open attempt, created by DownloadStatusListener.onOpenApp.
 * onSuccessWithUrl writes the ad id and the URL through errorTagged under the AdvManager tag.
 */
package com.zalrovik.advsdk.manager;

import com.zalrovik.advsdk.net.AdReporter;
import com.zalrovik.advsdk.util.SdkLog;

import okhttp3.Call;

public class OpenAppReporter implements AdReporter.ReportUrlCallback {
    public final  DownloadStatusListener downloadListener;

    public OpenAppReporter(DownloadStatusListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    @Override
    public void onSuccessWithUrl(String response, String url) {
        // The ad id is read through the listener at callback time.
        SdkLog.SimpleLog.errorTagged(AdvManager.getTag(),"广告 应用开始打开 上报失败 ad_id = " + downloadListener.adBean.getAd_id()+",url == "+url);
    }

    @Override
    public void onSuccess(String response) {

    }

    @Override
    public void onFailure(Call call, Exception e) {

    }
}
