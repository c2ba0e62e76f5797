/*
 * Answers questions about the active network through the ConnectivityManager of the held context:
 * connected or available, Wi-Fi or mobile, a generation label, and the SIM operator name. Every
 * query reads the active network again, except getNetworkInfo, which returns what the last
 * refreshNetworkInfo call stored. refreshNetworkInfo must therefore run before that value means
 * anything. A missing context or manager counts as no network.
 */
package lib.app.core.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import lib.app.core.util.AppContextHolder;

/**
 * 网络状态
 */
public class NetworkUtil {

    /**
     * Last network description taken by refreshNetworkInfo, e.g. "WIFI" or "MOBILE-LTE".
     */
    private static String networkInfo = "";

    /**
     * Null when there is no held context, no ConnectivityManager or no active network; every
     * caller checks for null.
     */
    private static NetworkInfo active() {
        Context context = AppContextHolder.getContext();
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isConnected() {
        NetworkInfo info = active();
        // isConnected means traffic can flow; isAvailable only means a connection is possible, so
        // it can be true while the network is still connecting.
        return info != null && info.isConnected();
    }

    public static boolean isAvailable() {
        NetworkInfo info = active();
        return info != null && info.isAvailable();
    }

    public static boolean isNetworkAvailable() {
        return isConnected();
    }

    public static boolean isNetworkConnected() {
        return isConnected();
    }

    public static boolean isWifi() {
        NetworkInfo info = active();
        // The type alone is not enough: a Wi-Fi network that is still connecting gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isMobileNetwork() {
        NetworkInfo info = active();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public static boolean isWifiConnected() {
        return isWifi();
    }

    public static boolean isMobileConnected() {
        return isMobileNetwork();
    }

    public static boolean isMobileData() {
        return isMobileNetwork();
    }

    public static boolean is4G() {
        NetworkInfo info = active();
        // Only LTE counts as 4G here; other fast mobile subtypes give false.
        return isMobileNetwork() && info.getSubtype() == TelephonyManager.NETWORK_TYPE_LTE;
    }

    /**
     * "WIFI", "4G", "3G", "2G", "MOBILE" or "NONE".
     */
    public static String getNetworkType() {
        NetworkInfo info = active();
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        // Only Wi-Fi is tested by type; every other connected type falls through to the subtype
        // switch, so a network with subtype 0 gives "MOBILE".
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        // Only the listed subtypes are mapped, and any other subtype falls to "MOBILE".
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
                return "2G";
            default:
                return "MOBILE";
        }
    }

    /**
     * The operator name of the SIM, or "" without one.
     */
    public static String getCarrier() {
        Context context = AppContextHolder.getContext();
        TelephonyManager manager = context == null ? null : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Gives "" when the context, the manager or the operator name is missing.
        String name = manager == null ? null : manager.getSimOperatorName();
        return name == null ? "" : name;
    }

    public static void refreshNetworkInfo() {
        NetworkInfo info = active();
        // Joins the type name and a non-empty subtype name with "-", so "MOBILE" and "LTE" give
        // "MOBILE-LTE", and an empty subtype leaves just the type name, such as "WIFI". Unlike
        // getNetworkType, a network that exists but is not connected is still described rather
        // than reported as "NONE".
        networkInfo = info == null ? "NONE" : info.getTypeName() + (info.getSubtypeName() == null || info.getSubtypeName().isEmpty() ? "" : "-" + info.getSubtypeName());
    }

    public static String getNetworkInfo() {
        // Returns "" until refreshNetworkInfo has run at least once.
        return networkInfo;
    }
}
