/*
 * Keeps an in-memory registry of exposed apps and reports each lifecycle step to the tracking URLs
 * stored with that app. exposeApps parses a JSON list of apps, reports exposure once per app,
 * stores each app in two synchronized maps and persists the registry on a background thread. Later
 * calls (download start, finish and cancel, install start, open by package) find the entry through
 * findAppData: first by a composite key, then by package name alone. They mutate the single
 * MacroBean attached at exposure, so timestamps and macro info set by one step are carried into
 * the next reports. Calling queryAppData with INIT reloads persisted entries younger than 24
 * hours.
 */
package com.zalrovik.advsdk.manager;

import android.content.Context;
import android.text.TextUtils;

import com.zalrovik.advsdk.bean.AppDataBean;
import com.zalrovik.advsdk.bean.MacroBean;
import com.zalrovik.advsdk.bean.MacroInfo;
import com.zalrovik.advsdk.net.AdReporter;
import com.zalrovik.advsdk.util.AdvDataStore;
import com.zalrovik.advsdk.util.AppUtils;
import com.zalrovik.advsdk.util.JsonUtils;
import com.zalrovik.advsdk.util.SdkLog;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 应用广告管理类
 */
public class AppAdManager {

    /**
     * Log tag used by every message in this class.
     */
    public static final String TAG = "b";
    /**
     * Filled lazily by getInstance; every caller then shares this one instance and its maps.
     */
    public static AppAdManager instance;

    public static String getTag() {
        return TAG;
    }

    /**
     * Double-checked creation: the unlocked null test skips locking once the instance exists, and
     * the second test inside the lock stops two threads that both saw null from creating two
     * managers.
     */
    public static AppAdManager getInstance() {
        if (instance == null) {
            synchronized (AppAdManager.class) {
                if (instance == null) {
                    instance = new AppAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Keyed by app_id + key + package name joined as plain text, with an empty key or package
     * replaced by "". For example, app_id "100", key "k1" and package "com.a" give "100k1com.a",
     * and the same app with no key gives "100com.a".
     */
    public Map<String, AppDataBean> appDataByKey = Collections.synchronizedMap(new HashMap<String, AppDataBean>());
    /**
     * Keyed by package name alone and used as the fallback lookup. Apps exposed without a package
     * name all share the key "", so in this map the last of them wins.
     */
    public Map<String, AppDataBean> appDataByPkg = Collections.synchronizedMap(new HashMap<String, AppDataBean>());

    /**
     * Returns the live map rather than a copy, so changes made through it affect lookups here.
     */
    public static Map getAppDataByKey(AppAdManager manager) {
        return manager.appDataByKey;
    }

    /**
     * 上报曝光
     *
     * @param macroInfo 宏替换变量
     * @param appData   应用的数据
     */
    public boolean exposeApps(Context context, MacroInfo macroInfo, String appData) {
        SdkLog.SimpleLog.infoChunked(TAG, "应用曝光 appDataArray = " + appData);
        SdkLog.SimpleLog.infoChunked(TAG, "应用曝光 info = " + macroInfo);
        // Null or empty input returns false before any parsing, and nothing is stored or saved.
        if (TextUtils.isEmpty(appData)) {
            SdkLog.SimpleLog.warnTagged(TAG, "advData = " + appData);
            return false;
        }
        final List<AppDataBean> appDataBeans = JsonUtils.fromJsonList(appData, AppDataBean.class);
        // A null result from the parser is treated as a parse failure. An empty list passes this
        // check, loops zero times, still starts a save and returns true.
        if (appDataBeans == null) {
            SdkLog.SimpleLog.errorTagged(TAG, "json 解析异常 ， appDataArray = " + appData);
            return false;
        }
        for (AppDataBean appDataBean : appDataBeans) {
            //主键id
            String key = TextUtils.isEmpty(appDataBean.key) ? "" : appDataBean.key;
            //包名
            String packageName = TextUtils.isEmpty(appDataBean.package_name) ? "" : appDataBean.package_name;
            // An app already registered under the same composite key is skipped: its exposure is
            // not reported again and its existing MacroBean is kept.
            AppDataBean temp = appDataByKey.get(appDataBean.app_id + key + packageName);
            if (temp != null) {
                SdkLog.SimpleLog.errorTagged(TAG, "此应用已曝光过 appDataBean == " + appDataBean);
                continue;
            }
            // Each newly exposed app gets its own MacroBean. Every later step for this app reuses
            // and mutates this same object.
            MacroBean macroBean = new MacroBean();
            macroBean.macroInfo = macroInfo;
            macroBean.key = appDataBean.key;
            macroBean.sequence = appDataBean.sequence;
            macroBean.pkgName = appDataBean.package_name;
            appDataBean.macroBean = macroBean;
            //上报曝光
            AppUtils.reportExposure(appDataBean.track_urls.exposure_urls, macroBean,
                    new AppExposureReporter(this, appDataBean));
            appDataByKey.put(appDataBean.app_id + key + packageName, appDataBean);
            appDataByPkg.put(packageName, appDataBean);
        }
        // A new save thread is started on every successful call, even when every entry was a
        // duplicate and nothing changed.
        new Thread(new SaveAppListTask(this, context)).start();
        return true;
    }

    /**
     * 开始应用下载
     *
     * @param macroInfo  宏替换变量
     * @param app_id     应用id
     * @param key        主键id
     * @param pkgName    下载应用的包名
     */
    public void startDownload(Context context, final MacroInfo macroInfo, final String app_id, final String key,
                              final String pkgName) {
        SdkLog.SimpleLog.infoChunked(TAG, "应用下载开始 info = " + macroInfo + " , app_id = " + app_id + ",pkg_name = " + pkgName);
        AppDataBean appDataBean = findAppData(app_id, key, pkgName);
        if (appDataBean == null) {
            SdkLog.SimpleLog.errorTagged(TAG, "应用下载开始 无对应应用数据，请检查是否曝光 app_id = " + app_id + " , key = " + key + ",pkgName = " + pkgName);
            return;
        }
        MacroBean macroBean = appDataBean.macroBean;
        // The macroInfo given at download start replaces the stored one. Finish, cancel and
        // install reports then use it until another call replaces it.
        macroBean.macroInfo = macroInfo;
        macroBean.key = appDataBean.key;
        macroBean.sequence = appDataBean.sequence;
        //事件开始时间
        long timeStamp = System.currentTimeMillis();
        // finishDownload and cancelDownload later set event_end on this same MacroBean, so their
        // reports carry both the start time set here and their own end time.
        macroBean.event_start = timeStamp;
        List<String> urls = appDataBean.track_urls.down_start_urls;
        // An empty URL list is only logged; reportAll is still called with it.
        if (urls.size() <= 0) {
            SdkLog.SimpleLog.errorTagged(TAG, "无应用开始下载的上报url");
        }
        AdReporter.reportAll(null, urls, macroBean, new AppDownloadStartReporter(this, app_id, key, pkgName));
    }

    /**
     * 完成应用下载
     *
     * @param app_id  应用id
     * @param key     主键id
     * @param pkgName 下载应用的包名
     */
    public void finishDownload(Context context, String app_id, String key, String pkgName) {
        AppDataBean appDataBean = findAppData(app_id, key, pkgName);
        if (appDataBean == null) {
            SdkLog.SimpleLog.errorTagged(TAG, "应用下载完成 无对应应用数据，请检查是否曝光 app_id = " + app_id + " , key = " + key + ",pkgName = " + pkgName);
            return;
        }
        List<String> urls = appDataBean.track_urls.down_done_urls;
        if (urls.size() <= 0) {
            SdkLog.SimpleLog.errorTagged(TAG, "无应用下载完成的上报url");
        }
        MacroBean macroBean = appDataBean.macroBean;
        //结束时间
        long timeStamp = System.currentTimeMillis();
        macroBean.event_end = timeStamp;
        AdReporter.reportAll(null, urls, macroBean, new AppDownloadDoneReporter(this, app_id, key, pkgName));
    }

    /**
     * 应用取消下载
     *
     * @param app_id  应用id
     * @param key     主键id
     * @param pkgName 下载应用的包名
     */
    public void cancelDownload(Context context, String app_id, String key, String pkgName) {
        AppDataBean appDataBean = findAppData(app_id, key, pkgName);
        if (appDataBean == null) {
            SdkLog.SimpleLog.errorTagged(TAG, "应用下载取消 无对应应用数据，请检查是否曝光 app_id = " + app_id + " , key = " + key + ",pkgName = " + pkgName);
            return;
        }
        List<String> urls = appDataBean.track_urls.down_cancel_urls;
        if (urls.size() <= 0) {
            SdkLog.SimpleLog.errorTagged(TAG, "无应用下载取消的上报url");
        }
        MacroBean macroBean = appDataBean.macroBean;
        //结束时间
        long timeStamp = System.currentTimeMillis();
        macroBean.event_end = timeStamp;
        AdReporter.reportAll(context, urls, macroBean, new AppDownloadCancelReporter(this, app_id, key, pkgName));
    }

    /**
     * 开始安装应用
     *
     * @param app_id  应用id
     * @param key     主键id
     * @param pkgName 下载应用的包名
     */
    public void startInstall(Context context, final String app_id, final String key, final String pkgName) {
        AppDataBean appDataBean = findAppData(app_id, key, pkgName);
        if (appDataBean == null) {
            SdkLog.SimpleLog.errorTagged(TAG, "应用开始安装 无对应应用数据，请检查是否曝光 app_id = " + app_id + " , key = " + key + ",pkgName = " + pkgName);
            return;
        }
        List<String> urls = appDataBean.track_urls.start_install_urls;
        if (urls.size() <= 0) {
            SdkLog.SimpleLog.errorTagged(TAG, "无应用开始安装的上报url");
        }
        MacroBean macroBean = appDataBean.macroBean;
        // Install start records a new start time and clears event_end, so install reports do not
        // carry the end time left by the download finish or cancel step.
        macroBean.event_start = System.currentTimeMillis();
        macroBean.event_end = null;
        AdReporter.reportAll(null, urls, macroBean, new AppInstallStartReporter(this, app_id, key, pkgName));
    }

    /**
     * 完成安装应用
     *
     * @param pkgName 下载应用的包名
     */
    public void finishInstall(String pkgName) {
        // Matching is by package name only, walking appDataByKey in the map's own iteration order.
        // Only the first match is reported before the loop breaks, so at most one app is reported
        // per call.
        Collection<AppDataBean> values = appDataByKey.values();
        Iterator<AppDataBean> iterator = values.iterator();
        while (iterator.hasNext()) {
            AppDataBean appDataBean = iterator.next();
            if (TextUtils.equals(appDataBean.package_name, pkgName)) {
                List<String> urls = appDataBean.track_urls.install_done_urls;
                if (urls.size() <= 0) {
                    SdkLog.SimpleLog.errorTagged(TAG, "无应用安装完成的上报url");
                }
                AppUtils.reportInstallFinish(urls, appDataBean.macroBean, new AppInstallDoneReporter(this, appDataBean));
                break;
            }
        }
    }

    /**
     * 打开应用
     *
     * @param macroInfo 宏替换变量
     * @param app_id  app_id
     * @param key   key
     * @param pkgName  包名
     */
    public boolean openAppByPackage(Context context, final MacroInfo macroInfo, final String app_id, final String key, final String pkgName) {
        AppDataBean appData = findAppData(app_id, key, pkgName);
        if (appData == null) {
            SdkLog.SimpleLog.errorTagged(TAG, "根据包名打开应用，应用未曝光 pkg_name = " + pkgName);
            // The app was never exposed, so a fresh MacroBean holding only macroInfo is used. The
            // launch result is still returned to the caller.
            MacroBean macroBean = new MacroBean();
            macroBean.macroInfo = macroInfo;
            //这里主键都为null 是因为根据包名打开的 应用是没有进行曝光上报，不需要上报sdk,没有值。
            boolean success = AppUtils.launchApp(context, pkgName, null, null, null, macroBean);
            return success;
        } else {
            // The macroInfo passed to this call replaces the stored one on the shared MacroBean
            // before the open-app URLs are reported.
            MacroBean macroBean = appData.macroBean;
            macroBean.macroInfo = macroInfo;
            AppDataBean.TrackUrls trackUrls = appData.track_urls;
            boolean success = AppUtils.launchApp(context, pkgName, trackUrls.open_app_urls, trackUrls.open_app_success_urls,
                    trackUrls.open_app_fail_urls, macroBean);
            return success;
        }
    }

    /**
     * 打开应用
     *
     * @param macroInfo 宏替换变量
     * @param app_id  app_id
     * @param key   key
     * @param deepLink 深度跳转链接
     */
    public boolean openAppByDeepLink(Context context, MacroInfo macroInfo, String app_id, String key, String deepLink) {
        SdkLog.SimpleLog.infoChunked(TAG, "通过 deepLink 打开应用，deepLink = " + deepLink);
        // Looks up with an empty package name, so the composite key is app_id + key. The package
        // fallback is not used, so only an entry exposed with this app_id and key is found.
        AppDataBean appData = appDataByKey.get(app_id + (TextUtils.isEmpty(key) ? "" : key));
        // If nothing is found, the deep link is still opened, with null URL lists and a fresh
        // MacroBean that holds only macroInfo.
        if (appData == null) {
            SdkLog.SimpleLog.errorTagged(TAG, "通过 deepLink 打开应用，应用未曝光 deepLink = " + deepLink);
            MacroBean macroBean = new MacroBean();
            macroBean.macroInfo = macroInfo;
            //后面的上报都是传递null
            return AppUtils.openUri(context, deepLink, null, null, null, macroBean);
        } else {
            SdkLog.SimpleLog.infoChunked(TAG , "通过 deepLink 打开应用，appDataBean = " + appData);
            MacroBean macroBean = appData.macroBean;
            macroBean.macroInfo = macroInfo;
            AppDataBean.TrackUrls trackUrls = appData.track_urls;
            return AppUtils.openUri(context, deepLink, trackUrls.open_app_urls, trackUrls.open_app_success_urls,
                    trackUrls.open_app_fail_urls, macroBean);
        }
    }



    public final AppDataBean findAppData(String app_id, String key, String pkgName) {
        // Only key is turned into "" when empty; pkgName is used as given. A null pkgName
        // therefore adds the text "null" to the composite key and cannot match an entry stored
        // with an empty package name.
        AppDataBean appDataBean = queryAppData(null, "GET_APP_DATA", app_id, TextUtils.isEmpty(key) ? "" : key, pkgName);
        if (appDataBean == null) {
            SdkLog.SimpleLog.errorTagged(TAG, "无对应应用数据，请检查是否曝光 app_id = " + app_id + " , key = " + key + ",pkgName = " + pkgName);
        } else {
            SdkLog.SimpleLog.infoChunked(TAG, "appDataBean = " + appDataBean);
        }
        return appDataBean;
    }

    /**
     * The instance lock serializes INIT reloads and lookups made through this method. exposeApps
     * writes to the maps outside this lock and relies only on the maps' own synchronization.
     */
    public final synchronized AppDataBean queryAppData(Context context, String type, String app_id, String key, String pkgName) {
        if ("INIT".equals(type)) {
            //查询本地
            List<AppDataBean> list = AdvDataStore.loadAppList(context);
            Iterator<AppDataBean> iterator = list.iterator();
            while (iterator.hasNext()) {
                AppDataBean temp = iterator.next();
                String key1 = TextUtils.isEmpty(temp.key) ? "" : temp.key;
                String packageName = TextUtils.isEmpty(temp.package_name) ? "" : temp.package_name;
                // 缓存数据超过 24小时，删除缓存
                long now = System.currentTimeMillis();
                long createTime = temp.create_time;
                // 1000 * 60 * 60 * 24 is 86,400,000 ms and fits in an int. An entry created 25
                // hours ago gives 90,000,000, which is larger, so it is removed. An entry exactly
                // 24 hours old is kept because the test is strictly greater.
                if (now - createTime > 1000 * 60 * 60 * 24) {
                    iterator.remove();
                    continue;
                }
                appDataByKey.put(temp.app_id + key1 + packageName, temp);
                //根据包名直接打开程序
                appDataByPkg.put(packageName, temp);
            }
            // The trimmed list is written back so that expired entries are also dropped from
            // storage, not only skipped in memory.
            AdvDataStore.saveAppList(context, list);
        } else if ("GET_APP_DATA".equals(type)) {
            //key
            AppDataBean appDataBean = appDataByKey.get(app_id + key + pkgName);
            if (appDataBean == null) {
                //查阅包名的
                appDataBean = appDataByPkg.get(pkgName);
            }
            return appDataBean;
        }
        // INIT and any unrecognized type both return null; only GET_APP_DATA returns an entry.
        return null;
    }
}
