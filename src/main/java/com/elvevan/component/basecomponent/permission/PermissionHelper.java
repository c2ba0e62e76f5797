/*
 * Requests a fixed set of Android runtime permissions and stores whether the last request came
 * back fully granted, in a private SharedPreferences file named permission under the key
 * hasPermission. requestPermissions reads that flag first. If the flag is unset, it checks each
 * permission and fires one system request with request code 1. handlePermissionResult must be
 * called with the activity's result to write the flag. The has* methods check current grants
 * directly and ignore the flag.
 */
package com.elvevan.component.basecomponent.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PermissionHelper {

    // 权限请求码
    private static final int PERMISSIONS_REQUEST_CODE = 1;

    /**
     * The full list sent by requestPermissions; basicPermissions and locationPermissions are both
     * subsets of it.
     */
    public static final String[] allPermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.INTERNET,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS
    };

    public static final String[] basicPermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    public static final String[] locationPermissions = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    public static void requestPermissions(Activity activity) {
        // Once the flag is true, this returns without consulting the system's current grants.
        if (hasStoredPermission(activity)) {
            // 已经授予过了
            return;
        }
        int granted = PackageManager.PERMISSION_DENIED;

        // The loop stops at the first permission not granted, so granted ends as GRANTED only when
        // every entry is. Example: if the second entry is denied, the loop breaks at index 1 and
        // all seven permissions are requested together.
        for (int i = 0; i < allPermissions.length; i++) {
            granted = ContextCompat.checkSelfPermission(activity, allPermissions[i]);
            if (granted != PackageManager.PERMISSION_GRANTED) {
                break;
            }
        }

        if (granted != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, allPermissions, PERMISSIONS_REQUEST_CODE);
        }
    }

    public static boolean hasStoredPermission(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("permission", Context.MODE_PRIVATE);
        return prefs.getBoolean("hasPermission", false);
    }

    public static boolean hasLocationPermissions(Context context) {
        int granted = PackageManager.PERMISSION_DENIED;

        for (int i = 0; i < locationPermissions.length; i++) {
            granted = ContextCompat.checkSelfPermission(context, locationPermissions[i]);
            if (granted != PackageManager.PERMISSION_GRANTED) {
                break;
            }
        }

        // True only when both location permissions are granted.
        return granted == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasBasicPermissions(Context context) {
        int granted = PackageManager.PERMISSION_DENIED;

        for (int i = 0; i < basicPermissions.length; i++) {
            granted = ContextCompat.checkSelfPermission(context, basicPermissions[i]);
            if (granted != PackageManager.PERMISSION_GRANTED) {
                // 如果必备权限检查失败,则直接返回失败状态
                break;
            }
        }

        // Uses the same first-failure rule as hasLocationPermissions, applied to the four basic
        // permissions.
        return granted == PackageManager.PERMISSION_GRANTED;
    }

    public static void setStoredPermission(Context context, boolean permission) {
        SharedPreferences prefs = context.getSharedPreferences("permission", Context.MODE_PRIVATE);
        // apply updates the in-memory preferences at once and writes to disk in the background.
        prefs.edit()
                .putBoolean("hasPermission", permission)
                .apply();
    }

    /**
     * Stores true only when every result is granted. An empty grantResults array stores false.
     */
    public static void handlePermissionResult(Context context, int requestCode, String[] permissions, int[] grantResults) {
        // Results for any other request code leave the flag untouched.
        if (requestCode != PERMISSIONS_REQUEST_CODE) {
            return;
        }
        boolean permissionGranted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                permissionGranted = false;
                break;
            }
        }

        setStoredPermission(context, permissionGranted);
    }

    public static boolean hasPermission(Context context, String permission) {
        // A single-permission check that is independent of the stored flag.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
