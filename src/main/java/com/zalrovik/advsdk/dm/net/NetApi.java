/*
 * Every request starts from deviceParams, a fresh map copied from SdkManager's device map. The
 * call adds its own keys and sends the request through HttpClient to a path under BASE_URL. answer
 * wraps a NetCallback in an HttpStringCallback that logs each outcome at debug level. It forwards
 * the outcome only when a callback was given. config and checkGame pass their callback, while
 * report passes null.
 */
package com.zalrovik.advsdk.dm.net;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.zalrovik.advsdk.SdkManager;
import com.zalrovik.advsdk.fuse.FuseConstants;
import com.zalrovik.advsdk.fuse.entity.ReportEntity;
import com.zalrovik.advsdk.okhttp.HttpClient;
import com.zalrovik.advsdk.okhttp.callback.HttpStringCallback;
import com.zalrovik.advsdk.util.SdkLog;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Calls to the fused SDK's back end: the slot config, the event reports of the fused ads and the
 * game check of the H5 container. Every call carries the device map.
 */
public class NetApi {

    public static final String BASE_URL = "http://dsp.adsdk.example/dsp/";

    public interface NetCallback {
        void onSuccess(String result);

        void onFailure(Exception e);
    }

    /** Fetches the slot config of the app (ConfigDispatcher). */
    public static void config(Context context, String appName, NetCallback callback) {
        Map<String, String> params = deviceParams();
        params.put("app", appName);
        HttpClient.get(BASE_URL + "sdk/config", params, null, answer(callback));
    }

    /** Reports one event of a fused ad; the answer is only logged. */
    public static void report(Context context, ReportEntity report) {
        Map<String, String> params = deviceParams();
        // Gson turns the report into a JSON tree, and each top-level property becomes one
        // parameter. By default Gson leaves out null fields, so only set properties are sent, and
        // a property named like a device key replaces that key's value. getAsString needs every
        // value to be a JSON primitive.
        for (Map.Entry<String, JsonElement> e : new Gson().toJsonTree(report).getAsJsonObject().entrySet()) {
            params.put(e.getKey(), e.getValue().getAsString());
        }
        HttpClient.post(BASE_URL + "sdk/event/report", params, null, answer(null));
    }

    /** Looks a game up by id: {"status":0,"data":[game]} when the back end knows it. */
    public static void checkGame(Context context, String gameId, NetCallback callback) {
        Map<String, String> params = deviceParams();
        // A null id is sent as an empty string instead of being dropped.
        params.put("game_id", gameId == null ? "" : gameId);
        HttpClient.get(BASE_URL + "sdk/game/check", params, null, answer(callback));
    }

    /**
     * Builds a new map on every call, so callers can add keys without touching SdkManager's map. A
     * null device map gives an empty map, and entries with null values are skipped.
     */
    static Map<String, String> deviceParams() {
        Map<String, String> params = new HashMap<>();
        Map<String, String> device = SdkManager.getInstance().getDeviceMap();
        if (device != null) {
            for (Map.Entry<String, String> e : device.entrySet()) {
                if (e.getValue() != null) {
                    params.put(e.getKey(), String.valueOf(e.getValue()));
                }
            }
        }
        return params;
    }

    /**
     * A null callback is allowed, in which case the result reaches only the log.
     */
    static HttpStringCallback answer(final NetCallback callback) {
        return new HttpStringCallback() {
            @Override
            public void onSuccess(String response) {
                SdkLog.SimpleLog.debugTagged(FuseConstants.TAG, "net answer=" + response);
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                SdkLog.SimpleLog.debugTagged(FuseConstants.TAG, "net failure=" + e);
                if (callback != null) {
                    callback.onFailure(e);
                }
            }
        };
    }
}
