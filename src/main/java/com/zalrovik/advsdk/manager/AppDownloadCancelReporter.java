/*
 * Report callback for an app download cancellation. It keeps the app id, key and package name so
 * that onSuccessWithUrl can log them with the URL that was hit, under the AppAdManager tag.
 */
package com.zalrovik.advsdk.manager;

import com.zalrovik.advsdk.net.AdReporter;
import com.zalrovik.advsdk.util.SdkLog;

import okhttp3.Call;

public class AppDownloadCancelReporter implements AdReporter.ReportUrlCallback {
    public final  String appId;
    public final  String key;
    public final  String pkgName;

    public AppDownloadCancelReporter(AppAdManager appAdManager, String appId,String key,String pkgName) {
        this.appId = appId;
        this.key = key;
        this.pkgName = pkgName;
    }

    @Override
    public void onSuccessWithUrl(String response, String url) {
        // The log is written through infoChunked, so a long URL still appears in full.
        SdkLog.SimpleLog.infoChunked(AppAdManager.getTag(),"应用下载取消 上报成功 app_id = " + appId+" , key = "+key+",pkgName = "+pkgName+",url == "+url);
    }

    @Override
    public void onSuccess(String response) {

    }

    @Override
    public void onFailure(Call call, Exception e) {

    }
}
