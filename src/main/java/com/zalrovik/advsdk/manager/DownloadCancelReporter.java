/*
 * Report callback for a cancelled ad download. It reaches the ad through the
 * DownloadStatusListener that created it and logs the ad id with the successful URL under the
 * AdvManager tag.
 */
package com.zalrovik.advsdk.manager;

import com.zalrovik.advsdk.net.AdReporter;
import com.zalrovik.advsdk.util.SdkLog;

import okhttp3.Call;

public class DownloadCancelReporter implements AdReporter.ReportUrlCallback {
    public final  DownloadStatusListener downloadListener;

    public DownloadCancelReporter(DownloadStatusListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    @Override
    public void onSuccessWithUrl(String response, String url) {
        // The ad id comes from the listener's adBean, which is the ad whose cancellation was
        // reported.
        SdkLog.SimpleLog.infoChunked(AdvManager.getTag(),"广告 应用下载取消 上报成功 ad_id = " + downloadListener.adBean.getAd_id()+",url == "+url);
    }

    @Override
    public void onSuccess(String response) {

    }

    @Override
    public void onFailure(Call call, Exception e) {

    }
}
