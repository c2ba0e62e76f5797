/*
 * Gathers device, SIM, network, screen and app details as plain values for ad and download
 * requests. Most getters query the system on every call. They turn a missing service, a denied
 * permission, a SecurityException or a package that is not found into "", 0 or -1 instead of
 * throwing. Location differs: init reads a last known fix once and caches it in two static fields,
 * so getLatitude and getLongitude stay "" until init has run with location permission granted.
 * getReportParams adds an ad slot and its size to the common body from CommonParams.
 */
package com.elvevan.component.basecomponent.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.google.gson.Gson;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * 设备信息工具类：广告及下载请求所需的设备参数
 * </p>
 * Every getter answers with a non-null value ("" or 0 when the device cannot tell), because the
 * common parameters are kept in a ConcurrentHashMap.
 */
public class DeviceInfoUtils {

    /**
     * Set by init only; they keep their last value even if a later init call finds no fix.
     */
    private static String latitude = "";
    private static String longitude = "";

    /**
     * 读取设备位置，供广告上报使用
     */
    @SuppressLint("MissingPermission")
    public static void init(Context context) {
        // Without fine location permission nothing is read, and any earlier values stay in place.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        // Only enabled providers are asked, and the first one with a non-null last fix supplies
        // both coordinates; if none has one, the fields stay as they were.
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null) {
                latitude = String.valueOf(location.getLatitude());
                longitude = String.valueOf(location.getLongitude());
                return;
            }
        }
    }

    public static String getLatitude() {
        return latitude;
    }

    public static String getLongitude() {
        return longitude;
    }

    /**
     * 广告请求参数：公共参数，加上广告位及其宽高
     */
    public static Map<String, Object> getReportParams(Context context, String slotId, int width, int height) {
        // Slot id and size are serialised together: slot "s1" at 640 × 100 becomes a JSON object
        // with slot_id "s1", ad_w 640 and ad_h 100, stored as one string under "data" in the
        // common body.
        Map<String, Object> data = new HashMap<>();
        data.put("slot_id", slotId);
        data.put("ad_w", width);
        data.put("ad_h", height);
        Map<String, Object> params = CommonParams.buildCommonBody(context);
        params.put("data", new Gson().toJson(data));
        return params;
    }

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = context.getPackageManager().getApplicationLabel(info);
        // Guards against a null label, so the result is never null.
        return label == null ? "" : label.toString();
    }

    public static String getAppVersionName(Context context) {
        return getVersionNameOf(context, context.getPackageName());
    }

    public static long getAppVersionCode(Context context) {
        return getVersionCodeOf(context, context.getPackageName());
    }

    /**
     * 已安装应用的版本名，未安装时为""
     */
    public static String getVersionNameOf(Context context, String packageName) {
        try {
            // versionName can be null, hence the null check.
            String name = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 已安装应用的版本号，未安装时为-1
     */
    public static long getVersionCodeOf(Context context, String packageName) {
        try {
            // The int versionCode is widened to long; a package that is not installed gives -1.
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    private static boolean canReadPhone(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED;
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImsi(Context context) {
        TelephonyManager tm = telephony(context);
        // Both the service and READ_PHONE_STATE are checked first; the catch turns any
        // SecurityException still thrown into "".
        if (tm == null || !canReadPhone(context)) {
            return "";
        }
        try {
            return orEmpty(tm.getDeviceId());
        } catch (SecurityException e) {
            return "";
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getSim1Imsi(Context context) {
        TelephonyManager tm = telephony(context);
        if (tm == null || !canReadPhone(context)) {
            return "";
        }
        try {
            return orEmpty(tm.getSubscriberId());
        } catch (SecurityException e) {
            return "";
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getSimSerial(Context context) {
        TelephonyManager tm = telephony(context);
        if (tm == null || !canReadPhone(context)) {
            return "";
        }
        try {
            return orEmpty(tm.getSimSerialNumber());
        } catch (SecurityException e) {
            return "";
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getSerialNumber(Context context) {
        if (!canReadPhone(context)) {
            return "";
        }
        try {
            // From Android O the serial comes from Build.getSerial, which needs the phone-state
            // permission; earlier releases read the Build.SERIAL field.
            return orEmpty(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Build.getSerial() : Build.SERIAL);
        } catch (SecurityException e) {
            return "";
        }
    }

    private static String operator(Context context) {
        TelephonyManager tm = telephony(context);
        // No telephony service or no SIM operator gives "", which the MCC and MNC getters then
        // reduce to "".
        return tm == null ? "" : orEmpty(tm.getSimOperator());
    }

    public static String getMcc(Context context) {
        String operator = operator(context);
        // First three characters: "12345" gives "123", and a value shorter than three gives "".
        return operator.length() >= 3 ? operator.substring(0, 3) : "";
    }

    public static String getMnc(Context context) {
        String operator = operator(context);
        // Everything after the third character: "12345" gives "45", while exactly three characters
        // give "".
        return operator.length() > 3 ? operator.substring(3) : "";
    }

    @SuppressLint("MissingPermission")
    private static GsmCellLocation cell(Context context) {
        TelephonyManager tm = telephony(context);
        if (tm == null || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        try {
            // Only GSM cell locations are used; any other kind, or none, yields null, which the
            // cell getters map to "" or 0.
            return tm.getCellLocation() instanceof GsmCellLocation ? (GsmCellLocation) tm.getCellLocation() : null;
        } catch (SecurityException e) {
            return null;
        }
    }

    /**
     * 基站id，取不到时为""
     */
    public static String getCellId(Context context) {
        GsmCellLocation location = cell(context);
        // A negative cid gives "", as does a missing location.
        return location == null || location.getCid() < 0 ? "" : String.valueOf(location.getCid());
    }

    public static int getLac(Context context) {
        GsmCellLocation location = cell(context);
        // Negative LAC values are clamped to 0.
        return location == null ? 0 : Math.max(location.getLac(), 0);
    }

    @SuppressLint("HardwareIds")
    public static String getMacAddress(Context context) {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = nif.getHardwareAddress();
                // Only the interface named wlan0 that has a hardware address counts, and the loop
                // returns on the first one found.
                if ("wlan0".equalsIgnoreCase(nif.getName()) && mac != null) {
                    StringBuilder sb = new StringBuilder();
                    for (byte b : mac) {
                        // Each byte becomes two upper-case digits and a colon, as in "02:1A:"; the
                        // trailing colon is cut below, and an empty address gives "".
                        sb.append(String.format("%02X:", b));
                    }
                    return sb.length() > 0 ? sb.substring(0, sb.length() - 1) : "";
                }
            }
        } catch (Exception ignore) {
            // no network interface to read
        }
        // Reached when no wlan0 address exists or an exception was swallowed, including
        // NullPointerException from Collections.list on a null interface list.
        return "";
    }

    public static String getBrand() {
        return orEmpty(Build.BRAND);
    }

    public static String getManufacturer() {
        return orEmpty(Build.MANUFACTURER);
    }

    public static String getHardware() {
        return orEmpty(Build.HARDWARE);
    }

    public static int getSdkVersionCode() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Same value as getSdkVersionCode.
     */
    public static int getSdkIntValue() {
        return Build.VERSION.SDK_INT;
    }

    public static String getOsRelease() {
        return orEmpty(Build.VERSION.RELEASE);
    }

    public static String getRadioVersion() {
        return orEmpty(Build.getRadioVersion());
    }

    /**
     * 本机IP地址
     *
     * @param useIPv4 true取IPv4地址，false取IPv6地址
     */
    public static String getIpAddress(boolean useIPv4) {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    // Returns the first non-loopback address of the requested family, in interface
                    // order, which can be a link-local one.
                    if (!address.isLoopbackAddress()) {
                        String host = address.getHostAddress();
                        // The family is judged from the text: IPv6 forms always contain ':', IPv4
                        // forms never do.
                        boolean isIPv4 = host.indexOf(':') < 0;
                        if (useIPv4 == isIPv4) {
                            int zone = host.indexOf('%');
                            // Drops an IPv6 zone suffix: "fe80::1%wlan0" becomes "fe80::1".
                            return zone < 0 ? host : host.substring(0, zone);
                        }
                    }
                }
            }
        } catch (Exception ignore) {
            // no network interface to read
        }
        return "";
    }

    /**
     * 设备类型：1手机，2平板
     */
    public static int getDeviceType() {
        // Large and extra-large screen size classes count as tablet; small, normal and undefined
        // count as phone.
        return (Resources.getSystem().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE ? 2 : 1;
    }

    /**
     * 操作系统类型：1 Android
     */
    public static int getConstantOne() {
        return 1;
    }

    public static int getScreenBrightness(Context context) {
        try {
            // A missing brightness setting gives 0.
            return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            return 0;
        }
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static float getDensity() {
        // Reads the system-wide resources rather than a context's, so it needs no context.
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return metrics.density;
    }

    /**
     * 屏幕方向：1竖屏，2横屏
     */
    public static int getScreenOrientation(Context context) {
        // Portrait and undefined orientations both give 1.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 2 : 1;
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /**
     * 网络类型："wifi"、"2g"、"3g"、"4g"、"5g"，无网络时为""
     */
    public static String getNetworkType(Context context) {
        // Code 0, from no network or an unknown subtype, maps to "".
        switch (getNetworkTypeCode(context)) {
            case 1:
                return "wifi";
            case 2:
                return "2g";
            case 3:
                return "3g";
            case 4:
                return "4g";
            case 5:
                return "5g";
            default:
                return "";
        }
    }

    /**
     * 网络类型编码：0未知，1 WiFi，2 2G，3 3G，4 4G，5 5G
     */
    public static int getNetworkTypeCode(Context context) {
        NetworkInfo info = activeNetwork(context);
        // No active network, or one not yet connected, counts as unknown.
        if (info == null || !info.isConnected()) {
            return 0;
        }
        // Wi-Fi is checked before the subtype, since a Wi-Fi network carries no mobile subtype.
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        // The listed 2G technologies give 2, LTE gives 4, NR gives 5 and unknown gives 0; every
        // other subtype, including HSPA, UMTS and any unlisted newer one, falls to default and
        // counts as 3G.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return 2;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return 4;
            case TelephonyManager.NETWORK_TYPE_NR:
                return 5;
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                return 0;
            default:
                return 3;
        }
    }

    public static String getUserAgent(Context context) {
        // The context is not used; the value is the runtime's http.agent property, or "" when it
        // is unset.
        return orEmpty(System.getProperty("http.agent"));
    }

    public static long getCurrentTimeMillis() {
        // Wall-clock time in milliseconds since the epoch.
        return System.currentTimeMillis();
    }

    /**
     * 已安装的非系统应用包名
     */
    public static List<String> getNonSystemPackages(Context context) {
        List<String> packages = new ArrayList<>();
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            // A package whose flags include FLAG_SYSTEM is left out, and so is an entry without
            // application info or a package name.
            if (info.applicationInfo != null && (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0
                    && !TextUtils.isEmpty(info.packageName)) {
                packages.add(info.packageName);
            }
        }
        // Order follows the package manager's list, and each call returns a new list.
        return packages;
    }
}
