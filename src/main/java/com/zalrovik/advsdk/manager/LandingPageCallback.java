/*
 * Parses a landing-page response into the final download link and click id and passes them on:
 * onSuccess fills landingUrls[0] and landingUrls[1] from the LandingBean data, then calls
 * downloadCallback.onResult with the same array.
 */
package com.zalrovik.advsdk.manager;

import com.zalrovik.advsdk.bean.LandingBean;
import com.zalrovik.advsdk.download.DownloadManager2;
import com.zalrovik.advsdk.net.AdReporter;
import com.zalrovik.advsdk.util.JsonUtils;
import com.zalrovik.advsdk.util.SdkLog;

import okhttp3.Call;

public class LandingPageCallback implements AdReporter.ReportCallback {
    public final String[] landingUrls;
    public final DownloadManager2.ResultCallback downloadCallback;
    public LandingPageCallback(AdvManager adManager , String[] landingUrls, DownloadManager2.ResultCallback downloadCallback){
        this.landingUrls = landingUrls;
        this.downloadCallback = downloadCallback ;
    }
    @Override
    public void onSuccess(String response) {
        // Any exception, such as a null getData, an array shorter than two, or one thrown inside
        // onResult, is caught and only logged.
        try {
            LandingBean landingBean = JsonUtils.fromJson(response, LandingBean.class);
            if (landingBean == null) {
                SdkLog.SimpleLog.errorTagged(AdvManager.TAG, "landingBean == null");
                return;
            }
            landingUrls[0] = landingBean.getData().getDstlink();
            landingUrls[1] = landingBean.getData().getClickid();
            downloadCallback.onResult(landingUrls);
        } catch (Exception e) {
            SdkLog.SimpleLog.errorTagged(AdvManager.TAG, "e == " + e.toString());
        }
    }

    /**
     * A failed request does nothing, so downloadCallback is never invoked and no download starts.
     */
    @Override
    public void onFailure(Call call, Exception e) {

    }
}
