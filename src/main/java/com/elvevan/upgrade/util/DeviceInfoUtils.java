/*
 * Static helpers that read device and app state: a file's MD5 as lowercase hex, the app's version
 * name and code, whether the active network is validated or Wi-Fi is connected, and the IMEI or
 * MEID for a SIM slot. Most failures are printed or logged and then returned as an empty string,
 * null or zero instead of an exception. Callers must check these values before use.
 */
package com.elvevan.upgrade.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;

/**
 * 设备信息相关工具类.
 */
public class DeviceInfoUtils {

    /**
     * 获取文件MD5值.
     *
     * @param file
     * @return String
     */
    public static String computeMd5(File file) {
        // Null input, a missing path or a directory returns an empty string, which is the same
        // value a failed hash produces.
        if (file == null || !file.isFile() || !file.exists()) {
            return "";
        }
        FileInputStream inputStream = null;
        StringBuilder sbResult = new StringBuilder();
        try {
            // Reads in 8 KB chunks so large files are hashed without loading them whole into
            // memory.
            byte[] buffer = new byte[8192];
            int length;
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            inputStream = new FileInputStream(file);
            while ((length = inputStream.read(buffer)) != -1) {
                // Only the bytes actually read are fed to the digest, because the last chunk is
                // usually shorter than the buffer.
                messageDigest.update(buffer, 0, length);
            }
            byte[] bytes = messageDigest.digest();
            for (byte b : bytes) {
                // Masking with 0xFF turns the signed byte into 0–255. Byte -1 gives "ff" and byte
                // 10 gives "a", which the next branch pads to "0a". Each byte therefore yields two
                // digits, and the 16-byte digest yields 32 characters.
                String tempStr = Integer.toHexString(b & 0xFF);
                if (tempStr.length() == 1) {
                    sbResult.append("0").append(tempStr);
                } else {
                    sbResult.append(tempStr);
                }
            }
        } catch (Exception e) {
            // Opening, reading or algorithm errors all happen before any hex is appended, so the
            // caller receives an empty string.
            e.printStackTrace();
        } finally {
            // Closing in finally releases the file handle whether hashing succeeded or failed.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sbResult.toString();
    }

    /**
     * 获取应用版本号.
     *
     * @param context
     * @return String
     */
    public static String getVersionName(Context context) {
        PackageManager pm = context.getPackageManager();
        // Stays null if the package lookup fails or no version name is set.
        String versionName = null;
        try {
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            if (packageInfo != null) {
                versionName = packageInfo.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 判断当前网络是否可用.
     *
     * @param context
     * @return boolean
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Below Android M (API 23) no check is made and the method reports no network.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // VALIDATED means the system confirmed working internet access, not just a link. With
            // no active network the capabilities are null and the result is false.
            NetworkCapabilities networkCapabilities = cm.getNetworkCapabilities(cm.getActiveNetwork());
            return networkCapabilities != null
                && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        }
        return false;
    }

    /**
     * 获取wifi网络是否可用.
     *
     * @param context
     * @return boolean
     */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Checks only the Wi-Fi network's connection state, whichever network is currently active.
        NetworkInfo mWifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return mWifi.isConnected();
    }

    /**
     * 获取meid或者deviceId.
     *
     * @param context
     * @param slotId
     * @return String
     */
    @SuppressLint("MissingPermission")
    public static String getMeid(Context context, int slotId) {
        TelephonyManager telephonyManager =
            (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        // Without READ_PHONE_STATE the method logs and returns null before any telephony
        // identifier call is made.
        if (PackageManager.PERMISSION_GRANTED
            != ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            Log.e("NetworkRequestLog", "Can not access meid");
            return null;
        }
        // From Android O (API 26) getMeid is used; older versions fall back to getDeviceId for the
        // same slot.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
            ? telephonyManager.getMeid(slotId)
            : telephonyManager.getDeviceId(slotId);
    }

    /**
     * 获取应用版本号.
     *
     * @param context
     * @return long
     */
    public static long getVersionCode(Context context) {
        PackageManager pm = context.getPackageManager();
        // Remains zero when the package lookup fails, so zero signals failure.
        long versionCode = 0;
        try {
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            if (packageInfo != null) {
                versionCode = getVersionCode(packageInfo);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static long getVersionCode(PackageInfo info) {
        // From Android P (API 28) the long code is used; earlier versions only offer the int
        // versionCode, which is widened to long.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? info.getLongVersionCode() : info.versionCode;
    }

    /**
     * 获取imei或者deviceId.
     *
     * @param context
     * @param slotId
     * @return String
     */
    @SuppressLint("MissingPermission")
    public static String getImei(Context context, int slotId) {
        TelephonyManager telephonyManager =
            (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        // Same permission guard as getMeid: it logs and returns null when READ_PHONE_STATE is
        // missing.
        if (PackageManager.PERMISSION_GRANTED
            != ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            Log.e("NetworkRequestLog", "Can not access imei");
            return null;
        }
        // getImei is used from API 26; earlier versions use getDeviceId for the slot.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
            ? telephonyManager.getImei(slotId)
            : telephonyManager.getDeviceId(slotId);
    }

}
