/*
 * Small helpers used across the fused ad SDK and its web container: request ids, the daily pull
 * date, device query parameters and the label of the app an intent would open. canShowPopup
 * compares the date stored under LAST_DATE_KEY_PREFIX plus the ad index with getToday, so whatever
 * writes that date must use the same yyyy-MM-dd form.
 */
package com.zalrovik.advsdk.fuse;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.zalrovik.advsdk.SdkManager;
import com.zalrovik.advsdk.dm.utils.SpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Helpers of the fused SDK and its H5 container.
 */
public class FuseUtils {

    /** A new id for each ad request, carried by all its reports. */
    public static String generateRequestId() {
        // A random UUID is 36 characters with four hyphens; dropping the hyphens leaves 32 hex
        // characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** Today as yyyy-MM-dd, the form the last pull date is kept in. */
    public static String getToday() {
        // Locale.US keeps the digits ASCII whatever the device language, so the stored date and
        // today's date compare as equal strings.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /**
     * Whether a native ad may be shown now. With checkTime set, an ad index shows once a day: not
     * again on the day NativeExpressAdReporter recorded its last pull.
     */
    public static boolean canShowPopup(Context context, boolean checkTime, int adIndex) {
        if (!checkTime) {
            return true;
        }
        // An index that was never pulled yields "", which never equals a date, so its ad may show.
        String last = (String) SpUtils.get(context, FuseConstants.LAST_DATE_KEY_PREFIX + adIndex, "");
        return !getToday().equals(last);
    }

    /** The url with the device map (user id, oaid, ...) added to its query; values go as stored. */
    public static String appendDeviceParams(String url) {
        Map<String, String> device = SdkManager.getInstance().getDeviceMap();
        if (device == null || device.isEmpty()) {
            return url;
        }
        StringBuilder result = new StringBuilder(url);
        // The first appended pair uses '?' only if the url has no query yet, and every later pair
        // uses '&'. Example: "a.com/p" with {uid=7, oaid=x} becomes "a.com/p?uid=7&oaid=x".
        char separator = url.contains("?") ? '&' : '?';
        for (Map.Entry<String, String> e : device.entrySet()) {
            // Null values are skipped, and so is any key the caller's url already carries as
            // "key=", so no parameter appears twice.
            if (e.getValue() == null || url.contains(e.getKey() + "=")) {
                continue;
            }
            result.append(separator).append(e.getKey()).append('=').append(e.getValue());
            separator = '&';
        }
        return result.toString();
    }

    /** The name of the app that would open the intent, or "" when none is installed. */
    public static String resolveAppLabel(Context context, Intent intent) {
        PackageManager pm = context.getPackageManager();
        // Flags 0 applies no extra match filtering; a null result means no activity handles the
        // intent.
        ResolveInfo info = pm.resolveActivity(intent, 0);
        if (info == null) {
            return "";
        }
        return String.valueOf(info.loadLabel(pm));
    }
}
