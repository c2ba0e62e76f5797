/*
 * Event base holding a string-to-object map that subclasses fill. toJson2 serializes the map for
 * storage, fromJson2 rebuilds it from a stored row, and enrich is the hook subclasses use to add
 * fields once a record is read back.
 */
package com.elvevan.bpoint.event;

import android.content.Context;

import com.elvevan.bpoint.utils.LogUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.LongSerializationPolicy;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class BaseEvent {
    public Map<String, Object> valueMap;
    /**
     * Shared generic type that lets fromJson2 get a Map<String, Object> from Gson.
     */
    public static final Type MAP_TYPE = new MapToken().getType();

    public BaseEvent() {
        valueMap = new HashMap<>();
    }


    public String toJson2(Context context) {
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

    public void fromJson2(String json) {
        if (valueMap.size() != 0) {
            valueMap.clear();
        }
        try {
            Gson gson = new Gson();
            // Gson replaces valueMap with a new map; for the text null it yields null, and
            // getValues then returns null.
            valueMap = gson.fromJson(json, MAP_TYPE);
        } catch (Exception e) {
            LogUtils.logDebug(" ", "setEventValue failed cause = " + e.fillInStackTrace());
            if (valueMap.size() != 0) {
                valueMap.clear();
            }
        }
    }


    public void enrich(Context context) {

    }


    public Map<String, Object> getValues() {
        return valueMap;
    }
}
