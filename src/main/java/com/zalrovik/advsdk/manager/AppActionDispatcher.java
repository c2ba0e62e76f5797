/*
 * Static entry point that routes app-related ad actions to one of two singletons. When appType is
 * exactly 1, the call goes to AppAdManager, which tracks exposed apps and their report URLs; any
 * other appType goes to AdvManager's report methods. Download finish, install start and cancel
 * always go to AppAdManager. Clicks, closes, video events and progress always go to AdvManager,
 * and notification work goes to NotificationHelper. The class holds no state of its own, so any
 * required order of calls is enforced by the managers it forwards to.
 */
package com.zalrovik.advsdk.manager;

import android.content.Context;
import android.content.Intent;

import com.zalrovik.advsdk.bean.MacroInfo;
import com.zalrovik.advsdk.bean.VideoMacroInfo;
import com.zalrovik.advsdk.out.AppStatusCallback;
import com.zalrovik.advsdk.out.VideoActionType;
import com.zalrovik.advsdk.util.NotificationHelper;

/**
 * App 类型动作统一入口
 */
public class AppActionDispatcher {

    /**
     * 曝光
     *
     * @param macroInfo 宏替换变量
     * @param data      数据
     * @param appType   1:应用
     */
    public static void exposeApp(Context context, MacroInfo macroInfo,  String data, int appType) {
        // Only the value 1 selects the app path; 0, negative or any other number falls to
        // AdvManager. The boolean that exposeApps returns is not passed on, because this method
        // returns void.
        if (appType == 1) {
            AppAdManager.getInstance().exposeApps(context, macroInfo, data);
        } else {
            AdvManager.getInstance().reportExposure(context, macroInfo, data);
        }
    }

    /**
     * 下载完成
     */
    public static void finishDownload(Context context, String app_id, String key, String pkgName) {
        // There is no appType split here. AppAdManager looks the entry up by app_id, key and
        // package name, and reports only if that app was exposed earlier.
        AppAdManager.getInstance().finishDownload(context, app_id, key, pkgName);
    }

    /**
     * 开始安装
     */
    public static void startInstall(Context context, String app_id, String key, String pkgName) {
        // As with finishDownload, an app that AppAdManager never exposed gets no install-start
        // report, only an error log.
        AppAdManager.getInstance().startInstall(context, app_id, key, pkgName);
    }

    /**
     * 打开app
     *
     * @param macroInfo 宏替换变量
     * @param app_id  app_id
     * @param key   key 主键，应用的唯一标识
     * @param pkgName  pkgName 包名
     * @param appType  应用类型
     */
    public static boolean openApp(Context context, MacroInfo macroInfo, String app_id, String key,
                               String pkgName, int appType) {
        boolean success;
        // For appType 1, AppAdManager launches the package and, if the app was exposed, uses its
        // open-app report URLs. The returned flag is whatever the chosen manager returns.
        if (appType == 1) {
            success = AppAdManager.getInstance().openAppByPackage(context, macroInfo, app_id, key, pkgName);
        } else {
            success = AdvManager.getInstance().reportOpenApp(context, macroInfo, app_id, key, pkgName);
        }
        return success;
    }

    /**
     * 下载开始
     */
    public static void startDownload(Context context, MacroInfo macroInfo, String app_id, String key, String pkgName,
                                     int appType, AppStatusCallback callback) {
        // The callback reaches only AdvManager. On the appType 1 path it is not passed along, so
        // it is never invoked from here.
        if (appType == 1) {
            AppAdManager.getInstance().startDownload(context, macroInfo, app_id, key, pkgName);
        } else {
            AdvManager.getInstance().reportDownloadStart(context, macroInfo, app_id, key, pkgName, callback);
        }
    }

    /**
     * Reports a click (AdvManager.reportClick). reportAdvEvent below reports a close.
     */
    public static void reportAdvAction(Context context, MacroInfo macroInfo, String adId, String adType) {
        AdvManager.getInstance().reportClick(context, macroInfo, adId, adType);
    }

    /**
     * Routed to AppAdManager whatever kind of ad started the download, since this method takes no
     * appType.
     */
    public static void cancelDownload(Context context, String app_id, String key, String pkgName) {
        AppAdManager.getInstance().cancelDownload(context, app_id, key, pkgName);
    }

    /**
     * 通过 deepLink 打开app
     *
     * @param macroInfo 宏替换变量
     * @param app_id   app_id
     * @param key      key
     * @param deepLink 深度跳转链接
     * @param appType  应用类型
     */
    public static boolean openAppByDeepLink(Context context, MacroInfo macroInfo, String app_id, String key,
                                            String deepLink, int appType) {
        // appType 1 goes to AppAdManager, whose lookup uses only app_id and key. Every other value
        // falls through to AdvManager.reportDeeplink.
        if (appType == 1) {
            return AppAdManager.getInstance().openAppByDeepLink(context, macroInfo, app_id, key, deepLink);
        }
        return AdvManager.getInstance().reportDeeplink(context, macroInfo, app_id, key, deepLink);
    }

    public static void reportAdvEvent(Context context, MacroInfo macroInfo, String adId, String adType) {
        AdvManager.getInstance().reportAdsClose(context, macroInfo, adId, adType);
    }

    /**
     * 上报视频事件
     *
     * @param videoMacroInfo 宏替换变量
     */
    public static void dispatchVideoEvent(Context context, VideoMacroInfo videoMacroInfo, String adId, String adType,
                                       VideoActionType action) {
        // Each action maps to exactly one AdvManager report method. An action matching none of the
        // ten branches, null included, reports nothing and throws nothing.
        if (action == VideoActionType.VIDEO_LOAD) {
            // 广告物料加载
            AdvManager.getInstance().reportVideoLoad(context, videoMacroInfo, adId, adType);
        } else if (action == VideoActionType.VIDEO_ERROR) {
            // 广告视频出错
            AdvManager.getInstance().reportVideoError(context, videoMacroInfo, adId, adType);
        } else if (action == VideoActionType.VIDEO_START) {
            // 广告视频开始
            AdvManager.getInstance().reportVideoStart(context, videoMacroInfo, adId, adType);
        } else if (action == VideoActionType.VIDEO_END) {
            // 广告视频结束
            AdvManager.getInstance().reportVideoEnd(context, videoMacroInfo, adId, adType);
        } else if (action == VideoActionType.VIDEO_PAUSE) {
            // 广告视频暂停
            AdvManager.getInstance().reportVideoPause(context, videoMacroInfo, adId, adType);
        } else if (action == VideoActionType.VIDEO_REPLAY) {
            // 视频重播
            AdvManager.getInstance().reportVideoReplay(context, videoMacroInfo, adId, adType);
        } else if (action == VideoActionType.VIDEO_FULL_PLAY) {
            // 全屏播放
            AdvManager.getInstance().reportVideoFullPlay(context, videoMacroInfo, adId, adType);
        } else if (action == VideoActionType.VIDEO_FULL_PLAY_EXIT) {
            // 退出全屏播放
            AdvManager.getInstance().reportVideoExitFullPlay(context, videoMacroInfo, adId, adType);
        } else if (action == VideoActionType.VIDEO_SILENT_PLAY) {
            // 静音播放
            AdvManager.getInstance().reportVideoSilentPlay(context, videoMacroInfo, adId, adType);
        } else if (action == VideoActionType.VIDEO_OFF_SILENT_PLAY) {
            // 退出静音播放
            AdvManager.getInstance().reportVideoOffSilentPlay(context, videoMacroInfo, adId, adType);
        }
    }

    /**
     * 上报视频进度
     *
     * @param videoMacroInfo 宏替换变量
     * @param adId           广告id
     * @param adType         广告类型
     * @param progress       视频进度 百分比值
     */
    public static void reportVideoProgress(Context context, VideoMacroInfo videoMacroInfo, String adId, String adType,
                                        int progress) {
        // progress is passed through unchanged with no range check, so a value outside 0 to 100
        // reaches AdvManager as is.
        AdvManager.getInstance().reportVideoProgress(context, videoMacroInfo, adId, adType, progress);
    }

    /**
     * 交给通知辅助类处理
     */
    public static void forwardActivityResult(Context context, Intent intent, int requestCode, String appId, String vastTag,
                               String adId) {
        // Every argument goes unchanged to NotificationHelper.showProgressNotification; this class
        // does not read the Intent or requestCode itself.
        NotificationHelper.getInstance().showProgressNotification(context, intent, requestCode, appId, vastTag,
                adId);
    }

    /**
     * 取消notification
     */
    public static void init(Context context) {
        // Cancelling the notification through the NotificationHelper singleton is the only work
        // done here; nothing else is set up.
        NotificationHelper.getInstance().cancelNotification(context);
    }
}
