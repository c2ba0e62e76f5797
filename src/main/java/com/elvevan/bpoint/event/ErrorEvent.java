/*
 * Event tagged "error" that carries one error code. It is written with a count of 1, a HashUtils
 * hash of the code and device details from DeviceInfo. After the record is read back, enrich adds
 * network type, IP and current time.
 */
package com.elvevan.bpoint.event;

import android.content.Context;

import com.elvevan.bpoint.info.DeviceInfo;
import com.elvevan.bpoint.utils.HashUtils;
import com.google.gson.Gson;

public class ErrorEvent extends BaseEvent{
    /**
     * Defaults to empty; setErrorCode stores whatever it receives, null included, and that value
     * is what gets passed to HashUtils.hash.
     */
    public String errorCode = "";

    @Override
    public String toJson2(Context context) {
        valueMap.put("type", "error");
        valueMap.put("ai", DeviceInfo.getInstance().getAppName());
        valueMap.put("im", DeviceInfo.getInstance().getAndroidId());
        valueMap.put("av", DeviceInfo.getInstance().getAppVersion());
        valueMap.put("on", DeviceInfo.getInstance().getNetworkTypeName(context));
        valueMap.put("wm", DeviceInfo.getInstance().getWifiMacAddress(context));
        valueMap.put("bi", DeviceInfo.getInstance().getCellId(context));
        valueMap.put("et", DeviceInfo.getInstance().getCurrentTimeString());
        valueMap.put("ec", errorCode);
        valueMap.put("en", 1);
        valueMap.put("hc", HashUtils.hash(errorCode));
        valueMap.put("cm", DeviceInfo.getInstance().getModel());
        valueMap.put("kv", DeviceInfo.getInstance().getSdkVersion());
        valueMap.put("gps", DeviceInfo.getInstance().getLocationCoords(context));
        valueMap.put("ar", DeviceInfo.getInstance().resolveAddress(context));
        // Default Gson gives compact output and leaves out any entry whose value is null.
        Gson gs = new Gson();

        return gs.toJson(valueMap);
    }

    public void setErrorCode(String code) {
        this.errorCode = code;
    }

    @Override
    public void enrich(Context context) {
        this.valueMap.put("un", DeviceInfo.getInstance().getNetworkTypeName(context));
        this.valueMap.put("ip", DeviceInfo.getInstance().getIpAddress2(context));
        this.valueMap.put("ut", DeviceInfo.getInstance().getCurrentTimeString());
    }
}
