/*
 * Report callback for the video-error event. Its only action is logging the ad id and URL under
 * AdvManager's tag in onSuccessWithUrl; onFailure and onSuccess do nothing.
 */
package com.zalrovik.advsdk.manager;

import com.zalrovik.advsdk.bean.AdvDataBean;
import com.zalrovik.advsdk.net.AdReporter;
import com.zalrovik.advsdk.util.SdkLog;

import okhttp3.Call;

/**
 * 上报视频播放错误回调
 */
public class VideoErrorCallback implements AdReporter.ReportUrlCallback {

    public final AdvDataBean advData;

    /**
     * The AdvManager argument is neither stored nor used.
     */
    public VideoErrorCallback(AdvManager AdvManager, AdvDataBean mAdvData) {
        this.advData = mAdvData;
    }

    @Override
    public void onSuccessWithUrl(String result, String url) {
        SdkLog.SimpleLog.infoChunked(AdvManager.getTag(), "广告 视频错误 上报成功 ad_id = " + advData.getAd_id() + ",url == " + url);
    }

    @Override
    public void onFailure(Call call, Exception e) {

    }

    @Override
    public void onSuccess(String result) {

    }
}
