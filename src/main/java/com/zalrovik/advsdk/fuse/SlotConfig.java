/*
 * Keeps the fetched ad slot config as one JSON string in the SDK settings and answers lookups from
 * it. save writes the whole object under KEY, and every lookup re-reads and re-parses it through
 * load. load yields an empty array for a section that is missing, unreadable or of the wrong type,
 * so lookups then find nothing instead of failing. One plat_slot_id can appear once per network in
 * "slots"; with no source given the first match wins, which is why the array's order is the
 * preference order.
 */
package com.zalrovik.advsdk.fuse;

import android.content.Context;
import android.text.TextUtils;

import com.zalrovik.advsdk.dm.utils.SpUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The ad slot config that ConfigDispatcher fetched: for each of the app's slots (plat_slot_id) the
 * networks that serve it, in order of preference, each with its own slot id (source_slot_id), and
 * per network its app_id. Kept in the SDK settings, so the last fetched config serves until the
 * next fetch.
 */
public class SlotConfig {

    public static final String KEY = "slot_config";

    /**
     * Replaces any earlier config as a whole; nothing is merged.
     */
    public static void save(Context context, JSONObject config) {
        SpUtils.put(context, KEY, config.toString());
    }

    /** The preferred network of a slot: name, source_slot_id (and type), or null if unconfigured. */
    public static Map<String, String> loadSlotMap(Context context, String platSlotId) {
        return loadSlotMap(context, platSlotId, null);
    }

    /** The given network's entry for a slot, or null when that network does not serve it. */
    public static Map<String, String> loadSlotMap(Context context, String platSlotId, String source) {
        // Re-read on each call, so a save takes effect at the next lookup.
        JSONArray slots = load(context, "slots");
        for (int i = 0; i < slots.length(); i++) {
            JSONObject slot = slots.optJSONObject(i);
            // optString returns "" for a missing key, so an entry without plat_slot_id matches
            // only an empty platSlotId, never a null one.
            if (slot != null && TextUtils.equals(platSlotId, slot.optString("plat_slot_id"))
                    && (source == null || source.equals(slot.optString("name")))) {
                return toMap(slot);
            }
        }
        return null;
    }

    /** A network's own settings (app_id); empty when the network is not configured. */
    public static Map<String, String> loadSourceSlots(Context context, String source) {
        JSONArray sources = load(context, "sources");
        for (int i = 0; i < sources.length(); i++) {
            JSONObject entry = sources.optJSONObject(i);
            if (entry != null && source.equals(entry.optString("name"))) {
                return toMap(entry);
            }
        }
        return new HashMap<>();
    }

    /** Records which network last filled a slot, and when. */
    public static void markLoaded(Context context, String source, String platSlotId) {
        if (context != null) {
            // The value is the source name, '@', then the current epoch milliseconds; it
            // overwrites the previous record for that slot. A null context records nothing.
            SpUtils.put(context, "loaded_" + platSlotId, source + "@" + System.currentTimeMillis());
        }
    }

    static JSONArray load(Context context, String name) {
        try {
            // The default "{}" parses to an object with no sections, which gives the same empty
            // array as a parse error.
            JSONArray array = new JSONObject((String) SpUtils.get(context, KEY, "{}")).optJSONArray(name);
            return array == null ? new JSONArray() : array;
        } catch (Exception e) {
            return new JSONArray();
        }
    }

    static Map<String, String> toMap(JSONObject object) {
        Map<String, String> map = new HashMap<>();
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // Every value becomes a string: a number 5 becomes "5", and a nested object becomes
            // its JSON text.
            map.put(key, object.optString(key));
        }
        return map;
    }
}
