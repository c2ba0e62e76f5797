/*
 * Checks whether the host app holds a permission. hasStoragePermission first tries the support
 * library's ContextCompat.checkSelfPermission through reflection and falls back to the package
 * manager's check when that call does not report a grant.
 */
package com.zalrovik.advsdk.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/***
 * 权限管理
 */
public class PermissionUtils {

    public static boolean hasStoragePermission(Context context) {
        // 检查  读写 SD卡 权限
        Class contextCompatClass = null;
        try {
            // Looked up by name so this class works without the support library; if the class is
            // missing, the package manager check alone decides.
            contextCompatClass = Class.forName("android.support.v4.content.ContextCompat");
        } catch (ClassNotFoundException e) {
        }

        if (null != contextCompatClass) {
            int statusCode = 0;
            try {
                Method checkSelfPermissionMethod = contextCompatClass.getMethod("checkSelfPermission", Context.class, String.class);
                statusCode = (int) checkSelfPermissionMethod.invoke(null, context,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                // A granted result returns at once; a denial or any caught reflection error falls
                // through to the package manager check below.
                if (statusCode == PackageManager.PERMISSION_GRANTED) {
                    return true;
                }

            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        }

        if (context.getPackageManager().checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, context.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
            // 当前没有权限
            return false;
        }

        return true;
    }

    /** Whether the app holds the given permission. */
    public static boolean hasPermission(Context context, String permission) {
        // Checks the host's own package, so it answers only for the app this SDK runs in.
        return context.getPackageManager().checkPermission(permission, context.getPackageName())
                == PackageManager.PERMISSION_GRANTED;
    }
}
