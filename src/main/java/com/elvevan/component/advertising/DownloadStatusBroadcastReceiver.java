/*
 * Turns local download-status broadcasts into ad SDK calls. Each broadcast carries a package name
 * and two identifier extras. The action picks the SDK call: start download, finish download, start
 * install or cancel download. A start also sends the device's current latitude and longitude.
 */
package com.elvevan.component.advertising;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.elvevan.component.basecomponent.utils.DeviceInfoUtils;
import com.zalrovik.advsdk.SdkManager;
import com.zalrovik.advsdk.bean.MacroInfo;

public class DownloadStatusBroadcastReceiver extends BroadcastReceiver {
    /**
     * These action strings must match those used by whoever sends the broadcasts; AdvertisingApp
     * registers the receiver for exactly these four.
     */
    public static final String START = "com.elvevan.optimal.DOWNLOAD_STATUS_START";
    public static final String COMPLETE = "com.elvevan.optimal.DOWNLOAD_STATUS_COMPLETE";
    public static final String DELETE = "com.elvevan.optimal.DOWNLOAD_STATUS_DELETE";
    public static final String INSTILL = "com.elvevan.optimal.DOWNLOAD_STATUS_INSTILL";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Intents without an action are ignored, so the switch below never sees null.
        if (intent.getAction() == null)
            return;

        // Missing extras come back as null and are passed to the SDK as null.
        String packageName = intent.getStringExtra("PackageName");

        String zqAppId = intent.getStringExtra("ZqAppId");
        String zqKey = intent.getStringExtra("ZqKey");

        switch (intent.getAction()) {
            case START:

                Log.d("DownloadStatusBroadcast", "onReceive: 开始下载"+packageName+ " "+zqAppId+" "+zqKey);
                // Only the start case builds location data; the other three SDK calls take just
                // the context and the three extras.
                MacroInfo macroInfo = new MacroInfo();
                macroInfo.lat = DeviceInfoUtils.getLatitude();
                macroInfo.lon = DeviceInfoUtils.getLongitude();
                SdkManager.getInstance().startDownload(context,macroInfo,zqAppId,zqKey,packageName,1,null);
                break;
            case COMPLETE:
                Log.d("DownloadStatusBroadcast", "onReceive: 下载完成"+packageName+packageName+" "+zqAppId+" "+zqKey);
                SdkManager.getInstance().finishDownload(context,zqAppId,zqKey,packageName);

                break;
            case INSTILL:
                Log.d("DownloadStatusBroadcast", "onReceive: 安装"+packageName+packageName+" "+zqAppId+" "+zqKey);
                SdkManager.getInstance().startInstall(context,zqAppId,zqKey,packageName);
                break;
            case DELETE:

                Log.d("DownloadStatusBroadcast", "onReceive: 取消下载"+packageName+packageName+" "+zqAppId+" "+zqKey);
                SdkManager.getInstance().cancelDownload(context,zqAppId,zqKey,packageName);
                break;
            // Any other action is ignored.
            default:
                break;

        }

    }
}
