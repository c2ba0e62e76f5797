/*
 * Typed SharedPreferences access for the settings file, kept apart from SpCache's files. put
 * chooses the editor method from the runtime type of the value. Reads return "" or 0 when the key
 * or the context is missing, and string reads from other files go through SpCache.
 */
package lib.app.core.util;

import android.content.Context;
import android.content.SharedPreferences;

import lib.app.core.util.AppContextHolder;

/**
 * 游戏设置的 SharedPreferences（文件 "gamehall_setting"）：值按类型存取
 */
public class SpUtil {

    public static final String FILE = "gamehall_setting";

    private static SharedPreferences sp() {
        Context context = AppContextHolder.getContext();
        return context == null ? null : context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * Strings, ints, longs, floats and booleans are stored as themselves; anything else as its
     * text.
     */
    public static void put(String key, Object value) {
        SharedPreferences sp = sp();
        if (sp == null) {
            return;
        }
        SharedPreferences.Editor editor = sp.edit();
        // The boxed type decides the branch: put("k", 3) stores an int, while put("k", 3.0) stores
        // the String "3.0" because Double has no branch of its own.
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // A null value goes to putString as null, which removes the key.
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        // apply writes to disk asynchronously, and a later read in the same process already sees
        // the new value.
        editor.apply();
    }

    public static String getString(String key) {
        SharedPreferences sp = sp();
        return sp == null ? "" : sp.getString(key, "");
    }

    public static int getInt(String key) {
        SharedPreferences sp = sp();
        // A key stored as anything other than an int makes getInt throw ClassCastException.
        return sp == null ? 0 : sp.getInt(key, 0);
    }

    public static void remove(String key) {
        SharedPreferences sp = sp();
        if (sp != null) {
            sp.edit().remove(key).apply();
        }
    }

    /**
     * A string kept in another preferences file (e.g. the video states in "VIDEO_SP").
     */
    public static String getString(String file, String key) {
        return SpCache.getString(file, key);
    }
}
