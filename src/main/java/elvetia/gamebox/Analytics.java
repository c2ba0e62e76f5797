/*
 * The three typed helpers all funnel into report. report turns each value into its String.valueOf
 * text (null becomes "null"), wraps the array under "values", and passes it with the key to
 * RealTimeReporter.getInstance(context).
 */
package elvetia.gamebox;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK's play events, sent to the cloud-game server through RealTimeReporter as
 * {"key": key, "value": {"values": [...]}}.
 */
public class Analytics {

    public static void trackEvent(Context context, String key, String name) {
        report(context, key, name);
    }

    public static void trackDuration(Context context, String key, String name, long millis) {
        report(context, key, name, millis);
    }

    public static void trackEventWithCode(Context context, String category, String key, String name, int code) {
        // Here category becomes the reporting key, and key and name move into the values. For
        // example, (ctx, "play", "start", "Start", 3) sends key "play" with values
        // ["start","Start","3"].
        report(context, category, key, name, code);
    }

    public static void report(Context context, String key, Object... values) {
        JSONArray array = new JSONArray();
        for (Object value : values) {
            array.put(String.valueOf(value));
        }
        JSONObject event = new JSONObject();
        try {
            event.put("values", array);
        } catch (JSONException ignored) {
        }
        RealTimeReporter.getInstance(context).reportEvent(key, event);
    }
}
