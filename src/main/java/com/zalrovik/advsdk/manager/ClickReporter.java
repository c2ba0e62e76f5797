/*
 * Report callback for an ad click. It keeps the AdvDataBean so that onSuccessWithUrl can log the
 * ad id and the URL that accepted the report, under the AdvManager tag.
 */
package com.zalrovik.advsdk.manager;

import com.zalrovik.advsdk.bean.AdvDataBean;
import com.zalrovik.advsdk.net.AdReporter;
import com.zalrovik.advsdk.util.SdkLog;

import okhttp3.Call;

public class ClickReporter implements AdReporter.ReportUrlCallback {
    public final  AdvDataBean adBean;

    public ClickReporter(AdvManager advManager, final AdvDataBean adBean) {
        this.adBean = adBean;
    }

    @Override
    public void onSuccessWithUrl(String response, String url) {
        // getAd_id() is read at callback time, so it shows the bean's current value.
        SdkLog.SimpleLog.infoChunked(AdvManager.getTag(),"广告 点击 上报成功 ad_id = " + adBean.getAd_id()+",url == "+url);
    }

    @Override
    public void onSuccess(String response) {

    }

    @Override
    public void onFailure(Call call, Exception e) {

    }

}
