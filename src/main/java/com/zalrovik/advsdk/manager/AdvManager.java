/*
 * Keeps a process-wide cache of ad records and sends the tracking reports for each ad event:
 * exposure, click, close, app open, deeplink, download start and video playback. reportExposure
 * parses a JSON array of records, sends each record's exposure URLs and caches it under its ad id
 * plus report id; loadAdvData with "INIT" can also refill the cache from storage. Every later
 * report method looks the record up through getAdvData and does nothing when the ad was never
 * exposed or restored. It then writes the caller's macro info and event timestamps into the
 * record's single shared MacroBean and passes the event's URL list with that bean to AdReporter.
 * Download start first resolves a download URL, sometimes through a landing-page request, before
 * DownloadUrlReadyCallback continues the flow.
 */
package com.zalrovik.advsdk.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.zalrovik.advsdk.bean.AdvDataBean;
import com.zalrovik.advsdk.bean.DownBeanInfo;
import com.zalrovik.advsdk.bean.MacroBean;
import com.zalrovik.advsdk.bean.MacroInfo;
import com.zalrovik.advsdk.bean.VideoMacroInfo;
import com.zalrovik.advsdk.download.DownloadManager2;
import com.zalrovik.advsdk.net.AdReporter;
import com.zalrovik.advsdk.out.AppStatusCallback;
import com.zalrovik.advsdk.util.AdvDataStore;
import com.zalrovik.advsdk.util.AppUtils;
import com.zalrovik.advsdk.util.JsonUtils;
import com.zalrovik.advsdk.util.NetworkUtil;
import com.zalrovik.advsdk.util.PermissionUtils;
import com.zalrovik.advsdk.util.SdkLog;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AdvManager {

    /**
     * Single log tag for every message from this class; getTag returns the same value.
     */
    public static final String TAG = "a";

    public static AdvManager instance;

    /**
     * Lazily creates the singleton with double-checked locking. The outer check skips the lock
     * once an instance exists, and the inner check stops two threads that both saw null from each
     * building one.
     */
    public static AdvManager getInstance() {
        if (instance == null) {
            synchronized (AdvManager.class) {
                if (instance == null) {
                    instance = new AdvManager();
                }
            }
        }
        return instance;
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Cache keyed by ad_id followed by report_id, with a null or empty report_id adding nothing.
     * For example, ad "42" with report "r7" is stored as "42r7", and ad "42" with no report id as
     * "42". The synchronized wrapper makes each single get or put atomic across threads.
     */
    public Map<String, AdvDataBean> ads = Collections.synchronizedMap(new HashMap<>());

    /**
     * Receives message 1001 from the INIT branch of loadAdvData for records that should be
     * downloaded again over wifi.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new AdvShowHandler(this);

    /**
     * 广告曝光上报
     *
     * @param info
     * @param advDataArray
     */
    public synchronized boolean reportExposure(Context context, MacroInfo info, String advDataArray) {
        // Logs both inputs in full before any validation, so rejected calls still leave a trace.
        SdkLog.SimpleLog.infoChunked(TAG, "广告曝光 advDataArray = " + advDataArray);
        SdkLog.SimpleLog.infoChunked(TAG, "广告曝光 info = " + info);
        // Empty input returns false before the cache is touched or a save thread is started.
        if (TextUtils.isEmpty(advDataArray)) {
            SdkLog.SimpleLog.warnTagged(TAG, "advDataArray = " + advDataArray);
            return false;
        }
        // A null result is treated as a parse failure. An empty parsed list still falls through,
        // returns true and starts a save thread.
        List<AdvDataBean> advDataBeans = JsonUtils.fromJsonList(advDataArray, AdvDataBean.class);
        if (advDataBeans == null) {
            SdkLog.SimpleLog.errorTagged(TAG, "json 解析异常 ， advDataArray = " + advDataArray);
            return false;
        }
        // Skips any record whose key is already cached, so exposure URLs go out once per ad and
        // report pair. A duplicate inside the same array is also skipped, because the first copy
        // is put into the cache before the loop reaches the second.
        for (AdvDataBean advDataBean : advDataBeans) {
            if (ads.get(advDataBean.getAd_id()
                    + (TextUtils.isEmpty(advDataBean.getReport_id()) ? "" : advDataBean.getReport_id())) != null) {
                SdkLog.SimpleLog.errorTagged(TAG, "此广告已曝光过 advDataBean == " + advDataBean);
                continue;
            }
            // This fresh bean becomes the one shared by every later report for the record. Fields
            // set by one event, such as event_start from a click, are still present when a later
            // event such as close reads them.
            MacroBean macroBean = new MacroBean();
            macroBean.macroInfo = info;
            macroBean.report_id = advDataBean.getReport_id();
            // Each parsed record needs non-null app and ad_tracking objects. A missing one throws
            // NullPointerException, which ends the loop: records cached before it stay in memory,
            // but no save thread is started.
            macroBean.pkgName = advDataBean.getApp().getApp_package();
            advDataBean.macroBean = macroBean;
            // The exposure report is started before the record is cached. ExposureReportCallback
            // is given both the manager and the record.
            AppUtils.reportExposure(
                    advDataBean.getAd_tracking().getExposure_urls(), macroBean, new ExposureReportCallback(this, advDataBean));
            String report_id = "";
            if (!TextUtils.isEmpty(advDataBean.getReport_id())) {
                report_id = advDataBean.getReport_id();
            }
            // The key is built the same way as the lookup above and the one in getAdvData, so
            // later event calls can find this record.
            ads.put(advDataBean.getAd_id() + report_id, advDataBean);
        }
        // Saves the cache on a new thread so storage I/O does not block the caller. Every
        // successful call starts its own thread.
        new Thread(new AdCacheSaveTask(this, context)).start();
        return true;
    }

    /**
     * Runs three steps in order: look up the cached record, check storage permission, then resolve
     * the URL and hand off to the download callback. Any failed step returns with no callback
     * invoked.
     */
    public void reportDownloadStart(Context context, MacroInfo info, String adv_id,
                                    String report_id, String pkg_name, AppStatusCallback callback) {
        SdkLog.SimpleLog.infoChunked(TAG, "广告下载开始 info = " + info + " , adv_id = " + adv_id + ",report_id = " + report_id
                + ",pkg_name = " + pkg_name);
        AdvDataBean advData = getAdvData(adv_id, report_id);
        if (advData == null) {
            return;
        }
        if (!PermissionUtils.hasStoragePermission(context)) {
            // Toast.makeText needs a Looper thread, so this path is expected to be called from the
            // UI thread.
            Toast.makeText(context, "应用没有读写sd卡权限，无法进行下载", Toast.LENGTH_SHORT).show();
            SdkLog.SimpleLog.warnTagged(TAG, "Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED");
            return;
        }
        // The macro info is refreshed before buildBeanInfo so the download info is built from the
        // caller's current values.
        advData.macroBean.macroInfo = info;
        advData.macroBean.report_id = advData.getReport_id();
        DownBeanInfo beanInfo = DownloadManager2.getInstance().buildBeanInfo(advData, advData.macroBean);
        // If act_type is neither "APP" nor "DEEPLINK2", resolveDownloadUrl never invokes this
        // callback, and the download does not proceed.
        resolveDownloadUrl(advData, new DownloadUrlReadyCallback(
                this, beanInfo, advData, context, callback));
    }

    /**
     * 打开 app  上报
     *
     * @param context
     * @param info
     * @param advId
     * @param reportId
     * @param pkgName
     * @return
     */
    public boolean reportOpenApp(Context context, MacroInfo info, String advId, String reportId, String pkgName) {
        // Returns false when the ad is not cached; otherwise returns whatever launchApp reports,
        // with the open, success and fail URL lists attached.
        AdvDataBean advDataBean = getAdvData(advId, reportId);
        if (advDataBean == null) {
            return false;
        }
        advDataBean.macroBean.macroInfo = info;
        advDataBean.macroBean.report_id = advDataBean.getReport_id();
        return AppUtils.launchApp(context, pkgName, advDataBean.getAd_tracking().getOpen_app_urls(),
                advDataBean.getAd_tracking().getOpen_app_success_urls(),
                advDataBean.getAd_tracking().getOpen_app_fail_urls(),
                advDataBean.macroBean);
    }

    /**
     * 直达链接上报
     *
     * @param context
     * @param info
     * @param advId
     * @param reportId
     * @param pkgName
     * @return
     */
    public boolean reportDeeplink(Context context, MacroInfo info, String advId, String reportId, String pkgName) {
        AdvDataBean advData = getAdvData(advId, reportId);
        if (advData == null) return false;
        advData.macroBean.macroInfo = info;
        advData.macroBean.report_id = advData.getReport_id();
        // Passes null for the third argument and uses only the deeplink success and fail URL lists
        // for reporting.
        return AppUtils.openUri(context, pkgName, null, advData.getAd_tracking().deeplink_success_urls,
                advData.getAd_tracking().deeplink_fail_urls,
                advData.macroBean);
    }

    /**
     * 广告点击事件
     *
     * @param context
     * @param info
     * @param advId
     * @param reportId
     */
    public void reportClick(Context context, MacroInfo info, String advId, String reportId) {
        AdvDataBean advDataBean = getAdvData(advId, reportId);
        if (advDataBean == null) return;
        List<String> clickUrls = advDataBean.getAd_tracking().getClick_urls();
        // An empty URL list is only logged. reportAll is still called with it, along with the
        // callback.
        if (clickUrls.size() <= 0) {
            SdkLog.SimpleLog.errorTagged(TAG, "无广告点击上报url");
        }
        advDataBean.macroBean.macroInfo = info;
        // Marks a start-type event. For example, a click at 125,900 ms sets event_time and
        // event_start to 125,900 and event_s_time to 125. A later close measures its duration from
        // these fields.
        advDataBean.macroBean.event_time = System.currentTimeMillis();
        advDataBean.macroBean.event_s_time = advDataBean.macroBean.event_time / 1000;
        advDataBean.macroBean.event_start = advDataBean.macroBean.event_time;
        AdReporter.reportAll(null, clickUrls, advDataBean.macroBean, new ClickReporter(this, advDataBean));
    }

    /**
     * 广告关闭事件
     *
     * @param context
     * @param info
     * @param advId
     * @param reportId
     */
    public void reportAdsClose(Context context, MacroInfo info, String advId, String reportId) {
        AdvDataBean advDataBean = getAdvData(advId, reportId);
        if (advDataBean == null) return;
        List<String> adsCloseUrls = advDataBean.getAd_tracking().getAds_close_urls();
        if (adsCloseUrls.size() <= 0) {
            SdkLog.SimpleLog.errorTagged(TAG, "无广告关闭上报url");
        }
        advDataBean.macroBean.macroInfo = info;

        // Duration is measured from whatever event last set event_start on the shared bean. With
        // start 125,900 ms and end 130,100 ms, event_dur is 4,200 ms. event_s_dur is 130 - 125 = 5
        // s, because it subtracts floored second timestamps rather than dividing event_dur by
        // 1000.
        advDataBean.macroBean.event_end = System.currentTimeMillis();
        advDataBean.macroBean.event_dur = advDataBean.macroBean.event_end
                - advDataBean.macroBean.event_start;
        advDataBean.macroBean.event_s_dur = advDataBean.macroBean.event_end / 1000
                - advDataBean.macroBean.event_s_time;
        AdReporter.reportAll(null, adsCloseUrls, advDataBean.macroBean, new CloseReporter(this, advDataBean));
    }

    /**
     * 视频加载事件
     *
     * @param context
     * @param info
     * @param advId
     * @param reportId
     */
    public void reportVideoLoad(Context context, VideoMacroInfo info, String advId, String reportId) {
        // Video load, start, silent play, full-screen play, progress and replay all follow the
        // same start pattern as a click. Each one resets event_start, so a later end-type event
        // measures from the most recent of them.
        AdvDataBean advDataBean = getAdvData(advId, reportId);
        if (advDataBean == null) return;
        List<String> videoLoadUrls = advDataBean.getAd_tracking().video_load_urls;
        if (videoLoadUrls.size() <= 0) {
            SdkLog.SimpleLog.errorTagged(TAG, "无视频加载上报url");
        }
        // Video events store VideoMacroInfo in videoMacroInfo and leave the macroInfo set by
        // non-video events unchanged.
        advDataBean.macroBean.videoMacroInfo = info;
        advDataBean.macroBean.event_time = System.currentTimeMillis();
        advDataBean.macroBean.event_s_time = advDataBean.macroBean.event_time / 1000;
        advDataBean.macroBean.event_start = advDataBean.macroBean.event_time;
        AdReporter.reportAll(null, videoLoadUrls, advDataBean.macroBean, new VideoLoadCallback(this, advDataBean));
    }

    /**
     * 视频开始播放上报
     *
     * @param context
     * @param info
     * @param advId
     * @param reportId
     */
    public void reportVideoStart(Context context, VideoMacroInfo info, String advId, String reportId) {
        AdvDataBean advDataBean = getAdvData(advId, reportId);
        if (advDataBean == null) return;
        List<String> videoStartUrls = advDataBean.getAd_tracking().video_start_urls;
        if (videoStartUrls.size() <= 0) {
            SdkLog.SimpleLog.errorTagged(TAG, "无视频开始播放上报url");
        }
        advDataBean.macroBean.videoMacroInfo = info;
        advDataBean.macroBean.event_time = System.currentTimeMillis();
        advDataBean.macroBean.event_s_time = advDataBean.macroBean.event_time / 1000;
        advDataBean.macroBean.event_start = advDataBean.macroBean.event_time;
        AdReporter.reportAll(null, videoStartUrls, advDataBean.macroBean, new VideoStartCallback(this, advDataBean));
    }

    /**
     * 静音播放上报
     *
     * @param context
     * @param info
     * @param advId
     * @param reportId
     */
    public void reportVideoSilentPlay(Context context, VideoMacroInfo info, String advId, String reportId) {
        AdvDataBean advDataBean = getAdvData(advId, reportId);
        if (advDataBean == null) return;
        List<String> videoSilentPlayUrls = advDataBean.getAd_tracking().video_silent_play_urls;
        if (videoSilentPlayUrls.size() <= 0) {
            SdkLog.SimpleLog.errorTagged(TAG, "无视频静音播放上报url");
        }
        advDataBean.macroBean.videoMacroInfo = info;
        advDataBean.macroBean.event_time = System.currentTimeMillis();
        advDataBean.macroBean.event_s_time = advDataBean.macroBean.event_time / 1000;
        advDataBean.macroBean.event_start = advDataBean.macroBean.event_time;
        AdReporter.reportAll(null, videoSilentPlayUrls, advDataBean.macroBean, new SilentPlayCallback(this, advDataBean));
    }

    /**
     * 视频退出静音播放上报
     *
     * @param context
     * @param info
     * @param advId
     * @param reportId
     */
    public void reportVideoOffSilentPlay(Context context, VideoMacroInfo info, String advId, String reportId) {
        AdvDataBean advDataBean = getAdvData(advId, reportId);
        if (advDataBean == null) return;
        List<String> videoOffSilentPlayUrls = advDataBean.getAd_tracking().video_off_silent_play_urls;
        if (videoOffSilentPlayUrls.size() <= 0) {
            SdkLog.SimpleLog.errorTagged(TAG, "无视频退出静音播放上报url");
        }
        advDataBean.macroBean.videoMacroInfo = info;
        // Exit from silent play is an end-type event, like close: its duration runs from the last
        // start-type event, not necessarily from the matching silent-play report.
        advDataBean.macroBean.event_end = System.currentTimeMillis();
        advDataBean.macroBean.event_dur = advDataBean.macroBean.event_end
                - advDataBean.macroBean.event_start;
        advDataBean.macroBean.event_s_dur = advDataBean.macroBean.event_end / 1000
                - advDataBean.macroBean.event_s_time;
        AdReporter.reportAll(null, videoOffSilentPlayUrls, advDataBean.macroBean, new SilentExitCallback(this, advDataBean));
    }

    /**
     * 视频全屏播放上报
     *
     * @param context
     * @param info
     * @param advId
     * @param reportId
     */
    public void reportVideoFullPlay(Context context, VideoMacroInfo info, String advId, String reportId) {
        AdvDataBean advDataBean = getAdvData(advId, reportId);
        if (advDataBean == null) return;
        List<String> videoFullPlayUrls = advDataBean.getAd_tracking().video_full_play_urls;
        if (videoFullPlayUrls.size() <= 0) {
            SdkLog.SimpleLog.errorTagged(TAG, "无视频全屏播放上报url");
        }
        advDataBean.macroBean.videoMacroInfo = info;
        advDataBean.macroBean.event_time = System.currentTimeMillis();
        advDataBean.macroBean.event_s_time = advDataBean.macroBean.event_time / 1000;
        advDataBean.macroBean.event_start = advDataBean.macroBean.event_time;
        AdReporter.reportAll(null, videoFullPlayUrls, advDataBean.macroBean, new FullScreenPlayCallback(this, advDataBean));
    }

    /**
     * 视频退出全屏播放上报
     *
     * @param context
     * @param info
     * @param advId
     * @param reportId
     */
    public void reportVideoExitFullPlay(Context context, VideoMacroInfo info, String advId, String reportId) {
        AdvDataBean advDataBean = getAdvData(advId, reportId);
        if (advDataBean == null) return;
        List<String> exitVideoFullPlayUrls = advDataBean.getAd_tracking().video_exit_full_play_urls;
        if (exitVideoFullPlayUrls.size() <= 0) {
            SdkLog.SimpleLog.errorTagged(TAG, "无视频退出全屏播放上报url");
        }
        advDataBean.macroBean.videoMacroInfo = info;
        // Full-screen exit uses the same end-time arithmetic as close. If any progress report came
        // after the full-screen report, the duration is measured from that progress event instead.
        advDataBean.macroBean.event_end = System.currentTimeMillis();
        advDataBean.macroBean.event_dur = advDataBean.macroBean.event_end
                - advDataBean.macroBean.event_start;
        advDataBean.macroBean.event_s_dur = advDataBean.macroBean.event_end / 1000
                - advDataBean.macroBean.event_s_time;
        AdReporter.reportAll(null, exitVideoFullPlayUrls, advDataBean.macroBean, new FullScreenExitCallback(this, advDataBean));
    }

    /**
     * 视频1%进度上报
     *
     * @param context
     * @param info
     * @param advId
     * @param reportId
     */
    public void reportVideoProgress1(Context context, VideoMacroInfo info, String advId, String reportId) {
        AdvDataBean advDataBean = getAdvData(advId, reportId);
        if (advDataBean == null) return;
        List<String> exitVideoProgress1Urls = advDataBean.getAd_tracking().video_progress_1_urls;
        if (exitVideoProgress1Urls.size() <= 0) {
            SdkLog.SimpleLog.errorTagged(TAG, "无视频播放1%上报url");
        }
        advDataBean.macroBean.videoMacroInfo = info;
        // Progress reports overwrite event_start, so a pause sent after the 25% report measures
        // its duration from the 25% report rather than from video start.
        advDataBean.macroBean.event_time = System.currentTimeMillis();
        advDataBean.macroBean.event_s_time = advDataBean.macroBean.event_time / 1000;
        advDataBean.macroBean.event_start = advDataBean.macroBean.event_time;
        AdReporter.reportAll(null, exitVideoProgress1Urls, advDataBean.macroBean, new OnePercentReportCallback(this, advDataBean));
    }

    /**
     * 视频25%进度上报
     *
     * @param context
     * @param info
     * @param advId
     * @param reportId
     */
    public void reportVideoProgress25(Context context, VideoMacroInfo info, String advId,
                                      String reportId) {
        AdvDataBean advDataBean = getAdvData(advId, reportId);
        if (advDataBean == null) return;
        List<String> exitVideoProgress25Urls = advDataBean.getAd_tracking().video_progress_25_urls;
        if (exitVideoProgress25Urls.size() <= 0) {
            SdkLog.SimpleLog.errorTagged(TAG, "无视频播放25%上报url");
        }
        advDataBean.macroBean.videoMacroInfo = info;
        advDataBean.macroBean.event_time = System.currentTimeMillis();
        advDataBean.macroBean.event_s_time = advDataBean.macroBean.event_time / 1000;
        advDataBean.macroBean.event_start = advDataBean.macroBean.event_time;
        AdReporter.reportAll(null, exitVideoProgress25Urls, advDataBean.macroBean, new QuarterReportCallback(this, advDataBean));
    }

    /**
     * 视频50%进度上报
     *
     * @param context
     * @param info
     * @param advId
     * @param reportId
     */
    public void reportVideoProgress50(Context context, VideoMacroInfo info, String advId,
                                      String reportId) {
        AdvDataBean advDataBean = getAdvData(advId, reportId);
        if (advDataBean == null) return;
        List<String> exitVideoProgress50Urls = advDataBean.getAd_tracking().video_progress_50_urls;
        if (exitVideoProgress50Urls.size() <= 0) {
            SdkLog.SimpleLog.errorTagged(TAG, "无视频播放50%上报url");
        }
        advDataBean.macroBean.videoMacroInfo = info;
        advDataBean.macroBean.event_time = System.currentTimeMillis();
        advDataBean.macroBean.event_s_time = advDataBean.macroBean.event_time / 1000;
        advDataBean.macroBean.event_start = advDataBean.macroBean.event_time;
        AdReporter.reportAll(null, exitVideoProgress50Urls, advDataBean.macroBean, new HalfReportCallback(this, advDataBean));
    }

    /**
     * 视频75%进度上报
     *
     * @param context
     * @param info
     * @param advId
     * @param reportId
     */
    public void reportVideoProgress75(Context context, VideoMacroInfo info, String advId,
                                      String reportId) {
        AdvDataBean advDataBean = getAdvData(advId, reportId);
        if (advDataBean == null) return;
        List<String> exitVideoProgress75Urls = advDataBean.getAd_tracking().video_progress_75_urls;
        if (exitVideoProgress75Urls.size() <= 0) {
            SdkLog.SimpleLog.errorTagged(TAG, "无视频播放75%上报url");
        }
        advDataBean.macroBean.videoMacroInfo = info;
        advDataBean.macroBean.event_time = System.currentTimeMillis();
        advDataBean.macroBean.event_s_time = advDataBean.macroBean.event_time / 1000;
        advDataBean.macroBean.event_start = advDataBean.macroBean.event_time;
        AdReporter.reportAll(null, exitVideoProgress75Urls, advDataBean.macroBean, new ThreeQuarterReportCallback(this, advDataBean));
    }

    /**
     * 视频100%进度上报
     *
     * @param context
     * @param info
     * @param advId
     * @param reportId
     */
    public void reportVideoProgress100(Context context, VideoMacroInfo info, String advId,
                                       String reportId) {
        AdvDataBean advDataBean = getAdvData(advId, reportId);
        if (advDataBean == null) return;
        List<String> exitVideoProgress100Urls = advDataBean.getAd_tracking().video_progress_100_urls;
        if (exitVideoProgress100Urls.size() <= 0) {
            SdkLog.SimpleLog.errorTagged(TAG, "无视频播放100%上报url");
        }
        advDataBean.macroBean.videoMacroInfo = info;
        advDataBean.macroBean.event_time = System.currentTimeMillis();
        advDataBean.macroBean.event_s_time = advDataBean.macroBean.event_time / 1000;
        advDataBean.macroBean.event_start = advDataBean.macroBean.event_time;
        AdReporter.reportAll(null, exitVideoProgress100Urls, advDataBean.macroBean, new CompleteReportCallback(this, advDataBean));
    }

    /**
     * 视频播放进度上报
     *
     * @param context
     * @param info
     * @param advId
     * @param reportId
     * @param position
     */
    public void reportVideoProgress(Context context, VideoMacroInfo info, String advId,
                                    String reportId, int position) {
        // Only the exact values 1, 25, 50, 75 and 100 send a report; any other position is
        // silently ignored. The calls go through getInstance(), so the singleton's cache is used
        // whatever instance this method is called on.
        if (position == 1) {
            getInstance().reportVideoProgress1(context, info, advId, reportId);
        } else if (position == 25) {
            getInstance().reportVideoProgress25(context, info, advId, reportId);
        } else if (position == 50) {
            getInstance().reportVideoProgress50(context, info, advId, reportId);
        } else if (position == 75) {
            getInstance().reportVideoProgress75(context, info, advId, reportId);
        } else if (position == 100) {
            getInstance().reportVideoProgress100(context, info, advId, reportId);
        }
    }

    /**
     * 视频播放暂停上报
     *
     * @param context
     * @param info
     * @param advId
     * @param reportId
     */
    public void reportVideoPause(Context context, VideoMacroInfo info, String advId, String reportId) {
        AdvDataBean advDataBean = getAdvData(advId, reportId);
        if (advDataBean == null) return;
        List<String> exitVideoPause = advDataBean.getAd_tracking().video_pause_urls;
        if (exitVideoPause.size() <= 0) {
            SdkLog.SimpleLog.errorTagged(TAG, "无视频播放暂停上报url");
        }
        advDataBean.macroBean.videoMacroInfo = info;
        // Pause, end and error are all end-type events with the same duration arithmetic. None of
        // them resets event_start, so two pauses in a row are both measured from the same start.
        advDataBean.macroBean.event_end = System.currentTimeMillis();
        advDataBean.macroBean.event_dur = advDataBean.macroBean.event_end
                - advDataBean.macroBean.event_start;
        advDataBean.macroBean.event_s_dur = advDataBean.macroBean.event_end / 1000
                - advDataBean.macroBean.event_s_time;
        AdReporter.reportAll(null, exitVideoPause, advDataBean.macroBean, new VideoPauseCallback(this, advDataBean));
    }

    /**
     * 视频播放结束事件上报
     *
     * @param context
     * @param info
     * @param advId
     * @param reportId
     */
    public void reportVideoEnd(Context context, VideoMacroInfo info, String advId, String reportId) {
        AdvDataBean advDataBean = getAdvData(advId, reportId);
        if (advDataBean == null) return;
        List<String> videoCompleteUrls = advDataBean.getAd_tracking().video_end_urls;
        if (videoCompleteUrls.size() <= 0) {
            SdkLog.SimpleLog.errorTagged(TAG, "无视频播放结束上报url");
        }
        advDataBean.macroBean.videoMacroInfo = info;
        advDataBean.macroBean.event_end = System.currentTimeMillis();
        advDataBean.macroBean.event_dur = advDataBean.macroBean.event_end
                - advDataBean.macroBean.event_start;
        advDataBean.macroBean.event_s_dur = advDataBean.macroBean.event_end / 1000
                - advDataBean.macroBean.event_s_time;
        AdReporter.reportAll(null, videoCompleteUrls, advDataBean.macroBean, new VideoEndCallback(this, advDataBean));
    }

    /**
     * 视频错误事件上报
     *
     * @param context
     * @param info
     * @param advId
     * @param reportId
     */
    public void reportVideoError(Context context, VideoMacroInfo info, String advId, String reportId) {
        AdvDataBean advDataBean = getAdvData(advId, reportId);
        if (advDataBean == null) return;
        List<String> videoErrorUrls = advDataBean.getAd_tracking().video_error_urls;
        if (videoErrorUrls.size() <= 0) {
            SdkLog.SimpleLog.errorTagged(TAG, "无视频错误上报url");
        }
        advDataBean.macroBean.videoMacroInfo = info;
        advDataBean.macroBean.event_end = System.currentTimeMillis();
        advDataBean.macroBean.event_dur = advDataBean.macroBean.event_end
                - advDataBean.macroBean.event_start;
        advDataBean.macroBean.event_s_dur = advDataBean.macroBean.event_end / 1000
                - advDataBean.macroBean.event_s_time;
        AdReporter.reportAll(null, videoErrorUrls, advDataBean.macroBean, new VideoErrorCallback(this, advDataBean));
    }

    /**
     * 视频播放重新播放上报
     *
     * @param context
     * @param info
     * @param advId
     * @param reportId
     */
    public void reportVideoReplay(Context context, VideoMacroInfo info, String advId, String reportId) {
        AdvDataBean advDataBean = getAdvData(advId, reportId);
        if (advDataBean == null) return;
        List<String> replayVideoUrls = advDataBean.getAd_tracking().video_replay_urls;
        if (replayVideoUrls.size() <= 0) {
            SdkLog.SimpleLog.errorTagged(TAG, "无视频重新播放上报url");
        }
        advDataBean.macroBean.videoMacroInfo = info;
        advDataBean.macroBean.event_time = System.currentTimeMillis();
        advDataBean.macroBean.event_s_time = advDataBean.macroBean.event_time / 1000;
        advDataBean.macroBean.event_start = advDataBean.macroBean.event_time;
        AdReporter.reportAll(null, replayVideoUrls, advDataBean.macroBean, new VideoReplayCallback(this, advDataBean));
    }

    /**
     * 获取 广告数据
     *
     * @param advId
     * @param reportId
     * @return
     */
    public final AdvDataBean getAdvData(String advId, String reportId) {
        // A null or empty reportId becomes "" so the key matches the one built in reportExposure
        // and loadAdvData. The context is passed as null because the GET_APP_DATA branch does not
        // use it.
        AdvDataBean advDataBean = loadAdvData(null, "GET_APP_DATA", advId, TextUtils.isEmpty(reportId) ? "" : reportId);
        if (advDataBean == null) {
            SdkLog.SimpleLog.errorTagged(TAG, "无对应广告数据，请检查是否曝光 adv_id = " + advId
                    + " , report_id = " + reportId);
            return null;
        }
        SdkLog.SimpleLog.infoChunked(TAG, "advDataBean = " + advDataBean);
        return advDataBean;
    }

    public final void resolveDownloadUrl(AdvDataBean data, DownloadManager2.ResultCallback callback) {
        // Only index 0 is filled here, in the direct branch; the array is passed on whole so
        // LandingPageCallback can fill it in the other branch.
        String[] array = new String[2];
        if ("APP".equals(data.getAct_type()) || "DEEPLINK2".equals(data.getAct_type())) {
            // When is_gdt is 0 the URL is known locally: app_url if it is non-empty, otherwise
            // landing_url. The callback then runs before this method returns. Any other value
            // requests the landing URL, and LandingPageCallback receives the array and the
            // caller's callback.
            if (data.getIs_gdt() == 0) {
                String downUrl = !TextUtils.isEmpty(data.getApp().getApp_url()) ? data.getApp().getApp_url() :
                        data.getLanding_url();
                array[0] = downUrl;
                callback.onResult(array);
            } else {
                AdReporter.report(data.getLanding_url(), new LandingPageCallback(this, array, callback));
            }
        }
    }


    /**
     * 广告下载
     *
     * @param context
     * @param bean
     * @param dataBeanInfo
     * @param macroBean
     * @param callback
     */
    public final void startDownload(Context context, AdvDataBean bean, DownBeanInfo dataBeanInfo, MacroBean macroBean,
                                    AppStatusCallback callback) {
        // Uses an AppInstallFlowListener built from the record, context, download info, app-status
        // callback and macro bean.
        DownloadManager2.getInstance().startDownload(context, dataBeanInfo,
                new AppInstallFlowListener(this, bean, context, dataBeanInfo, callback, macroBean));
    }

    public final void startDownloadWithListener(Context context, AdvDataBean bean, DownBeanInfo dataBeanInfo,
                                                AppStatusCallback callback) {
        // The listener is stored on the download info before the download starts, so the same
        // object is both kept on the info and passed to DownloadManager2.
        dataBeanInfo.actionListener = new DownloadStatusListener(this, bean, callback, context);
        DownloadManager2.getInstance().startDownload(context, dataBeanInfo, dataBeanInfo.actionListener);
    }

    /**
     * Static form of startDownload that takes the manager as an explicit argument and only
     * forwards to it.
     */
    public static void callStartDownload(AdvManager manager, Context context, AdvDataBean bean,
                                         DownBeanInfo dataBeanInfo, MacroBean macroBean, AppStatusCallback callback) {
        manager.startDownload(context, bean, dataBeanInfo, macroBean, callback);
    }

    /**
     * Static form of startDownloadWithListener; it only forwards to the given manager.
     */
    public static void callStartDownloadWithListener(AdvManager manager, Context context, AdvDataBean bean,
                                                     DownBeanInfo dataBeanInfo, AppStatusCallback callback) {
        manager.startDownloadWithListener(context, bean, dataBeanInfo, callback);
    }

    /**
     * 返回广告缓存
     *
     * @return
     */
    public static Map getAds(AdvManager manager) {
        // Returns the live cache, not a copy, so any change made through it affects later lookups
        // and saves.
        return manager.ads;
    }

    /**
     * Synchronized on the instance like reportExposure, so an INIT restore and an exposure cannot
     * interleave their cache writes. "INIT" always returns null, "GET_APP_DATA" returns the cached
     * record or null, and any other action returns null.
     */
    public final synchronized AdvDataBean loadAdvData(Context context, String action, String adId, String reportId) {

        if ("INIT".equals(action)) {
            // The loaded list must be non-null and support iterator removal, because expired
            // entries are removed from it in place.
            List<AdvDataBean> list = AdvDataStore.loadAdvList(context);
            Iterator<AdvDataBean> iterator = list.iterator();
            // Wifi state is read once, before the loop, and applies to every record.
            boolean wifiConnected = NetworkUtil.isWifiConnected(context);
            SdkLog.SimpleLog.infoChunked(TAG, "是否wifi = " + wifiConnected);
            while (iterator.hasNext()) {
                AdvDataBean dataBean = iterator.next();
                // 超过 3 天的缓存数据丢弃
                if (System.currentTimeMillis() - dataBean.create_time > 1000 * 60 * 60 * 24 * 3L) {
                    iterator.remove();
                } else {
                    String report_id = dataBean.getReport_id();
                    if (TextUtils.isEmpty(report_id)) {
                        report_id = "";
                    }
                    // Restored records overwrite any in-memory entry with the same key.
                    ads.put(dataBean.getAd_id() + report_id, dataBean);
                    // Only records with download_status 1 or 2 are queued, and only when wifi is
                    // connected. Each gets its own message carrying the context as obj and the
                    // record as a Serializable under "advDataBean".
                    if (wifiConnected && (dataBean.download_status == 2 || dataBean.download_status == 1)) {  //wifi 下自动下载已保存的 apk
                        Message msg = new Message();
                        msg.what = 1001;
                        msg.obj = context;
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("advDataBean", dataBean);
                        msg.setData(bundle);
                        handler.sendMessage(msg);
                    }
                }
            }
            // Writes the pruned list back, so expired records are also dropped from storage, not
            // just from the cache.
            AdvDataStore.saveAdvList(context, list);
        } else if ("GET_APP_DATA".equals(action)) {
            // The caller must already have normalized reportId to "" for ads without one, as
            // getAdvData does; a null reportId would produce a key ending in "null".
            return ads.get(adId + reportId);
        }
        return null;
    }

}
