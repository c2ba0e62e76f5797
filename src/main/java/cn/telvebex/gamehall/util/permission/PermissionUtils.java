/*
 * Permission helpers built on the application context from AppContextHolder. The static methods
 * read the permissions declared by a package, check whether runtime permissions are granted, and
 * open the app's system settings page. The request flow starts in requestPermissions2, which
 * launches PermissionActivity. That activity calls the callback's onReady, finishes at once if
 * every entry in the static instance's permissions list is granted, and otherwise requests them.
 * Every path reads the static instance field, so it and its permissions list must be set before
 * the activity starts.
 */
package cn.telvebex.gamehall.util.permission;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;

import cn.telvebex.gamehall.R;

import lib.app.core.util.AppContextHolder;
import lib.app.core.util.LoadingUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class PermissionUtils {

    public List<String> permissions;
    public PermissionCallback callback;
    public static PermissionUtils instance;

    static {
        // Runs a package lookup the first time the class loads and discards the list, so
        // AppContextHolder must already hold a context by then.
        getAppPermissions();
    }


    public static List<String> getAppPermissions() {
        return getRequestedPermissions(AppContextHolder.getContext().getPackageName());
    }


    /**
     * Looks up packageName with GET_PERMISSIONS and returns its requestedPermissions array as a
     * list; if the package is not found, it returns an empty list.
     */
    public static List<String> getRequestedPermissions(String packageName) {
        String[] requestPermissions;
        PackageManager packageManager = AppContextHolder.getContext().getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
            requestPermissions = packageInfo.requestedPermissions;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return Collections.emptyList();
        }
        // Arrays.asList returns a fixed-size view of the array, so callers cannot add to or remove
        // from it.
        return Arrays.asList(requestPermissions);
    }


    public static void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package:" URI chooses which app's details screen the settings intent opens.
        intent.setData(Uri.parse("package:" + AppContextHolder.getContext().getPackageName()));
        // The application context is not an Activity, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        AppContextHolder.getContext().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Short-lived activity that makes the runtime request; requestPermissions on Activity needs
     * API 23.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static class PermissionActivity extends Activity {
        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            // The callback receives this activity before super.onCreate and before any permission
            // check.
            if (null != PermissionUtils.getInstance().callback) {
                PermissionUtils.getInstance().callback.onReady(this);
            }
            super.onCreate(savedInstanceState);
            if (PermissionUtils.checkAllGranted(PermissionUtils.getInstance(), this)) {
                finish();
                return;
            } else {
                if (null != PermissionUtils.getInstance().permissions) {
                    int size = PermissionUtils.getInstance().permissions.size();
                    String[] strings = PermissionUtils.getInstance().permissions.toArray(new String[size]);
                    // Request code 1 is not checked in onRequestPermissionsResult; any result is
                    // handled the same way.
                    requestPermissions(strings, 1);
                }
            }
            LoadingUtil.applyColor(PermissionActivity.this, ContextCompat.getColor(PermissionActivity.this, R.color.migu_transparent));

        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // If everything is now granted, a new PermissionActivity is started, which finds all
            // permissions granted and finishes at once. This activity finishes in both cases.
            if (PermissionUtils.checkAllGranted(PermissionUtils.getInstance(), this)) {
                PermissionUtils.requestPermissionsFrom(PermissionUtils.getInstance(), this);
            }
            finish();
        }
    }


    public final void requestPermissions2(Activity activity) {
        Intent intent = new Intent(activity, PermissionActivity.class);
        activity.startActivity(intent);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public final boolean checkPermissions(Activity activity) {
        // Checks the static instance's list, not this object's; an empty list counts as all
        // granted.
        for (String permission : instance.permissions) {
            if (!isPermissionGranted(permission)) {
                return false;
            }
        }
        return true;
    }


    public static boolean checkAllGranted(PermissionUtils instance, Activity activity) {
        return instance.checkPermissions(activity);
    }


    public static void requestPermissionsFrom(PermissionUtils instance, Activity activity) {
        instance.requestPermissions2(activity);
    }

    public static PermissionUtils getInstance() {
        return instance;
    }

    /**
     * Returns true only if every named permission is granted; calling it with no arguments returns
     * true.
     */
    public static boolean hasPermissions(String... permissions) {
        for (String permission : permissions) {
            if (!isPermissionGranted(permission)) {
                return false;
            }
        }
        return true;
    }


    /**
     * Below API 23 permissions are granted at install time, so this returns true without asking
     * the system.
     */
    public static boolean isPermissionGranted(String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(AppContextHolder.getContext(), permission)
                == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * PermissionActivity calls onReady first in its onCreate and passes itself.
     */
    public interface PermissionCallback {
        void onReady(Activity activity);
    }

}
