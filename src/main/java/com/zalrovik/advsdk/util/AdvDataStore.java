/*
 * Stores the ad list and the app list as JSON strings under the keys ADV_LIST and APP_LIST,
 * passing each read and write through PrefsUtil together with sdkName and cacheVersion. Loading
 * parses the stored JSON back with JsonUtils.fromJsonList and turns a null result, from nothing
 * stored or a failed parse, into an empty list, so callers never get null. The ad list save and
 * load are synchronized on the class; the app list methods are not.
 */
package com.zalrovik.advsdk.util;

import android.content.Context;

import com.zalrovik.advsdk.bean.AdvDataBean;
import com.zalrovik.advsdk.bean.AppDataBean;

import java.util.ArrayList;
import java.util.List;

public class AdvDataStore {

    // 默认缓存版本号
    public static int cacheVersion = 0;

    // 默认缓存文件
    public static String sdkName = "ADV_SDK";

    public static String getString(Context context, String key, String value) {
        return PrefsUtil.getPref(sdkName, cacheVersion, context, key, value);
    }

    public static void putString(Context context, String key, String value) {
        PrefsUtil.putPref(sdkName, cacheVersion, context, key, value);
    }


    // 保存 广告缓存
    public static synchronized void saveAdvList(Context context, List<AdvDataBean> advDataBeanList) {
        putString(context, "ADV_LIST", JsonUtils.toJson(advDataBeanList));
    }

    // 保存 app包信息
    public static void saveAppList(Context context, List<AppDataBean> appDataBeanList) {
        putString(context, "APP_LIST", JsonUtils.toJson(appDataBeanList));
    }

    // 获取 广告包信息
    public static synchronized List<AdvDataBean> loadAdvList(Context context) {
        // The default "" makes fromJsonList return null at once, which the check below replaces
        // with an empty list.
        String json = getString(context, "ADV_LIST", "");
        List<AdvDataBean> advDataBeanList = JsonUtils.fromJsonList(json, AdvDataBean.class);
        if (advDataBeanList == null) {
            advDataBeanList = new ArrayList<>();
        }
        return advDataBeanList;
    }

    //获取 app包信息
    public static List<AppDataBean> loadAppList(Context context) {
        String json = getString(context, "APP_LIST", "");
        List<AppDataBean> appDataBeanList = JsonUtils.fromJsonList(json, AppDataBean.class);
        if (appDataBeanList == null) {
            appDataBeanList = new ArrayList<>();
        }
        return appDataBeanList;
    }

}
