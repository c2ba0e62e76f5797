/*
 * Wraps Gson for converting objects to JSON and back. fromJsonList parses a JSON array one element
 * at a time, so a malformed element is skipped instead of failing the whole list, and returns null
 * for empty or non-array input.
 */
package com.zalrovik.advsdk.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class JsonUtils {
    public static final String TAG = "d";
    public static Gson gson = new Gson();

    public static String toJson(Object object) {
        if (gson != null) return gson.toJson(object);

        return null;
    }

    public static <T> List<T> fromJsonList(String json, Class<T> cls) {
        // Null or empty input returns null, not an empty list; AdvDataStore replaces that null
        // with an empty list.
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        List<T> mList = new ArrayList<T>();
        try {
            Gson gson = new Gson();
            // Input that is not a JSON array, such as an object, makes getAsJsonArray throw; the
            // outer catch then returns null.
            JsonArray array = new JsonParser().parse(json).getAsJsonArray();

            for (final JsonElement element : array) {
                try {
                    // Each element is converted on its own, so in a two-element array with one bad
                    // element the result holds one entry and the bad one is logged.
                    T entity = gson.fromJson(element, cls);
                    mList.add(entity);
                } catch (Exception ex) {
                    SdkLog.TraceLog.error("e == " + ex.toString());
                }
            }
        } catch (Exception e) {
            SdkLog.SimpleLog.errorTagged(TAG, "e == " + e.toString());
            return null;
        }

        return mList;
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        // Unlike fromJsonList, parse errors here are not caught and reach the caller.
        if (gson != null) return gson.fromJson(json, cls);

        return null;
    }
}
