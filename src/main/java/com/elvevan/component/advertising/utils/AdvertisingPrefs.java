/*
 * Static accessors over the "AdvertisingSp" preferences file, holding insert-screen counters and
 * the last start time. init must run before any getter or setter, because prefs stays null until
 * then.
 */
package com.elvevan.component.advertising.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AdvertisingPrefs {
    public static SharedPreferences prefs;

    public static void init(Context context) {
        // Repeat calls return early and keep the first preferences instance.
        if (prefs != null) {
            return;
        }
        prefs = context.getSharedPreferences("AdvertisingSp", Context.MODE_PRIVATE);
    }


    public static int getInsertScreenTime() {
        return prefs.getInt("InsertScreenTime", 0);
    }

    public static long getLastStartTime() {
        // Returns -1 when no start time has been stored yet.
        return prefs.getLong("LastStartTime", -1);
    }

    public static void setLastStartTime(long LastStartTime) {
        prefs.edit().putLong("LastStartTime", LastStartTime).apply();
    }

    public static void setInsertScreenDay(long insertScreenTime) {
        prefs.edit().putLong("InsertScreenDay", insertScreenTime).apply();
    }
    public static long getInsertScreenDay() {
        return prefs.getLong("InsertScreenDay", 0);
    }

    public static void setInsertScreenTime(int insertScreenTime) {
        prefs.edit().putInt("InsertScreenTime", insertScreenTime).apply();
    }
}
