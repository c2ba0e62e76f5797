/*
 * Report callback for the start of an ad app install. DownloadStatusListener.onInstallStart
 * creates it, and onSuccessWithUrl logs the ad id with the reported URL under the AdvManager tag.
 */
package com.zalrovik.advsdk.manager;

import com.zalrovik.advsdk.net.AdReporter;
import com.zalrovik.advsdk.util.SdkLog;

import okhttp3.Call;

public class InstallStartReporter implements AdReporter.ReportUrlCallback {
    public final  DownloadStatusListener downloadListener;

    public InstallStartReporter(DownloadStatusListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    @Override
    public void onSuccessWithUrl(String response, String url) {
        // One chunked line is written per successful URL.
        SdkLog.SimpleLog.infoChunked(AdvManager.getTag(),"广告 应用开始安装 上报成功 ad_id = " + downloadListener.adBean.getAd_id()+",url == "+url);
    }

    @Override
    public void onSuccess(String response) {

    }

    @Override
    public void onFailure(Call call, Exception e) {

    }
}
