/*
 * Reads and writes single string values in a named SharedPreferences file. The file is opened with
 * the caller's name and mode on every call, and a write is committed before the method returns.
 */
package com.zalrovik.advsdk.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Description：SharedPreferences工具类
 */
public abstract class PrefsUtil {

    /**
     * Description：获取SharedPreferences值
     */
    public static String getPref(String prefsName, int prefsMode, Context context, String key, String defValue) {
        SharedPreferences sharedPrefs = context.getSharedPreferences(prefsName, prefsMode);
        return sharedPrefs.getString(key, defValue);
    }

    /**
     * Description：添加SharedPreferences值
     */
    public static void putPref(String prefsName, int prefsMode, Context context, String key, String value) {
        SharedPreferences sharedPrefs = context.getSharedPreferences(prefsName, prefsMode);
        SharedPreferences.Editor ed = sharedPrefs.edit();
        ed.putString(key, value);
        // commit writes synchronously on the calling thread, and its success flag is ignored.
        ed.commit();
    }

}
