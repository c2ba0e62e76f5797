/*
 * Event tagged "common" that snapshots device and app details from DeviceInfo into the value map
 * when it is serialized.
 */
package com.elvevan.bpoint.event;

import android.content.Context;

import com.elvevan.bpoint.info.DeviceInfo;
import com.google.gson.Gson;

public class CommonEvent extends BaseEvent{

    /**
     * Uses a default Gson instead of BaseEvent's configured builder. The output is compact, longs
     * stay numbers, HTML characters are escaped, and entries whose value is null are left out.
     */
    @Override
    public String toJson2(Context context) {
        valueMap.put("type", "common");
        valueMap.put("ai", DeviceInfo.getInstance().getAppName());
        valueMap.put("im", DeviceInfo.getInstance().getAndroidId());
        valueMap.put("cm", DeviceInfo.getInstance().getModel());
        valueMap.put("pm", DeviceInfo.getInstance().getBrand());
        valueMap.put("sv", DeviceInfo.getInstance().getOsVersion());
        valueMap.put("rv", DeviceInfo.getInstance().getBuildDisplay());
        // ac and mv are always written as empty strings.
        valueMap.put("ac", "");
        valueMap.put("oa", DeviceInfo.getInstance().getCarrier());
        valueMap.put("ob", DeviceInfo.getInstance().getNetworkType());
        valueMap.put("ci", DeviceInfo.getInstance().getChannel());
        valueMap.put("ut", DeviceInfo.getInstance().getCurrentTimeString());
        valueMap.put("kv", DeviceInfo.getInstance().getSdkVersion());
        valueMap.put("rh", DeviceInfo.getInstance().getScreenHeight());
        valueMap.put("rw", DeviceInfo.getInstance().getScreenWidth());
        valueMap.put("pm", DeviceInfo.getInstance().getBrand());
        valueMap.put("ma", DeviceInfo.getInstance().getMacAddress());
        valueMap.put("ad", DeviceInfo.getInstance().getDeviceId());
        valueMap.put("mv", "");
        valueMap.put("pn", DeviceInfo.getInstance().getPackageName());
        valueMap.put("ss", DeviceInfo.getInstance().getScreenSize());
        valueMap.put("bv", DeviceInfo.getInstance().getBatteryCapacity(context));
        valueMap.put("av", DeviceInfo.getInstance().getAppVersion());
        Gson gs = new Gson();

        return gs.toJson(valueMap);
    }

    /**
     * Adds nothing once read back, so a stored common record keeps the ut written at serialization
     * time.
     */
    @Override
    public void enrich(Context context) {

    }
}
