/*
 * Report callback for a successful app open. DownloadStatusListener.onOpenAppSuccess creates it,
 * and each URL that accepts the report is logged with the ad id under the AdvManager tag.
 */
package com.zalrovik.advsdk.manager;

import com.zalrovik.advsdk.net.AdReporter;
import com.zalrovik.advsdk.util.SdkLog;

import okhttp3.Call;

public class OpenAppSuccessReporter implements AdReporter.ReportUrlCallback {
    public final  DownloadStatusListener downloadListener;

    public OpenAppSuccessReporter(DownloadStatusListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    @Override
    public void onSuccessWithUrl(String response, String url) {
        // The ad id comes from the listener's adBean.
        SdkLog.SimpleLog.infoChunked(AdvManager.getTag(),"广告 应用打开成功 上报成功 ad_id = " + downloadListener.adBean.getAd_id()+",url == "+url);
    }

    @Override
    public void onSuccess(String response) {

    }

    @Override
    public void onFailure(Call call, Exception e) {

    }
}
