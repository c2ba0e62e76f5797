/*
 * Holds process-wide user-center state in static fields (user id, token and the header download
 * flag). It also offers small helpers: an MD5 hex digest, a background header download and a
 * connectivity check.
 */
package com.elvevan.usercenter.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.NonNull;

import com.elvevan.component.basecomponent.presenter.TaskExecutor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class UserCenterUtil {
    public static long userId;
    public static String token;
    /**
     * Volatile because HeaderImageSaver writes it from an executor thread while other threads read
     * it.
     */
    public static volatile boolean headerDownloading = false;

    public static void setUserId(long userId) {
        UserCenterUtil.userId = userId;
    }

    public static long getUserId() {
        return userId;
    }

    public static String getToken() {
        return token;
    }

    public static void setToken(String token) {
        UserCenterUtil.token = token;
    }

    public static String md5Hex(String srcStr) {
        StringBuilder md5StrBuff = new StringBuilder();
        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            byte[] bytes = srcStr.getBytes(StandardCharsets.UTF_8);
            instance.update(bytes);
            byte[] byteDigest = instance.digest();
            // b & 0xFF turns the signed byte into 0..255 before formatting, so byte -1 becomes
            // "ff" rather than a negative value. Single digits are zero-padded, so byte 10 gives
            // "0a". The full result is 32 lowercase hex characters.
            for (byte b : byteDigest) {
                String shaHex = Integer.toHexString(b & 0xFF);
                if (shaHex.length() == 1) {
                    md5StrBuff.append("0");
                }
                md5StrBuff.append(shaHex);
            }
        } catch (NoSuchAlgorithmException e) {
            // If MD5 is unavailable the builder is still empty, so an empty string is returned.
            e.fillInStackTrace();
        }
        return md5StrBuff.toString();
    }

    public static void downloadHeaderAsync(@NonNull Context context, @NonNull final String imageUrl) {
        TaskExecutor.getInstance().execute(new HeaderImageSaver(context, imageUrl));
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A null active network means no connection and gives false.
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null) {
                return info.isAvailable();
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
}
