/*
 * Two digit-only filters for identifiers, plus a UUID that is created on first use and kept in the
 * SpUtils settings under device_uuid.
 */
package com.zalrovik.advsdk.dm.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.UUID;

/**
 * Checks on the identifiers read from the device, and the stored id that stands in when none can be
 * read.
 */
public class StorageUtils {

    /** The input when it is all digits (surrounding blanks allowed), else "". */
    public static String sanitizeNumeric(String value) {
        // For example, " 123 " gives "123", while "12a", "" and null all give "".
        if (value == null || !value.trim().matches("\\d+")) {
            return "";
        }
        return value.trim();
    }

    /** The input when it is all digits, else "": an id with any other character is no id. */
    public static String requireNumeric(String value) {
        // Unlike sanitizeNumeric, blanks are not trimmed, so " 123" gives "".
        if (value == null || !value.matches("\\d+")) {
            return "";
        }
        return value;
    }

    /** A random id made on the first call and kept in the SDK settings for every later one. */
    public static synchronized String getOrCreateUuid(Context context) {
        // The method is synchronized, so two threads in this process cannot both find no id and
        // store different UUIDs. Once written, the id is returned unchanged on every later call.
        String uuid = (String) SpUtils.get(context, "device_uuid", "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            SpUtils.put(context, "device_uuid", uuid);
        }
        return uuid;
    }
}
