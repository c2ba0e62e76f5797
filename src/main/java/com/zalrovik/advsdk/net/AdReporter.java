/*
 * Sends ad event reports over HTTP along two paths. On the URL path (reportAll → reportMacro →
 * replaceMacros), placeholder tokens in each tracking URL are filled from a MacroBean, then
 * sendWithRetry records a per-URL count in the shared static retryCounts map and sends a GET.
 * ReportHttpCallback receives that result and may call report(Context, …) to send the same URL
 * again. The plain path, report(String, callback) → sendReport, sends a POST with an empty
 * parameter map and hands the result to ReportStringCallback. Both paths attach headers from
 * buildHeaders.
 */
package com.zalrovik.advsdk.net;

import android.content.Context;
import android.text.TextUtils;

import com.zalrovik.advsdk.bean.MacroBean;
import com.zalrovik.advsdk.okhttp.HttpClient;
import com.zalrovik.advsdk.util.AppUtils;
import com.zalrovik.advsdk.util.SdkLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * describe 上报事件管理类
 */
public class AdReporter{

    /**
     * 日志tag
     */
    public static final String TAG = "a";
    /**
     * 每一个url 的上报计数，首次上报时置为3
     */
    public static Map<String,Integer> retryCounts = new HashMap<>();

    public static String getTag(){ return TAG; }
    /**
     * Returns the shared map itself as a raw Map, so callers such as ReportHttpCallback must cast
     * its values to Integer.
     */
    public static Map getRetryCounts(){ return retryCounts; }


    /**
     * Result listener for both paths: ReportStringCallback calls onSuccess or onFailure, and
     * ReportHttpCallback calls onFailure.
     */
    public static interface ReportCallback {

        public void onSuccess(String data);

        public void onFailure(Call call, Exception e);
    }

    /**
     * Listener for the GET path; ReportHttpCallback reports success only through onSuccessWithUrl
     * with the URL that was requested, and never calls the inherited onSuccess.
     */
    public static interface ReportUrlCallback  extends ReportCallback{

        public void onSuccessWithUrl(String data, String url);

    }

    /**
     * A new map is built on each call; User-Agent comes from the JVM "http.agent" system property
     * and is left out when that property is null or empty, so the returned map may be empty.
     */
    public static Map<String, String> buildHeaders() {
        Map<String, String> headers = new HashMap<>();
        String ua = System.getProperty("http.agent");
        if (!TextUtils.isEmpty(ua)) {
            headers.put("User-Agent", ua);
        }
        return headers;
    }


    public static void prepareHeaders(Context context, Map<String, String> headers) {

    }

    /**
     * Sends a POST with an empty parameter map and no Context through sendReport; unlike the
     * Context overload, it does not touch retryCounts and is never re-sent.
     */
    public static void report(String pUrl, final ReportCallback callback) {

        final String url = pUrl;
        Map<String, String> params = new HashMap<>();

        sendReport(null, url, params, callback);
    }

    /**
     * GET path for a URL used exactly as given, with no macro replacement; ReportHttpCallback also
     * calls this when it sends a report again.
     */
    public static void report(Context context, String url, Map params, ReportUrlCallback callback) {
        sendWithRetry(context,url, params, callback);
    }

    /**
     * 记录url 的上报计数后发起get 上报，失败时由回调决定是否重新上报
     */
    public static void sendWithRetry(Context context,String url,
                                      Map<String,String> params, ReportUrlCallback callback){
        // Counts are keyed by the exact final URL string, so two URLs that differ only in a
        // replaced value get separate entries; entries are not removed here.
        Integer currentCount = retryCounts.get(url);
        if (currentCount == null) {
            retryCounts.put(url,3);
        } else {
            //存入的是递减前的值
            retryCounts.put(url,currentCount--);
        }

        //日志
        ((SdkLog.SimpleLog) null).infoChunked(TAG,"url = " + url + "，第" + retryCounts.get(url) + "次重试");
        // The same params map goes into the request and into ReportHttpCallback, which passes it
        // back to report(Context, …) if it sends the URL again.
        HttpClient.get(url,
                params,
                buildHeaders(),
                new ReportHttpCallback(url,context,params,callback));
    }

    /**
     * describe：上报所有的地址
     * @param urlList 上报地址的集合
     */
    public static void reportAll(Context context, List<String> urlList, MacroBean macroBean, ReportUrlCallback callback) {
        // urlList must not be null. An empty list is only logged: the loop then runs zero times,
        // no request is sent and the callback is never called.
        int length = urlList.size();
        if (length <= 0) {
            //错误日志
            ((SdkLog.TraceLog) null).errorWithTag(TAG,"无可上报url");
        }
        // Each URL becomes its own request with the same MacroBean and callback, so the callback
        // can fire once per URL; onSuccessWithUrl lets the caller tell the results apart.
        for (String url : urlList) {
            reportMacro(context, url, macroBean, callback);
        }
    }


    /**
     * describe: 单个地址上报
     *
     * @param pMacroBean 上报参数
     */
    public static void reportMacro(Context context, String url, MacroBean pMacroBean, ReportUrlCallback callback) {
        // The query map starts empty because all event data travels inside the URL after
        // replaceMacros.
        HashMap<String, String> params = new HashMap<>();
        url = replaceMacros(context, url, pMacroBean);

        sendWithRetry(context,url, params, callback);
    }

    /**
     * 宏替换
     */
    public static String replaceMacros(Context context, String url,MacroBean macroBean) {
        //信息日志
        ((SdkLog.TraceLog) null).info(TAG,"url == " + url);
        ((SdkLog.TraceLog) null).info(TAG,"macroBean == " + macroBean);

        // macroBean must be non-null because its fields are read with no check. A token is
        // replaced only when its value is set: non-zero for primitive numbers, non-null for boxed
        // ones, non-empty for text. An unset token stays in the URL as written, and String.replace
        // swaps every occurrence. Example: "?ts=__EVENT_TIME__&x=__DOWN_X__" with event_time 1700
        // and macroInfo.down_x 0 becomes "?ts=1700&x=__DOWN_X__".
        if (macroBean.event_time != 0) {
            // __EVENT_TIME__ needs two underscores after TIME, so it does not match inside
            // __EVENT_TIME_START__ or __EVENT_TIME_END__.
            url = url.replace("__EVENT_TIME__", String.valueOf(macroBean.event_time));
        }
        if (macroBean.event_s_time != 0) {
            url = url.replace("__EVENT_SEC_TIME__", String.valueOf(macroBean.event_s_time));
        }
        if (macroBean.event_start != 0) {
            url = url.replace("__EVENT_TIME_START__", String.valueOf(macroBean.event_start));
        }
        if (macroBean.event_end != null) {
            url = url.replace("__EVENT_TIME_END__", String.valueOf(macroBean.event_end));
        }
        if (macroBean.event_dur != 0) {
            url = url.replace("__EVENT_DURATION__", String.valueOf(macroBean.event_dur));
        }
        if (macroBean.event_s_dur != null) {
            url = url.replace("__EVENT_SEC_DURATION__", String.valueOf(macroBean.event_s_dur));
        }
        if (!TextUtils.isEmpty(macroBean.clickid)) {
            url = url.replace("__CLICK_ID__", String.valueOf(macroBean.clickid));
        }
        if (!TextUtils.isEmpty(macroBean.report_id)) {
            url = url.replace("__REPORT_ID__", String.valueOf(macroBean.report_id));
        }
        if (!TextUtils.isEmpty(macroBean.key)) {
            url = url.replace("__KEY__", String.valueOf(macroBean.key));
        }
        if (!TextUtils.isEmpty(macroBean.sequence)) {
            url = url.replace("__SEQUENCE__", String.valueOf(macroBean.sequence));
        }
        // The digest is looked up for the package named in macroBean.pkgName. __APK_MD5__ is
        // replaced only when AppUtils returns non-null, so an empty result is still substituted.
        String md5 = AppUtils.getSignatureMd5(context,macroBean.pkgName);

        //日志
        ((SdkLog.SimpleLog) null).infoChunked(TAG,"md5 == " + md5);

        if (md5 != null) {
            url = url.replace("__APK_MD5__", md5);
        }

        // When macroInfo is null, every touch, size and timing token below stays unreplaced.
        if (macroBean.macroInfo != null) {
            if (!TextUtils.isEmpty(macroBean.macroInfo.lat)) {
                url = url.replace("__LAT__", macroBean.macroInfo.lat);
            }
            if (!TextUtils.isEmpty(macroBean.macroInfo.lon)) {
                url = url.replace("__LON__", macroBean.macroInfo.lon);
            }
            if (macroBean.macroInfo.req_height != 0) {
                url = url.replace("__REQ_HEIGHT__", String.valueOf(macroBean.macroInfo.req_height));
            }
            if (macroBean.macroInfo.req_width != 0) {
                url = url.replace("__REQ_WIDTH__", String.valueOf(macroBean.macroInfo.req_width));
            }
            if (macroBean.macroInfo.adv_width != 0) {
                // __WIDTH__ cannot match inside __REQ_WIDTH__, which has only one underscore
                // before WIDTH, so the request size tokens and the generic size tokens do not
                // clash.
                url = url.replace("__WIDTH__", String.valueOf(macroBean.macroInfo.adv_width));
            }

            if (macroBean.macroInfo.adv_height != 0) {
                url = url.replace("__HEIGHT__", String.valueOf(macroBean.macroInfo.adv_height));
            }

            if (macroBean.macroInfo.down_x != 0) {
                url = url.replace("__DOWN_X__", String.valueOf(macroBean.macroInfo.down_x));
            }
            if (macroBean.macroInfo.down_y != 0) {
                url = url.replace("__DOWN_Y__", String.valueOf(macroBean.macroInfo.down_y));
            }

            if (macroBean.macroInfo.up_x != 0) {
                url = url.replace("__UP_X__", String.valueOf(macroBean.macroInfo.up_x));
            }
            if (macroBean.macroInfo.up_y != 0) {
                url = url.replace("__UP_Y__", String.valueOf(macroBean.macroInfo.up_y));
            }

            if (macroBean.macroInfo.down_offset_x != 0) {
                url = url.replace("__DOWN_OFFSET_X__", String.valueOf(macroBean.macroInfo.down_offset_x));
            }
            if (macroBean.macroInfo.down_offset_y != 0) {
                url = url.replace("__DOWN_OFFSET_Y__", String.valueOf(macroBean.macroInfo.down_offset_y));
            }

            if (macroBean.macroInfo.up_offset_x != 0) {
                url = url.replace("__UP_OFFSET_X__", String.valueOf(macroBean.macroInfo.up_offset_x));
            }
            if (macroBean.macroInfo.up_offset_y != 0) {
                url = url.replace("__UP_OFFSET_Y__", String.valueOf(macroBean.macroInfo.up_offset_y));
            }

            if (macroBean.macroInfo.click_duration != 0) {
                url = url.replace("__CLICK_DURATION__", String.valueOf(macroBean.macroInfo.click_duration));
            }
            if (macroBean.macroInfo.click_sec_duration != null) {
                url = url.replace("__CLICK_SEC_DURATION__", String.valueOf(macroBean.macroInfo.click_sec_duration));
            }

            if (macroBean.macroInfo.up_time != 0) {
                url = url.replace("__UP_TIME__", String.valueOf(macroBean.macroInfo.up_time));
            }
            if (macroBean.macroInfo.down_time != 0) {
                url = url.replace("__DOWN_TIME__", String.valueOf(macroBean.macroInfo.down_time));
            }
        }

        // All fields checked here are reference types, so null means unset and a value of 0 is
        // still substituted.
        if (macroBean.videoMacroInfo != null) {
            if (macroBean.videoMacroInfo.play_cur_sec != null) {
                url = url.replace("__PLAY_CUR_SEC__", String.valueOf(macroBean.videoMacroInfo.play_cur_sec));
            }
            if (macroBean.videoMacroInfo.play_cur_m_sec != null) {
                url = url.replace("__PLAY_CUR_MSEC__", String.valueOf(macroBean.videoMacroInfo.play_cur_m_sec));
            }
            if (macroBean.videoMacroInfo.play_mode != null) {
                url = url.replace("__PLAY_MODE__", String.valueOf(macroBean.videoMacroInfo.play_mode));
            }
            if (macroBean.videoMacroInfo.play_begin_time != null) {
                url = url.replace("__PLAY_BEGIN_TIME__", String.valueOf(macroBean.videoMacroInfo.play_begin_time));
            }
            if (macroBean.videoMacroInfo.play_end_time != null) {
                url = url.replace("__PLAY_END_TIME__", String.valueOf(macroBean.videoMacroInfo.play_end_time));
            }
            if (macroBean.videoMacroInfo.play_first_frame != null) {
                url = url.replace("__PLAY_FIRST_FRAME__", String.valueOf(macroBean.videoMacroInfo.play_first_frame));
            }
            if (macroBean.videoMacroInfo.play_last_frame != null) {
                url = url.replace("__PLAY_LAST_FRAME__", String.valueOf(macroBean.videoMacroInfo.play_last_frame));
            }
            if (macroBean.videoMacroInfo.play_scene != null) {
                url = url.replace("__PLAY_SCENE__", String.valueOf(macroBean.videoMacroInfo.play_scene));
            }
            if (macroBean.videoMacroInfo.play_type != null) {
                url = url.replace("__PLAY_TYPE__", String.valueOf(macroBean.videoMacroInfo.play_type));
            }
            if (macroBean.videoMacroInfo.play_status != null) {
                url = url.replace("__PLAY_STATUS__", String.valueOf(macroBean.videoMacroInfo.play_status));
            }
        }

        //信息日志
        ((SdkLog.TraceLog) null).info(TAG,"replaceUrl == " + url);
        // sendWithRetry keys retryCounts on this returned URL, and ReportHttpCallback hands the
        // same URL back in onSuccessWithUrl.
        return url;
    }

    /**
     * POST path: params is the request body data, sent with fresh headers from buildHeaders.
     */
    public static void sendReport(final Context context, final String url, final Map<String, String> params, final ReportCallback callback) {
        prepareHeaders(context, params);

        // The result goes to ReportStringCallback, which only forwards it, so no retry count is
        // kept for this URL.
        HttpClient.post(url, params, buildHeaders(), new ReportStringCallback(url, callback));
    }
}
