/*
 * Report callback for a completed app install. It holds the AppDataBean, and onSuccessWithUrl logs
 * its package_name together with the URL that was reported to, under the AppAdManager tag.
 */
package com.zalrovik.advsdk.manager;

import com.zalrovik.advsdk.bean.AppDataBean;
import com.zalrovik.advsdk.net.AdReporter;
import com.zalrovik.advsdk.util.SdkLog;

import okhttp3.Call;

public class AppInstallDoneReporter implements AdReporter.ReportUrlCallback {
    public final  AppDataBean appBean;

    public AppInstallDoneReporter(AppAdManager appAdManager, final AppDataBean appBean) {
        this.appBean = appBean;
    }

    @Override
    public void onSuccessWithUrl(String response, String url) {
        // appBean must be non-null by this point, or building the message throws.
        SdkLog.SimpleLog.infoChunked(AppAdManager.getTag(),"应用安装完成 上报成功 package_name = " + appBean.package_name+",url == "+url);
    }

    @Override
    public void onSuccess(String response) {

    }

    @Override
    public void onFailure(Call call, Exception e) {

    }
}
