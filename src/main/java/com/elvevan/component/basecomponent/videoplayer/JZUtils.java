/*
 * Reports Wi-Fi connectivity only when an active network exists, is connected, and is of Wi-Fi
 * type; any missing piece gives false.
 */
package com.elvevan.component.basecomponent.videoplayer;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 播放器工具方法
 */
public class JZUtils {

    /**
     * 当前是否连接WiFi
     */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
