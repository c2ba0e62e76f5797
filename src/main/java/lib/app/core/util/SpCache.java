/*
 * Stores strings, longs and floats in SharedPreferences through the held context, by default in
 * one file; strings can also go to a named file. Writes use apply, so they reach disk in the
 * background while reads see them at once. Without a held context every write is dropped and every
 * read returns its empty default, which is "" or 0.
 */
package lib.app.core.util;

import android.content.Context;
import android.content.SharedPreferences;

import lib.app.core.util.AppContextHolder;

/**
 * SharedPreferences 缓存：默认文件 "gamehall_cache"，也可按文件名分开存放（如 "VIDEO_SP"）
 */
public class SpCache {

    public static final String DEFAULT_FILE = "gamehall_cache";

    private static SharedPreferences sp(String file) {
        Context context = AppContextHolder.getContext();
        // MODE_PRIVATE makes the file readable by this app only.
        return context == null ? null : context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static void put(String key, String value) {
        putString(DEFAULT_FILE, key, value);
    }

    public static void put(String file, String key, String value) {
        putString(file, key, value);
    }

    public static void putString(String file, String key, String value) {
        SharedPreferences sp = sp(file);
        if (sp != null) {
            // A null value removes the key, by the rules of SharedPreferences.Editor.
            sp.edit().putString(key, value).apply();
        }
    }

    public static void put(String key, long value) {
        SharedPreferences sp = sp(DEFAULT_FILE);
        if (sp != null) {
            sp.edit().putLong(key, value).apply();
        }
    }

    public static void put(String key, float value) {
        SharedPreferences sp = sp(DEFAULT_FILE);
        if (sp != null) {
            sp.edit().putFloat(key, value).apply();
        }
    }

    public static String getString(String key) {
        return getString(DEFAULT_FILE, key);
    }

    public static String getString(String file, String key) {
        SharedPreferences sp = sp(file);
        // A missing key reads as "" rather than null.
        return sp == null ? "" : sp.getString(key, "");
    }

    public static String get(String file, String key) {
        return getString(file, key);
    }

    public static long getLong(String key) {
        SharedPreferences sp = sp(DEFAULT_FILE);
        // Reading a key that was stored with another type makes SharedPreferences throw
        // ClassCastException.
        return sp == null ? 0L : sp.getLong(key, 0L);
    }

    public static float getFloat(String key) {
        SharedPreferences sp = sp(DEFAULT_FILE);
        return sp == null ? 0f : sp.getFloat(key, 0f);
    }

    public static void remove(String key) {
        SharedPreferences sp = sp(DEFAULT_FILE);
        if (sp != null) {
            sp.edit().remove(key).apply();
        }
    }
}
