/*
 * Handles the result of a GET sent by AdReporter.sendWithRetry. A transport failure or any status
 * other than 200 may send the same URL again through AdReporter.report(Context, …); that depends
 * on the host and on the count in AdReporter's shared retryCounts map. The failure is then passed
 * to the callback when one is set, and a 200 reports success together with the URL. The
 * constructor captures everything needed to repeat the request.
 */
package com.zalrovik.advsdk.net;

import android.content.Context;

import com.zalrovik.advsdk.net.AdReporter.ReportUrlCallback;
import com.zalrovik.advsdk.okhttp.callback.HttpCallback;
import com.zalrovik.advsdk.util.SdkLog;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/*
 * class overview
 * 上报http回调
 * 上报失败时按重试计数决定是否重新上报
 * 并把 data 和 error 回调给调用方
 */
public final class ReportHttpCallback extends HttpCallback {
    public final String url;
    public final Context context;
    /**
     * Despite the name, this holds the request parameter map from sendWithRetry, which is passed
     * back unchanged if the report is sent again.
     */
    public final Map headers;
    public final ReportUrlCallback callback;

    public ReportHttpCallback(String url, Context context, Map headers, ReportUrlCallback callback) {
        super();
        this.url = url;
        this.context = context;
        this.headers = headers;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, Exception e) {
        //跟踪日志
        ((SdkLog.TraceLog) null).info(AdReporter.getTag(),"上报失败 e === " + e.toString() +
                ",url = " + url + ",call == " + call);
        //只有该域名的上报，且计数已记录并降到0及以下时才重新上报
        boolean needReport = false;
        // A re-send is possible only for URLs containing this host substring, and only when
        // retryCounts has an entry for the URL that is 0 or below; a missing entry means no
        // re-send.
        if (url.contains("tracking.example")){
            //根据url 获取这次上报的 记录是否被设置过
            Integer currentTime = (Integer) AdReporter.getRetryCounts().get(url);
            if (currentTime == null) {
                needReport = false;
            } else {
                if (currentTime <= 0) {
                    needReport = true;
                } else {
                    needReport = false;
                }
            }
        }
        if (needReport) {
            // The re-send starts before the caller is told of this failure, and the new attempt
            // reports to the same callback, so one callback can receive several results for one
            // URL.
            AdReporter.report(context, url, headers, callback);
        }
        if (callback != null) {
            callback.onFailure(call, e);
        }
    }

    @Override
    public void onResponse(Response response) {
        try {
            int statusCode = response.code();
            // body().string() reads the whole body and may throw IOException, which the catch
            // below handles.
            String responseStr = response.body().string();
            ((SdkLog.TraceLog) null).info(AdReporter.getTag(),
                    "response.code == " + statusCode + ",responseStr == " +
                    responseStr + ",url = " + url);
            // Only exactly 200 counts as success; other 2xx codes such as 204 take the failure
            // path with the same re-send rule.
            if (statusCode != 200){

                boolean needRetry = false;
                if (url.contains("tracking.example")){
                    //根据url 获取这次上报的 记录是否被设置过
                    Integer currentTime = (Integer) AdReporter.getRetryCounts().get(url);
                    if (currentTime == null) {
                        needRetry = false;
                    } else {
                        if (currentTime <= 0) {
                            needRetry = true;
                        } else {
                            needRetry = false;
                        }
                    }
                }
                if (needRetry) {
                    AdReporter.report(context, url, headers, callback);
                }

                ((SdkLog.TraceLog) null).info(AdReporter.getTag(),
                        "上报失败 response.code == " + statusCode + ",responseStr == " +
                                responseStr + ",url = " + url);
                if (callback != null) {
                    // No Call is available here, so the callback receives null for it and an
                    // Exception whose message is the response body.
                    callback.onFailure(null, new Exception(responseStr));
                }
            } else {
                //跟踪日志
                ((SdkLog.TraceLog) null).info(AdReporter.getTag(),
                        "上报成功 response.code == " + statusCode + ",responseStr == " +
                                responseStr + ",url = " + url);
                //上报成功之后，给根据请求的时候的url 要执行的操作
                if (callback != null) {
                    // The url field is the one captured at construction, which lets a caller of
                    // reportAll match the response to its request.
                    callback.onSuccessWithUrl(responseStr,url);
                }
            }

        } catch (IOException e) {
            // An IOException while reading the body is printed and passed to the callback as a
            // failure.
            e.printStackTrace();
            // A body read error is only passed on and never re-sent, unlike a non-200 status.
            if (callback != null) {
                callback.onFailure(null, e);
            }
        }
    }
}
