/*
 * Event recording one activity period. Callers set the start and end time strings, session id,
 * result and app name. toJson2 writes these, tagged "activity", into the inherited map together
 * with device details from DeviceInfo, then serializes it. After a stored record is read back,
 * enrich adds network type, IP and current time.
 */
package com.elvevan.bpoint.event;

import android.content.Context;

import com.elvevan.bpoint.info.DeviceInfo;
import com.google.gson.GsonBuilder;
import com.google.gson.LongSerializationPolicy;

public class ActivityEvent extends BaseEvent {
    public int resultCode = 0;
    public String sessionId;
    public String result;
    public String startTime;
    public String endTime;
    public String appName;

    /**
     * Each call overwrites the same keys, so repeated calls add no duplicates; du is worked out
     * from the start and end times as they stand at call time.
     */
    @Override
    public String toJson2(Context context) {
        valueMap.put("type", "activity");
        valueMap.put("ai", DeviceInfo.getInstance().getAppName());
        valueMap.put("im", DeviceInfo.getInstance().getAndroidId());
        valueMap.put("av", DeviceInfo.getInstance().getAppVersion());
        valueMap.put("on", DeviceInfo.getInstance().getNetworkTypeName(context));
        valueMap.put("wm", DeviceInfo.getInstance().getWifiMacAddress(context));
        valueMap.put("bi", DeviceInfo.getInstance().getCellId(context));
        valueMap.put("st", startTime);
        valueMap.put("et", endTime);
        valueMap.put("an", appName);
        valueMap.put("du", getDuration());
        valueMap.put("si", sessionId);
        valueMap.put("re", result);
        valueMap.put("rt", resultCode);
        valueMap.put("cm", DeviceInfo.getInstance().getModel());
        valueMap.put("kv", DeviceInfo.getInstance().getSdkVersion());
        valueMap.put("gps", DeviceInfo.getInstance().getLocationCoords(context));
        valueMap.put("ar", DeviceInfo.getInstance().resolveAddress(context));

        GsonBuilder builder = new GsonBuilder();
        return builder
                .setPrettyPrinting()
                .serializeNulls()
                //将Long类型序列化为字符串
                .setLongSerializationPolicy(LongSerializationPolicy.STRING)
                .disableHtmlEscaping()
                .create()
                .toJson(valueMap);
    }

    @Override
    public void enrich(Context context) {
        this.valueMap.put("un", DeviceInfo.getInstance().getNetworkTypeName(context));
        this.valueMap.put("ip", DeviceInfo.getInstance().getIpAddress2(context));
        this.valueMap.put("ut", DeviceInfo.getInstance().getCurrentTimeString());
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * If either string parses to 0, the duration is 0. Otherwise the milliseconds are divided by
     * 1000 using long division, so 90500 ms gives 90, and a negative span truncates toward zero,
     * so -1500 gives -1.
     */
    public int getDuration() {
        long startTimeMillis = DeviceInfo.parseTimeToMillis(startTime);
        long endTimeMillis = DeviceInfo.parseTimeToMillis(endTime);
        if (startTimeMillis == 0 || endTimeMillis == 0) {
            return 0;
        }
        long durationTimeMillis = endTimeMillis - startTimeMillis;
        Long millisLong = Long.valueOf(durationTimeMillis);
        return (int) Math.floor(millisLong / 1000);
    }

    /**
     * Blanks the strings to empty rather than null, so later output writes empty strings;
     * resultCode keeps its value.
     */
    public void reset() {
        this.valueMap.clear();
        this.sessionId = "";
        this.result = "";
        this.appName = "";
        this.startTime = "";
        this.endTime = "";
    }

    public void setAppName(String appName) {
        // Names longer than 255 characters keep their first 254; a name of exactly 255 characters
        // is kept whole.
        if (appName != null && appName.length() > 255) {
            this.appName = appName.substring(0,254);
        } else {
            this.appName = appName;
        }
    }

    public String getAppName() {
        return this.appName;
    }

    /**
     * The source's valueMap object is shared, not copied, so later puts on either event show up in
     * both; resultCode is not copied.
     */
    public void copyFrom(final ActivityEvent activityEvent) {
        if (null == activityEvent) return;
        this.valueMap = activityEvent.valueMap;
        this.sessionId = activityEvent.sessionId;
        this.result = activityEvent.result;
        this.appName = activityEvent.appName;
        this.startTime = activityEvent.startTime;
        this.endTime = activityEvent.endTime;
    }
}
