/*
 * Collects device, app, network and location details and exposes them through one lazily created
 * shared instance plus static helpers. init fills the app name, channel, identifiers, app version,
 * screen metrics, last location and MAC address. The resolve methods return a cached field when it
 * is set and otherwise query the system on demand. Static helpers classify the active network,
 * format cell and MAC identifiers, and convert times with one shared "yyyy-MM-dd HH:mm:ss"
 * formatter, so getCurrentTimeString output is exactly what parseTimeToMillis accepts. Many
 * helpers catch failures and return fixed fallbacks such as "0", "0_0_0_0" or "" instead of
 * throwing.
 */
package com.elvevan.bpoint.info;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.icu.util.TimeZone;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.elvevan.bpoint.BpointTracker;
import com.elvevan.bpoint.utils.LogUtils;
import com.elvevan.component.basecomponent.utils.SystemUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class DeviceInfo {

    public static final String logTag = BpointTracker.separator;

    /**
     * Assigned at most once, under the class lock in getInstance; volatile makes the fully built
     * object visible to other threads that skip the lock.
     */
    public static volatile DeviceInfo instance = null;
    /**
     * defaultIfEmpty turns a null or empty build value into the literal text "null", so these
     * fields are never null.
     */
    public String model = defaultIfEmpty(Build.MODEL);
    public String brand = defaultIfEmpty(Build.BRAND);
    public String carrier = "";
    public String osVersion = defaultIfEmpty(Build.VERSION.RELEASE);
    public String networkType = "";
    public String screenWidth;
    public String screenHeight;
    public String screenSize;
    public String deviceId;
    public String macAddress;
    public String appName;
    public String appVersion;
    /**
     * Stays "0" unless init receives a second argument.
     */
    public String channel = "0";
    public String sdkVersion = defaultIfEmpty("1.0");
    public String packageName;
    public String androidId;
    public String buildDisplay = defaultIfEmpty(Build.DISPLAY);
    /**
     * Short-style time zone name in its daylight-saving form, taken once when the instance is
     * created.
     */
    public String timeZone = TimeZone.getDefault().getDisplayName(true, 0);
    /**
     * Shared by getCurrentTimeString and parseTimeToMillis; it uses the default time zone, so both
     * sides of a round trip agree on one device.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public String getDeviceId() {
        return deviceId;
    }
    public String getAppName() {
        return appName;
    }
    public String getChannel() {
        return channel;
    }

    public String getAndroidId() {
        return androidId;
    }
    /**
     * With Wi-Fi switched on, returns the Wi-Fi connection's IPv4 address; otherwise returns the
     * first non-loopback address from getLocalIpAddress, which can be IPv6 or null.
     */
    public String getIpAddress2(Context context){
        if(isWifiEnabled2(context)){
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            int ipAddress = wifiInfo.getIpAddress();
            return intToIp( ipAddress);
        }else{
            return getLocalIpAddress();
        }
    }

    public final String intToIp(int i) {
        return (i & 0xFF ) + "." +
                ((i >> 8 ) & 0xFF) + "." +
                ((i >> 16 ) & 0xFF) +  "." +
                ( i >> 24 & 0xFF) ;
    }

    public  String getMacAddress() {
        return macAddress;
    }
    public String getBrand() {
        return brand;
    }
    public String getModel() {
        return model;
    }

    public String getCarrier() {
        return carrier;
    }

    public String getNetworkType() {
        return networkType;
    }

    public String getPackageName() {
        return packageName;
    }
    public String getBuildDisplay() {
        return buildDisplay;
    }
    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getScreenHeight() {
        return screenHeight;
    }

    public String getScreenSize() {
        return screenSize;
    }

    public String getScreenWidth() {
        return screenWidth;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public List<Long> timestamps = new ArrayList<>(2);

    /**
     * Reads the capacity through reflection on the internal PowerProfile class. Any failure leaves
     * the value at 0, giving "0mAh". The value is truncated to an int, so 3000.0 becomes
     * "3000mAh".
     */
    public static String getBatteryCapacity(Context context) {
        Object mPowerProfile;
        double batteryCapacity = 0;
        final String POWER_PROFILE_CLASS = "com.android.internal.os.PowerProfile";

        try {
            Class<?> powerProfile = Class.forName(POWER_PROFILE_CLASS);
            mPowerProfile = powerProfile.getConstructor(Context.class).newInstance(context);
            batteryCapacity = (Double) Class.forName(POWER_PROFILE_CLASS)
                    .getMethod("getBatteryCapacity")
                    .invoke(mPowerProfile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return String.valueOf((int) batteryCapacity)+"mAh";
    }

    /**
     * Builds "mcc_mnc_lac_cid", splitting the operator string after its third character: "12345"
     * gives mcc "123" and mnc "45". A null location gives lac and cid 0. A null or short operator
     * makes substring throw, and the catch returns "0_0_0_0".
     */
    public static String buildGsmCellId(GsmCellLocation gsmCellLocation, String network) {
        try {
            String mcc = getMccFromOperator(network);
            String mnc = getMncFromOperator(network);

            if (gsmCellLocation == null) {
                return mcc + "_" + mnc + "_0_0";
            }
            else {
                return mcc + "_" + mnc + "_" +
                        gsmCellLocation.getLac() + "_" + gsmCellLocation.getCid();
            }

        }
        catch (Exception e) {
            return "0_0_0_0";
        }
    }

    /**
     * Builds "mcc_systemId_networkId_baseStationId". mcc is taken only when the operator string
     * has at least 3 characters and is otherwise "0"; a null location fills the other three parts
     * with 0.
     */
    public static String buildCdmaCellId(CdmaCellLocation cdmaCellLocation, String network) {
        try {
            String mcc = "0";


            if (network != null && network.length() >= 3) {
                mcc = getMccFromOperator(network);
            }

            if (cdmaCellLocation == null) {
                return mcc + "_0_0_0";
            }
            else {
                return mcc + "_" + cdmaCellLocation.getSystemId() + "_" + cdmaCellLocation.getNetworkId() + "_"
                        + cdmaCellLocation.getBaseStationId();
            }

        }
        catch (Exception e) {
            return "0_0_0_0";
        }
    }

    public static TelephonyManager getTelephonyManager(Context context){
        return (TelephonyManager) context.getSystemService(context.TELEPHONY_SERVICE);
    }

    /**
     * Needs fine or coarse location permission (either one is enough); without both it returns
     * "0_0_0_0". A null location, or one that is neither GSM nor CDMA, also gives "0_0_0_0".
     */
    public static String getCellId(Context context) {
        TelephonyManager telephonyManager = getTelephonyManager(context);

        Context applicationContext = context.getApplicationContext();
        if (
                ContextCompat.checkSelfPermission(applicationContext, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(applicationContext, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED
        ) {

            return "0_0_0_0";
        }

        CellLocation cellLocation = telephonyManager.getCellLocation();

        String network = telephonyManager.getNetworkOperator();

        if (cellLocation instanceof GsmCellLocation) {
            return buildGsmCellId(
                    ((GsmCellLocation) cellLocation),
                    network
            );
        }
        else if (cellLocation instanceof CdmaCellLocation) {
            return buildCdmaCellId(
                    ((CdmaCellLocation) cellLocation),
                    network
            );
        }
        else {
            return "0_0_0_0";
        }
    }

    /**
     * Only null and "" are replaced; whitespace-only text is returned as is.
     */
    public final String defaultIfEmpty(String src){
        if(src == null || "".equals(src)){
            return "null";
        }else{
            return src;
        }
    }

    /**
     * Returns one of "WF", "2G", "3G", "4G", "5G" or "0". "0" covers a missing connectivity
     * service, no available network, non-Wi-Fi non-mobile networks, and mobile subtypes not
     * listed. UploadConfig relies on "WF" and "0".
     */
    public static String getNetworkTypeName(Context context) {

        String networkType;

        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager == null) {
            return "0";
        }

        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo != null && activeNetInfo.isAvailable()) {
            LogUtils.logDebug(" ", "getNetworkState = "
                    + activeNetInfo.getType()
                    + " activeNetInfo.getSubtype()  " + activeNetInfo.getSubtype());

            if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                networkType = "WF";
            }
            else if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                // Mobile subtypes are grouped by generation; IWLAN is counted as "4G".
                switch (activeNetInfo.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case  TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_GSM:
                        networkType = "2G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                        networkType = "3G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                    case TelephonyManager.NETWORK_TYPE_IWLAN:
                        networkType = "4G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_NR:
                        networkType = "5G";
                        break;
                    default:
                        networkType = "0";
                        break;

                }
            }
            else {
                networkType = "0";
            }
        }
        else {
            networkType = "0";
        }

        return networkType;
    }
    /**
     * Assumes at least three characters; shorter text throws StringIndexOutOfBoundsException.
     */
    public static String getMccFromOperator(String pNetworkOperatorName) {
        return pNetworkOperatorName.substring(0, 3);
    }

    public static String getMncFromOperator(String pNetworkOperatorName) {
        return pNetworkOperatorName.substring(3);
    }
    /**
     * The first optional argument overrides the app name (default: package name), and the second
     * sets the channel; further arguments are ignored. Both location and MAC lookups run here, so
     * the permission and platform rules of those helpers apply.
     */
    public void init(Context context,String... pAppName) {

        this.packageName = context.getPackageName();

        if (pAppName == null || pAppName.length == 0) {
            appName = packageName;
        } else {
            appName = pAppName[0];
            if (pAppName.length > 1) {
                channel = pAppName[1];
            }
        }

        // deviceId takes SystemUtils.getAndroidId and androidId takes SystemUtils.getDeviceId;
        // resolveDeviceId, resolveAndroidId and refreshAndroidId use the same pairing.
        deviceId = SystemUtils.getAndroidId(context);

        androidId = SystemUtils.getDeviceId(context);
        appVersion = resolveAppVersion(context);
        initScreenMetrics(context);
        lastLocation = getLastKnownLocation(context);
        macAddress = getWifiMacAddress(context);
    }

    /**
     * Double-checked locking: the unsynchronized check keeps later calls lock-free, and the second
     * check stops two threads that both saw null from creating two instances.
     */
    public static DeviceInfo getInstance() {

        if (null == instance) {
            synchronized (DeviceInfo.class) {
                if (null == instance) {
                    instance = new DeviceInfo();
                }
            }
        }

        return instance;
    }
    /**
     * Picks the lookup by API level: below 23 WifiManager, exactly 23 the wlan0 sysfs file, 24 and
     * up the wlan0 network interface.
     */
    public static String getWifiMacAddress(Context context) {
        String macSerial = "02:00:00:00:00:00";

        int currentVersion = Build.VERSION.SDK_INT;
        if (currentVersion < 23) {
            macSerial = getWifiMacFromManager(context);
        }
        else if (currentVersion >= 23 && currentVersion < 24) {

            macSerial = readWlan0Address();
        }
        else if (Build.VERSION.SDK_INT >= 24) {
            macSerial = getWlanMacFromInterfaces();
        }
        else {
            macSerial = "02:00:00:00:00:00";
        }

        // digitsOnly drops every non-digit, so colons and hex letters vanish: "AB:12:3C" becomes
        // "123", and a null lookup result becomes "".
        return digitsOnly(macSerial);
    }
    public static String digitsOnly(String str) {
        if (str == null || "".equals(str)) {
            return "";
        }

        Pattern p = Pattern.compile("[^0-9]");
        return p.matcher(str).replaceAll("").trim();
    }

    /**
     * Returns the placeholder address when there is no context or no WifiManager, and null when
     * connection info cannot be read. A found address is upper-cased.
     */
    public static String getWifiMacFromManager(Context context) {

        if (context == null) {
            return "02:00:00:00:00:00";
        }

        String mac = null;

        Context applicationContext = context.getApplicationContext();
        WifiManager wifiManager = (WifiManager) applicationContext.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return "02:00:00:00:00:00";
        }

        WifiInfo wifiInfo = null;
        try {
            wifiInfo = wifiManager.getConnectionInfo();
        } catch (Exception e) {
        }

        if (wifiInfo == null) {
            return null;
        }

        mac = wifiInfo.getMacAddress();

        if (!TextUtils.isEmpty(mac)) {
            mac = mac.toUpperCase(Locale.ENGLISH);
        }

        return mac;
    }

    /**
     * Returns the first line of the file, or the placeholder if reading fails with an IOException.
     * An empty file yields null.
     */
    public static String readWlan0Address() {
        String macSerial = "02:00:00:00:00:00";
        try {
            macSerial = (new BufferedReader(new FileReader(new File("/sys/class/net/wlan0/address")))).readLine();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        return macSerial;
    }

    /**
     * Scans interfaces for the one named wlan0 (case-insensitive) and formats its hardware
     * address. If there is no wlan0, or an exception occurs, the placeholder is returned; a wlan0
     * without a hardware address gives "".
     */
    public static String getWlanMacFromInterfaces() {
        String macSerial = "02:00:00:00:00:00";
        StringBuilder sb = null;

        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }

                sb = new StringBuilder();
                for (byte b : macBytes) {
                    // Each byte becomes two uppercase hex digits plus a colon, and the trailing
                    // colon is removed afterwards: {0x0A, 0x1B} gives "0A:1B". A Byte argument is
                    // formatted as unsigned.
                    sb.append(String.format("%02X:", b));
                }

                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.length() - 1);
                }

                return sb.toString();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return macSerial;
    }

    /**
     * Returns the value cached by init when set; otherwise asks SystemUtils each call without
     * storing the result.
     */
    public String resolveDeviceId(Context context) {
        if (this.deviceId != null) {
            return this.deviceId;
        }

        return SystemUtils.getAndroidId(context);
    }
    public String resolveAndroidId(Context context) {
        if (this.androidId != null) {
            return this.androidId;
        }

        return SystemUtils.getDeviceId(context);
    }
    public Location lastLocation;

    /**
     * Formats as "longitude_latitude", in that order. It fetches a location only when none is
     * cached and returns "" if none is found.
     */
    public String getLocationCoords(Context context) {
        if (lastLocation == null) {
            lastLocation = getLastKnownLocation(context);
        }

        if (lastLocation == null) {
            return "";
        }

        return lastLocation.getLongitude() + "_" + lastLocation.getLatitude();
    }
    /**
     * Checks every enabled provider and keeps the fix with the smallest accuracy value, meaning
     * the tightest radius. Returns null when there is no provider, no fix, or neither location
     * permission.
     */
    public Location getLastKnownLocation(Context context) {
        LocationManager lm = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = lm.getProviders(true);
        Location bestLocation = null;

        for (String provider : providers) {
            if (
                    ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED &&
                            ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED
            ) {
                return null;
            }

            Location l = lm.getLastKnownLocation(provider);
            if (l == null) {
                continue;
            }
            if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                bestLocation = l;
            }
        }

        return bestLocation;
    }
    /**
     * Falls back to the package's versionName and returns "" if the lookup fails. The result is
     * not cached here; init caches it.
     */
    public String resolveAppVersion(Context context) {
        if (this.appVersion != null) {
            return this.appVersion;
        }

        PackageManager packageManager = context.getPackageManager();

        try {
            PackageInfo pi = packageManager.getPackageInfo(context.getPackageName(), 0);
            return pi.versionName;
        } catch (Exception ex) {
        }

        return "";
    }

    public String address;
    /**
     * Uses a cached address only when it is non-empty; otherwise it refreshes lastLocation and
     * reverse-geocodes it as "country, admin area, locality". Null parts are appended as the text
     * "null". An IOException or no result stores "", so the next call tries again.
     */
    public String resolveAddress(Context context) {
        if (address != null && !"".equals(address)) {
            return this.address;
        }
        lastLocation = getLastKnownLocation(context);
        if (lastLocation == null) {
            return "";
        }
        double lat = lastLocation.getLatitude();
        double lon = lastLocation.getLongitude();
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        // This local builder shadows the address field, which is assigned only at the end.
        StringBuilder address = new StringBuilder();
        try {
            List<Address> addresses = geocoder.getFromLocation(lat, lon, 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address countryAddress = addresses.get(0);
                address.append(countryAddress.getCountryName()).append(", ").append(countryAddress.getAdminArea()).append(", ")
                        .append(countryAddress.getLocality());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.address = address.toString();
        return this.address;
    }
    public boolean isWifiEnabled2(Context context){
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        return wifiManager.isWifiEnabled();
    }

    /**
     * Overwrites the cached androidId with a fresh SystemUtils.getDeviceId lookup.
     */
    public void refreshAndroidId(Context context) {
        this.androidId = SystemUtils.getDeviceId(context);
    }
    /**
     * Stores width and height in pixels and the diagonal in inches, all as strings. From API 20
     * the real size including system bars is read directly; older versions try getRealMetrics by
     * reflection and fall back to getMetrics.
     */
    public void initScreenMetrics(Context context) {

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int screenWidth = 0;
        int screenHeight = 0;
        DisplayMetrics metrics = new DisplayMetrics();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            windowManager.getDefaultDisplay().getRealMetrics(metrics);
        } else {
            try {
                display.getClass().getDeclaredMethod("getRealMetrics", DisplayMetrics.class).invoke(display, metrics);
            } catch (Exception e) {
                display.getMetrics(metrics);
            }
        }

        screenHeight = metrics.heightPixels;

        screenWidth = metrics.widthPixels;

        this.screenHeight = String.valueOf(screenHeight);
        this.screenWidth = String.valueOf(screenWidth);

        LogUtils.logDebug(" ", "screen xdip = " + metrics.xdpi);
        LogUtils.logDebug(" ", "screen ydip = " + metrics.ydpi);


        // Diagonal size in inches.
        double xDistance = screenWidth / metrics.xdpi;
        double yDistance = screenHeight / metrics.ydpi;
        double diagonalLength = Math.sqrt(Math.pow(xDistance, 2) + Math.pow(yDistance, 2));
        // Example: 1080 px at 400 xdpi is 2.7 in and 1920 px at 400 ydpi is 4.8 in; sqrt(7.29 +
        // 23.04) is about 5.507, stored as "5.51".
        screenSize = String.valueOf(DeviceInfo.roundDouble(diagonalLength, 2));

    }
    public static String getCurrentTimeString() {
        Date date=new Date(System.currentTimeMillis());
        return dateFormat.format(date);
    }


    /**
     * Milliseconds since boot, including deep sleep, as a decimal string; unlike wall-clock time,
     * it is not changed when the user changes the clock.
     */
    public static String getElapsedRealtime() {
        return String.valueOf(SystemClock.elapsedRealtime());
    }




    /**
     * Parses the shared formatter's pattern into epoch milliseconds. null or unparseable text is
     * logged and yields 0, which SessionEvent treats as missing.
     */
    public static Long parseTimeToMillis(String pTime) {
        long time = 0;
        try {
            time = dateFormat.parse(pTime).getTime();
        } catch (Exception e) {
            LogUtils.logDebug(" ", "time2long failed : " + e.fillInStackTrace());
        }
        return time;
    }



    /**
     * Returns the first non-loopback address across all interfaces in enumeration order. It can be
     * IPv4 or IPv6, and is null when none exists or enumeration fails.
     */
    public String getLocalIpAddress() {
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
            Log.e(" IpAddress ", ex.toString());
        }
        return null;
    }

    /**
     * Rounds half-up at the given number of decimal places, starting from the exact binary value
     * of d. That is why 2.675, stored slightly below 2.675, becomes 2.67.
     */
    public static double roundDouble(double d, int scale) {
        BigDecimal bigDecimal = new BigDecimal(d);
        return bigDecimal.setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
