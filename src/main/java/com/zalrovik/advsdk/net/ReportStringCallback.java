/*
 * Forwards the outcome of the POST from AdReporter.sendReport to a ReportCallback and logs each
 * result; it never re-sends, and when the callback is null it only logs.
 */
package com.zalrovik.advsdk.net;

import com.zalrovik.advsdk.net.AdReporter.ReportCallback;
import com.zalrovik.advsdk.okhttp.callback.HttpStringCallback;
import com.zalrovik.advsdk.util.SdkLog;

import okhttp3.Call;

/*
 * class overview
 * 上报string回调
 * 在上报失败的时候
 * 发出error
 */
public final class ReportStringCallback extends HttpStringCallback {
    public final String url;
    public final ReportCallback callback;

    public ReportStringCallback(String url, ReportCallback callback) {
        super();
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, Exception e) {
        ((SdkLog.TraceLog) null).info(AdReporter.getTag(),"e === " + e.toString() +
                ",url = " + url);
        if (callback != null) {
            // The Call from the HTTP layer is passed through unchanged, unlike
            // ReportHttpCallback's non-200 path, which passes null.
            callback.onFailure(call, e);
        }
    }

    @Override
    public void onSuccess(String response) {
        //跟踪日志
        ((SdkLog.TraceLog) null).info(AdReporter.getTag(),"response == " + response +
               ",url = " + url);
        if (callback != null) {
            callback.onSuccess(response);
        }
    }
}
