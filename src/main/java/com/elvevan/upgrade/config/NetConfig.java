/*
 * Builds the default JSON body for the update request. It holds the package name, installed
 * version name and code, device model and brand, a fixed device_type of 0, and identifiers read
 * through DeviceInfoUtils for slots 0 and 1. Any exception stops the filling; the object comes
 * back with the keys added so far and is never null.
 */
package com.elvevan.upgrade.config;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.elvevan.upgrade.util.DeviceInfoUtils;

import org.json.JSONObject;

public class NetConfig {
    public static JSONObject buildRequestParams(Context context) {
        JSONObject params = new JSONObject();
        try {
            params.put("pkg_name", context.getPackageName());
            params.put("version_name", DeviceInfoUtils.getVersionName(context));
            params.put("version_code", DeviceInfoUtils.getVersionCode(context));
            params.put("device_model", android.os.Build.MODEL);
            params.put("device_type", 0);
            params.put("device_code", DeviceInfoUtils.getImei(context, 0));

            params.put("brand", android.os.Build.BRAND);
            params.put("imei2", DeviceInfoUtils.getImei(context, 1));
            params.put("meid", DeviceInfoUtils.getMeid(context, 0));
            params.put("body", "body");
        } catch (Exception e) {
            Log.e("NetConfig", "get request info error", e.fillInStackTrace());
        }
        return params;
    }
}
