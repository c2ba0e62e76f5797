/*
 * Reports whether any network that the connectivity service lists under the type name "WIFI" is
 * currently connected. A missing service or a missing list counts as not connected.
 */
package com.zalrovik.advsdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络环境工具类
 */
public class NetworkUtil {

    /**
     * 检测WiFi是否连接
     */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null) {
            NetworkInfo[] networkInfo = manager.getAllNetworkInfo();
            if (networkInfo != null) {
                for (int i = 0; i < networkInfo.length; i++) {
                    // A Wi-Fi entry that exists but is not connected is skipped, and the scan goes
                    // on to later entries.
                    if ("WIFI".equals(networkInfo[i].getTypeName()) && networkInfo[i].isConnected()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

}
