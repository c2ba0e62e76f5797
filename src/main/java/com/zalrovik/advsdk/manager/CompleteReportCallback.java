/*
 * Tracking callback for the 100% playback progress report: the constructor keeps only the
 * AdvDataBean, and onSuccessWithUrl logs its ad id with the reported URL; onSuccess and onFailure
 * do nothing, so failed reports are not logged.
 */
package com.zalrovik.advsdk.manager;

import com.zalrovik.advsdk.bean.AdvDataBean;
import com.zalrovik.advsdk.net.AdReporter;
import com.zalrovik.advsdk.util.SdkLog;

import okhttp3.Call;

public class CompleteReportCallback implements AdReporter.ReportUrlCallback {
    public final AdvDataBean advData ;
    public CompleteReportCallback(AdvManager adManager ,  AdvDataBean macroBean){
        this.advData = macroBean;
    }
    @Override
    public void onSuccessWithUrl(String response, String url) {
        SdkLog.SimpleLog.infoChunked(AdvManager.TAG, "广告 播放进度 100% 上报成功 ad_id = " + advData.getAd_id()+ ",url == " + url);
    }

    @Override
    public void onSuccess(String response) {

    }

    @Override
    public void onFailure(Call call, Exception e) {

    }
}
