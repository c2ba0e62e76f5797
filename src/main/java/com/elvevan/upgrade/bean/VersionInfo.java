/*
 * Server description of an available version, built only by parseFromJson from the upgrade
 * response. Its getters feed UpgradeManager's version comparison and download setup. Fields are
 * public and can be changed after parsing.
 */
package com.elvevan.upgrade.bean;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONObject;

public class VersionInfo {
    public String versionName;
    public int versionCode;
    public String content;
    public String url;
    public String apkName;
    public boolean force; // 是否强制升级

    public String getApkName() {
        return apkName;
    }

    public String getContent() {
        return content;
    }

    public boolean isForce() {
        return force;
    }

    public String getUrl() {
        return url;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    /**
     * Takes the last '/'-separated segment of url as the file name, so ".../files/app-2.1.apk"
     * gives "app-2.1.apk". split drops trailing empty pieces, so "a/b/" gives "b".
     */
    public final void parseApkName() {
        String[] array = url.split("/");
        apkName = array[array.length - 1];
    }

    @NonNull
    @Override
    public String toString() {
        return "{ versionName: " + versionName + ", versionCode: " + versionCode + ", apkName: " + apkName
                + ", isForce: " + force + ", url: " + url + ", content: " + content +  " }";
    }

    /**
     * Returns null for a null object, a nonzero rsp_code, or an empty or literal "null" body. The
     * body is a JSON string nested in the response and is parsed a second time.
     */
    public static VersionInfo parseFromJson(JSONObject object) {
        VersionInfo bean = null;
        if (object == null) return null;
        try {
            int code = object.getInt("rsp_code");
            if (code != 0) {
                Log.e("VersionInfoBean", "Error code from server: " + code);
                return null;
            }
            String result = object.getString("body");
            if (TextUtils.isEmpty(result) || result.equals("null")) {
                Log.e("VersionInfoBean", "No update info data.");
                return bean;
            }
            bean = new VersionInfo();
            JSONObject body = new JSONObject(result);
            bean.versionName = body.getString("version_name");
            bean.versionCode = body.getInt("version_code");
            bean.url = body.getString("url");
            bean.content = body.getString("content");
            // Any nonzero integer marks the upgrade as forced.
            bean.force = body.getInt("is_force") != 0;
            bean.parseApkName();
        } catch (Exception e) {
            Log.e("VersionInfoBean", "get versionBean error", e.fillInStackTrace());
        }

        return bean;
    }
}
