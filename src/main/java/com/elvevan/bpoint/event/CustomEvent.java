/*
 * Event tagged "custom" that carries a caller's id, label, session id and free-form properties.
 * toJson2 serializes the properties into a capped JSON string stored under em. It then adds device
 * details and the other fields to the value map and serializes the map.
 */
package com.elvevan.bpoint.event;

import android.content.Context;

import com.elvevan.bpoint.info.DeviceInfo;
import com.google.gson.GsonBuilder;
import com.google.gson.LongSerializationPolicy;

import java.util.HashMap;
import java.util.Map;

public class CustomEvent extends BaseEvent{
    public String eventId = "";
    public String eventLabel = "";
    public String sessionId = "";
    /**
     * Stays null until setProperties receives a non-null map; toJson2 then turns it into the text
     * null.
     */
    public Map<String, Object> properties = null;

    public void setProperties(Map<String, Object> prop) {
        if (prop == null) return;
        // The map is copied, so later changes the caller makes to its own map do not alter the
        // event.
        properties = new HashMap<>(prop);
    }

    public void setEventId(String id) {
        if (id == null) return;
        int maxLen = 64;
        // Ids longer than 64 characters keep their first 63, and ids of exactly 64 are kept whole;
        // null leaves the previous value.
        eventId = id.length() > maxLen ? id.substring(0, maxLen-1) : id;
    }

    public void setEventLabel(String lab) {
        if (lab == null) return;
        int maxLen = 256;
        // Same rule with a limit of 256: longer labels keep their first 255 characters.
        eventLabel = lab.length() > maxLen ? lab.substring(0, maxLen-1) : lab;
    }

    public void setSessionId(String id) {
        sessionId = id;
    }

    @Override
    public String toJson2(Context context) {
        String prop = new GsonBuilder()
                .setPrettyPrinting()
                .serializeNulls()
                //将Long类型序列化为字符串
                .setLongSerializationPolicy(LongSerializationPolicy.STRING)
                .disableHtmlEscaping()
                .create()
                .toJson(properties);

        // Property JSON longer than 1024 characters keeps its first 1023. It is stored as a string
        // value, not as a nested object.
        prop = prop.length() > 1024 ? prop.substring(0, 1023) : prop;
        valueMap.put("type", "custom");
        valueMap.put("ai", DeviceInfo.getInstance().getAppName());
        // Unlike the other event types, id, version and device id here come from the
        // context-taking resolve methods.
        valueMap.put("im", DeviceInfo.getInstance().resolveAndroidId(context));
        valueMap.put("av", DeviceInfo.getInstance().resolveAppVersion(context));
        valueMap.put("on", DeviceInfo.getInstance().getNetworkTypeName(context));
        valueMap.put("wm", DeviceInfo.getInstance().getWifiMacAddress(context));
        valueMap.put("pm", DeviceInfo.getInstance().getBrand());
        valueMap.put("et", DeviceInfo.getInstance().getCurrentTimeString());
        valueMap.put("ei", eventId);
        valueMap.put("el", eventLabel);
        valueMap.put("si", sessionId);
        valueMap.put("em", prop);
        valueMap.put("cm", DeviceInfo.getInstance().getModel());
        valueMap.put("kv", DeviceInfo.getInstance().getSdkVersion());
        valueMap.put("ad", DeviceInfo.getInstance().resolveDeviceId(context));
        valueMap.put("ar", DeviceInfo.getInstance().resolveAddress(context));
        valueMap.put("ci", DeviceInfo.getInstance().getChannel());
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
    }
}
