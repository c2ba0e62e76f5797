/*
 * initialize starts two reloads tagged "INIT", one on AdvManager and one on AppAdManager, then
 * requests the config through NetApi.config, whose answer is handed to apply. apply parses the
 * JSON and saves the data object through SlotConfig.save, then writes ad_type and splash_delay
 * into the SpUtils settings. A failed request, a refused answer or an unreadable answer is only
 * logged.
 */
package com.zalrovik.advsdk.dm;

import android.content.Context;

import com.zalrovik.advsdk.dm.net.NetApi;
import com.zalrovik.advsdk.dm.utils.SpUtils;
import com.zalrovik.advsdk.fuse.FuseConstants;
import com.zalrovik.advsdk.fuse.SlotConfig;
import com.zalrovik.advsdk.manager.AdvManager;
import com.zalrovik.advsdk.manager.AppAdManager;
import com.zalrovik.advsdk.util.SdkLog;

import org.json.JSONObject;

import java.util.Map;

/**
 * The last step of SdkManager.init: restores the ads and apps exposed in earlier runs, so their
 * later events can still be reported, and fetches the slot config with the ad type and the splash
 * delay.
 */
public class ConfigDispatcher {

    public static void initialize(final Context context, String appName, Map deviceMap) {
        AdvManager.getInstance().loadAdvData(context, "INIT", null, null);
        AppAdManager.getInstance().queryAppData(context, "INIT", null, null, null);
        NetApi.config(context, appName, new NetApi.NetCallback() {
            @Override
            public void onSuccess(String result) {
                apply(context, result);
            }

            @Override
            public void onFailure(Exception e) {
                SdkLog.SimpleLog.errorTagged(FuseConstants.TAG, "config failed: " + e);
            }
        });
    }

    /** Keeps a config answer {"status":0,"data":{...}}; any other answer leaves the last one. */
    public static void apply(Context context, String result) {
        try {
            JSONObject answer = new JSONObject(result);
            JSONObject data = answer.optJSONObject("data");
            // optInt with a default of -1 makes a missing status count as refused rather than as
            // 0.
            if (answer.optInt("status", -1) != 0 || data == null) {
                SdkLog.SimpleLog.errorTagged(FuseConstants.TAG, "config refused: " + result);
                return;
            }
            SlotConfig.save(context, data);
            // Once data is accepted, ad_type is always written, falling back to 0 when its key is
            // missing. splash_delay is written only when present, so a value stored earlier
            // survives an answer that omits it.
            SpUtils.put(context, "ad_type", data.optInt("ad_type", 0));
            if (data.has("splash_delay")) {
                SpUtils.put(context, "splash_delay", data.optInt("splash_delay"));
            }
        } catch (Exception e) {
            SdkLog.SimpleLog.errorTagged(FuseConstants.TAG, "config unreadable: " + e);
        }
    }
}
