/*
 * Keeps the download module's last notification date in a private SharedPreferences file; init
 * must run before saveNotifyDate or getNotifyDate, which both use the static prefs field.
 */
package com.elvevan.downloader.uitls;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 下载模块数据管理
 */

public class DownloadPrefs {
    public static SharedPreferences prefs;
    private static final String PREFERENCES_DOWNLOAD_NAME = "DownloadSpSp";
    private static final String PREF_NOTIFY_DATE = "DownloadNotifyDate";//通知日期

    public static void init(Context context) {
        // Only the first call opens the preferences; later calls return at once.
        if (null != prefs) {
            return;
        }
        prefs = context.getSharedPreferences(PREFERENCES_DOWNLOAD_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存通知日期
     */
    public static void saveNotifyDate(String date) {
        // apply writes to disk in the background, but the new value can be read at once.
        prefs.edit().putString(PREF_NOTIFY_DATE, date).apply();
    }

    /**
     * 返回通知日期，未保存时返回空字符串
     */
    public static String getNotifyDate() {
        return prefs.getString(PREF_NOTIFY_DATE, "");
    }
}
