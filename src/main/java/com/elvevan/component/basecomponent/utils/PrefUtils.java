/*
 * Typed getters and setters over one private SharedPreferences file named "config", plus named
 * flags kept in the same file. The flags cover protocol consent, delete permission, the download
 * entry, the privilege description, first launch, the last update check and the ad path. Each
 * method reopens the file from the Context it is given, so callers share state only through these
 * keys. The boolean, long and ad-path writers use apply(), while the string and int writers and
 * isFirstLaunch use commit(). parseAdInfo reads a network response body, builds a small result map
 * and starts a background download.
 */
package com.elvevan.component.basecomponent.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class PrefUtils {
    /**
     * 获取Boolean类型信息的函数
     *
     * @param key      key值
     * @param defValue 布尔值
     * @return boolean返回值
     */
    public static boolean getBooleanPref(final String key,
            final boolean defValue, Context ctx) {
        // A missing key returns defValue; a key stored earlier under another type makes getBoolean
        // throw ClassCastException.
        SharedPreferences preferences = ctx.getSharedPreferences(
                "config", Context.MODE_PRIVATE);
        return preferences.getBoolean(key, defValue);
    }

    /**
     * setBooleanPref:(存储Boolean类型信息的函数) .
     * @param key
     *            key值
     * @param value
     *            布尔值.
     */
    public static void setBooleanPref(final String key, final boolean value,
            Context ctx) {
        SharedPreferences preferences = ctx.getSharedPreferences(
                "config", Context.MODE_PRIVATE);
        // apply() updates the in-memory map at once and writes to disk later, so a getBooleanPref
        // straight afterwards already sees the new value.
        preferences.edit().putBoolean(key, value).apply();

    }

    public static void setProtocolAuthorization(Context context, boolean agree) {
        SharedPreferences shared = context.getSharedPreferences(
                "config", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = shared.edit();
        edit.putBoolean("protocol_authorization", agree);
        edit.apply();
    }

    public static boolean isProtocolAuthorized(Context context) {
        SharedPreferences shared = context.getSharedPreferences(
                "config", Context.MODE_PRIVATE);
        // Defaults to false, so consent counts as absent until setProtocolAuthorization(context,
        // true) has run.
        return shared.getBoolean("protocol_authorization", false);
    }

    /**
     * 判断用户是否有授权删除文件
     */
    public static boolean isAllowedToDelete(Context context) {
        SharedPreferences shared = context.getSharedPreferences(
                "config", Context.MODE_PRIVATE);
        // Defaults to false; setAllowedToDelete is the only method here that writes this key, and
        // it always writes true.
        return shared.getBoolean("allowed_to_delete", false);
    }

    /**
     * 判断是否需要显示下载
     */
    public static boolean isShowDownload(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("config",
                Context.MODE_PRIVATE);
        // Unlike the other flags this one defaults to true, so the download entry counts as shown
        // until setShowDownload(context, false) is called.
        return sharedPreferences.getBoolean("show_download", true);
    }

    /**
     * 设置有授权删除文件
     */
    public static void setAllowedToDelete(Context context) {
        SharedPreferences shared = context.getSharedPreferences(
                "config", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = shared.edit();
        edit.putBoolean("allowed_to_delete", true);
        edit.apply();
    }

    /**
     * Returns true once per distinct version name: on first run (nothing stored) or when the name
     * differs, it stores the current name and reports a change. Example: stored "1.2", running
     * "1.3" stores "1.3" and returns true; the next call returns false. Any exception, such as a
     * null version name reaching equals, gives false without storing anything.
     */
    public static boolean checkVersionChanged(Context context) {
        try {
            String verName = SystemUtils.getVersionName(context);
            String lastVersionName = PrefUtils.getStringPref("VersionName", "", context);
            if (TextUtils.isEmpty(lastVersionName) || !verName.equals(lastVersionName)) {
                PrefUtils.setStringPref("VersionName", verName, context);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String getStringPref(final String key, final String defValue,
            Context ctx) {
        SharedPreferences preferences = ctx.getSharedPreferences(
                "config", Context.MODE_PRIVATE);
        return preferences.getString(key, defValue);
    }

    public static void setStringPref(final String key, final String value,
            Context ctx) {
        SharedPreferences preferences = ctx.getSharedPreferences(
                "config", Context.MODE_PRIVATE);
        // commit() writes synchronously on the calling thread; its success flag is ignored.
        preferences.edit().putString(key, value).commit();
    }

    /**
     * 判断用户是否有勾选隐私说明
     */
    public static boolean isPrivilegeDescriptionShown(Context context) {
        SharedPreferences shared = context.getSharedPreferences(
                "config", Context.MODE_PRIVATE);
        return shared.getBoolean("privilege_description", false);
    }

    public static int getIntPref(final String key, final int defValue,
            Context ctx) {
        SharedPreferences preferences = ctx.getSharedPreferences(
                "config", Context.MODE_PRIVATE);
        return preferences.getInt(key, defValue);
    }

    public static void setIntPref(final String key, final int value,
            Context ctx) {
        SharedPreferences preferences = ctx.getSharedPreferences(
                "config", Context.MODE_PRIVATE);
        preferences.edit().putInt(key, value).commit();
    }

    /**
     * 解析获取到的广告信息
     */
    public static HashMap<String, String> parseAdInfo(Context context, ResponseBody body) {
        // Stays null unless resultCode is 0 and parsing reaches the map, so every failure path and
        // every non-zero code return null.
        HashMap<String, String> ad_info = null;
        String respon_msg = "";
        try {
            // string() consumes the response body, which can be read only once, so the caller must
            // not have read it before.
            respon_msg = body.string();
            JSONObject adObject = new JSONObject(respon_msg);
            // optInt returns 0 when resultCode is missing or not a number, so such a body takes
            // the same branch as resultCode 0.
            int result_code = adObject.optInt("resultCode");
            String resource_url;
            String link_url;
            if (result_code == 0) {
                // getJSONObject throws JSONException when "data" is missing; that exception is
                // caught below and the method returns null.
                JSONObject dataJson = adObject.getJSONObject("data");
                LogUtils.info("PrefUtils", "data: " + dataJson.toString());
                resource_url = dataJson.optString("resourceUrl");
                String ad_type = dataJson.optString("type");
                link_url = dataJson.optString("link");
                // The suffix runs from the last dot and includes it: ".../banner.mp4" gives
                // ".mp4". With no dot, lastIndexOf gives -1 and substring throws; the generic
                // handler catches it, so no map is returned.
                String fileType = resource_url.substring(resource_url.lastIndexOf("."));
                ad_info = new HashMap<>();
                ad_info.put("ad_type", ad_type);
                ad_info.put("ad_link", link_url);
                ad_info.put("mineType", fileType);
                // The download is started before the map is returned, and it receives the same
                // suffix as file type.
                FileUtils.downloadInBackground(context, resource_url, fileType);
            } else if (result_code == 1) {
                // Codes other than 0 and 1 are neither logged nor turned into a map.
                LogUtils.error("PrefUtils", "get ad info error，reason: " + respon_msg);
            }
        } catch (IOException e) {
            LogUtils.error("PrefUtils", "IOException is ", e.fillInStackTrace());
        } catch (JSONException e) {
            LogUtils.error("PrefUtils", "JSONException is ", e.fillInStackTrace());
        } catch (Exception e) {
            LogUtils.error("PrefUtils", "Exception is ", e.fillInStackTrace());
        }
        return ad_info;
    }

    /**
     * 获得上次检测更新的时间
     *
     * @param context Context
     * @return long
     */
    public static long getCheckVersionTime(Context context) {
        SharedPreferences shared = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        // 0 means no check time has been saved yet.
        return shared.getLong("check_version_time", 0);
    }

    /**
     * 设置用户是否已勾选隐私说明
     */
    public static void setPrivilegeDescription(Context context, boolean shown) {
        SharedPreferences shared = context.getSharedPreferences(
                "config", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = shared.edit();
        edit.putBoolean("privilege_description", shown);
        edit.apply();
    }

    /**
     * 保存广告图片路径
     */
    public static void setAdPath(Context context, String path) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("ad_path", path);
        edit.apply();
    }

    /**
     * 是否是第一次打开
     */
    public static boolean isFirstLaunch(Context context) {
        SharedPreferences sp = context.getSharedPreferences("config",
                Context.MODE_PRIVATE);
        // Read-and-clear: true only on the first call for this app's stored data, and the flag
        // flips to false with a synchronous commit, so any later call, even in the same session,
        // returns false.
        boolean isFirst = sp.getBoolean("isFirst", true);
        if (isFirst) {
            SharedPreferences.Editor et = sp.edit();
            et.putBoolean("isFirst", false);
            et.commit();
        }
        return isFirst;
    }

    /**
     * 保存检测更新的时间
     */
    public static void setCheckVersionTime(Context context, long checkTime) {
        SharedPreferences shared = context.getSharedPreferences("config",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = shared.edit();
        edit.putLong("check_version_time", checkTime);
        edit.apply();
    }

    /**
     * 设置是否显示下载入口
     */
    public static void setShowDownload(Context context, boolean download) {
        SharedPreferences shared = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = shared.edit();
        edit.putBoolean("show_download", download);
        edit.apply();
    }

}
