/*
 * Talks to the upgrade backend and starts installation. fetchUpdateInfo picks a server URL, posts
 * the caller's JSON parameters through postJson, and turns the JSON reply into a VersionInfo, or
 * null on any failure. postJson blocks on the network, so callers run it off the main thread, as
 * UpgradeTask does. installApk passes an APK Uri to the system package installer through a VIEW
 * intent; InstallApkService also uses it when its background installation routes fail.
 */
package com.elvevan.upgrade;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.util.Log;

import com.elvevan.upgrade.bean.VersionInfo;
import com.elvevan.upgrade.util.UpgradeFlags;
import com.elvevan.upgrade.util.UpgradeLogger;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;

import org.json.JSONObject;

/**
 * 升级库接口, 可单独调用, 通过传参和后端服务交互, 获取下载信息
 *
 */
public class UpgradeApi {
    /**
     * 请求版本信息
     *
     * @param params such as versionCode, remark info
     * @param updateUrl the update url
     * @return VersionInfo
     */
    public static VersionInfo fetchUpdateInfo(@NonNull JSONObject params, String updateUrl) {
        String finalUrl = updateUrl;
        // With no URL given, one of two built-in endpoints is chosen by
        // UpgradeFlags.isForceUpgrade().
        if (updateUrl == null) {
            if (UpgradeFlags.isForceUpgrade()) {
                finalUrl = "https://test-upgrade.example/device/app";
            } else {
                finalUrl = "https://upgrade.example/device/app";
            }
        }
        UpgradeLogger.logDebug("server url: " + finalUrl);
        UpgradeLogger.logDebug("request params: " + params);
        // A null from postJson (exception or non-200 status) reaches parseFromJson, which returns
        // null for it, so the caller sees null for every kind of failure.
        return VersionInfo.parseFromJson(postJson(params, finalUrl));
    }

    /**
     * Blocking POST of params as a JSON body. Returns the parsed response object, or null when the
     * status is not 200, the body is not valid JSON, or any exception occurs; every exception is
     * logged and swallowed here.
     */
    public static JSONObject postJson(@NonNull JSONObject params, String serverUrl) {
        InputStream in;
        OutputStream os = null;
        HttpURLConnection httpUrlConnection = null;
        JSONObject responseJsonInfo = null;
        try {
            URL httpUrl = new URL(serverUrl);
            // The body bytes are built before connecting so that Content-Length matches exactly
            // what is written; getBytes() uses the platform default charset, which is UTF-8 on
            // Android.
            byte[] paramByte = params.toString().getBytes();
            httpUrlConnection = (HttpURLConnection) httpUrl.openConnection();
            // Allows 10 seconds to connect and 30 seconds for each read.
            httpUrlConnection.setConnectTimeout(10000);
            httpUrlConnection.setReadTimeout(30000);
            httpUrlConnection.setDoInput(true);
            httpUrlConnection.setDoOutput(true);
            httpUrlConnection.setRequestMethod("POST");
            httpUrlConnection.setUseCaches(false);
            httpUrlConnection.setRequestProperty("Content-Type", "application/json");
            httpUrlConnection.setRequestProperty("Content-Length", String.valueOf(paramByte.length));
            os = httpUrlConnection.getOutputStream();
            os.write(paramByte);
            // Completes the request after the body is written and blocks until the status line
            // arrives.
            int returnCode = httpUrlConnection.getResponseCode();
            if (returnCode == HttpURLConnection.HTTP_OK) {
                in = httpUrlConnection.getInputStream();
                BufferedReader br = new BufferedReader(new InputStreamReader(in, Charset.forName("UTF-8")));
                StringBuilder content = new StringBuilder();
                // Lines are joined without separators. JSON tolerates this because raw line breaks
                // can only appear as whitespace between tokens.
                for (String line = br.readLine(); line != null; ) {
                    content.append(line);
                    line = br.readLine();
                }
                responseJsonInfo = new JSONObject(content.toString());
                Log.d("UpgradeManager", "UpgradeHelper get response info is " + responseJsonInfo);
            }
            os.close();
        } catch (Exception e) {
            Log.e("UpgradeManager", "get response info error", e.fillInStackTrace());
        } finally {
            // Runs on both the success and the failure path, so the connection is always released.
            if (httpUrlConnection != null) {
                httpUrlConnection.disconnect();
            }
        }
        return responseJsonInfo;
    }

    public static void installApk(final Context context, final Uri uri) {
        if (uri != null) {
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // From Android N on, the installer needs an explicit read grant to open a content Uri.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            // NEW_TASK is required because the context may not be an Activity, as when
            // InstallApkService calls this.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            // A null Uri is only logged; nothing is launched.
            Log.e("UpgradeManager", "install apk error! uri is null!");
        }
    }
}
