/*
 * Creates home-screen shortcuts and checks whether one with a given title already exists.
 * createShortcut shrinks the icon with compressBitmap and wraps the caller's extras with
 * buildShortcutIntent. Before Android O it broadcasts the install-shortcut intent; from Android O
 * on it asks ShortcutManager to pin the shortcut. isShortcutExisting queries a launcher favorites
 * URI built by resolveAuthority, which tries an installed-provider scan, a rule for package names
 * containing "oppo", a second scan, and finally a name chosen by SDK level. The static authority
 * field is reached only through setAuthority and getAuthority; the lookup methods work with their
 * own local value.
 */
package com.elvevan.component.basecomponent.shortcut;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.elvevan.component.basecomponent.R;
import com.elvevan.component.basecomponent.utils.LogUtils;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShortcutUtil {
    /**
     * Not read by resolveAuthority or isShortcutExisting; those methods use local variables of the
     * same name.
     */
    public static String authority;

    public static void setAuthority(String authority) {
        ShortcutUtil.authority = authority;
    }

    /**
     * Determines whether the specific shortcut is existing.
     *
     * @param context   A context object.
     * @param shortName The target shortcut name.
     * @return true if specific shortcut exists, otherwise false.
     */
    public static boolean isShortcutExisting(Context context, String shortName) {
        boolean isExist = false;
        // A null context or an empty name returns false before any content resolver work.
        if (context == null || TextUtils.isEmpty(shortName)) {
            return false;
        }

        String authority = resolveAuthority(context);
        LogUtils.error("ShortcutUtil", "authority:" + authority);
        ContentResolver cr = context.getContentResolver();
        if (!TextUtils.isEmpty(authority)) {
            Uri CONTENT_URI = Uri.parse(authority);
            Cursor cursor = null;
            try {
                // Matches rows whose title equals the trimmed name, so "  Game " matches a stored
                // "Game"; any matching row, even one, counts as existing.
                cursor = cr.query(CONTENT_URI, new String[]{"title", "iconResource"}, "title=?",
                        new String[]{shortName.trim()}, null);
                if (null != cursor && cursor.getCount() > 0) {
                    isExist = true;
                }
                if (null != cursor && !cursor.isClosed()) {
                    cursor.close();
                }
            } catch (Exception e) {
                LogUtils.error("ShortcutUtil", "Exception:" + e.getMessage());
            }
        }

        LogUtils.error("ShortcutUtil", "isExist:" + isExist);

        return isExist;
    }

    /**
     * 获取默认的Launcher应用的包名
     *
     * @return 包名
     */
    public static String getLauncherPackageName(Context context) {

        // 通过Intent获取
        Intent intent = new Intent(Intent.ACTION_MAIN);
        // ACTION_MAIN with CATEGORY_HOME resolves to the activity the system would open for the
        // home screen.
        intent.addCategory(Intent.CATEGORY_HOME);

        ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, 0);

        if (resolveInfo == null || resolveInfo.activityInfo == null) {
            return "";
        }
        // When no default home app is chosen, the system's chooser from package "android" answers
        // instead, so that case is treated like no launcher found.
        if (resolveInfo.activityInfo.packageName.equals("android")) {
            return "";
        }
        return resolveInfo.activityInfo.packageName;
    }

    /**
     * 获取保存的authority
     */
    public static String getAuthority() {
        return authority;
    }

    /**
     * 创建桌面快捷方式
     */
    public static void createShortcut(Activity activity, String shortName, Bitmap icon, HashMap<String, String> extraMap) {
        // A null icon falls back to the bundled default drawable, which is then compressed like
        // any caller icon.
        if (icon == null) {
            icon = BitmapFactory.decodeResource(activity.getResources(), R.drawable.base_comment_default_icon);
        }

        icon = compressBitmap(icon);

        // One intent is built here and used by both the broadcast and the pinning path.
        Intent rawIntent = buildShortcutIntent(extraMap);

        // Below API 26 the launcher install broadcast is used; from API 26 on only ShortcutManager
        // pinning is tried.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Intent addShortcutIntent = new Intent(
                    "com.android.launcher.action.INSTALL_SHORTCUT");
            addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, shortName);
            // The "duplicate" extra set to false asks launchers that honour it not to add a second
            // shortcut with the same name.
            addShortcutIntent.putExtra("duplicate", false);
            addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, icon);
            addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, rawIntent);
            activity.sendBroadcast(addShortcutIntent);
        } else {
            ShortcutManager shortcutManager = (ShortcutManager) activity
                    .getSystemService(Context.SHORTCUT_SERVICE);
            if (shortcutManager == null) {
                LogUtils.error("ShortcutUtil", "Create shortcut failed.ShortcutManager is null.");
                return;
            }

            // The shortcut id comes from the "id" extra when present and non-empty, otherwise from
            // the label: extras {id: "42"} give "42", while null extras give shortName itself.
            String shortcutId = null;
            if (extraMap != null) {
                shortcutId = extraMap.get("id");
            }

            if (TextUtils.isEmpty(shortcutId)) {
                shortcutId = shortName;
            }

            // On launchers without pin support nothing is created; the method only logs and
            // returns.
            if (shortcutManager.isRequestPinShortcutSupported()) {
                ShortcutInfo pinShortcutInfo =
                        new ShortcutInfo.Builder(activity, shortcutId)
                                .setShortLabel(shortName)
                                .setIcon(Icon.createWithBitmap(icon))
                                .setIntent(rawIntent)
                                .build();
                // No callback intent is passed, so the caller gets no notice of whether the user
                // accepted the pin request.
                shortcutManager.requestPinShortcut(pinShortcutInfo, null);
            } else {
                LogUtils.error("ShortcutUtil", "System is not support pin shortcut.");
            }
        }

    }

    public static String getLauncherAuthority(Context context) {
        // findThirdPartyAuthority uses its prefix only as a non-empty guard, so the result does
        // not depend on this permission string.
        return findThirdPartyAuthority(context, "com.android.launcher.permission.READ_SETTINGS");
    }

    /**
     * 新建快捷方式的意图
     * Build a {@code "optimal://com.elvevan/shortcut"} intent that carries the given extras.
     *
     * @param extraMap The extra parameters of {@link Intent} as a {@link Map} object.
     * @return A {@code "optimal://com.elvevan/shortcut"} {@link Intent}.
     */
    public static Intent buildShortcutIntent(HashMap<String, String> extraMap) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setData(Uri.parse("optimal://com.elvevan/shortcut"));
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // The "from" extra is written before the caller's extras, so a "from" key in extraMap
        // replaces the value "shortcut".
        intent.putExtra("from", "shortcut");

        if (extraMap != null) {
            for (Map.Entry<String, String> entry : extraMap.entrySet()) {
                intent.putExtra(entry.getKey(), entry.getValue());
            }
        }

        return intent;
    }

    public static Bitmap compressBitmap(Bitmap originBitmap) {
        // getByteCount is the in-memory pixel size, e.g. 4 bytes per pixel for ARGB_8888, so a
        // 400x400 bitmap counts 640000 bytes.
        int contentSize = originBitmap.getByteCount();
        // Bitmaps of 512000 bytes or less are returned as the same object, unchanged.
        if (contentSize <= 512000) {
            return originBitmap;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Integer division sets the sample size: 640000 / 512000 = 1 keeps full size, 1200000 /
        // 512000 = 2 halves each dimension, and the decoder rounds any other value down to a power
        // of two, so 3 acts as 2.
        options.inSampleSize = contentSize / 512000;

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Re-encoding to lossless PNG lets BitmapFactory decode it again with the sample size
        // applied; the quality value 100 has no effect for PNG.
        originBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] rawBitmapData = baos.toByteArray();

        return BitmapFactory.decodeByteArray(rawBitmapData, 0, rawBitmapData.length, options);
    }

    /**
     * 获取authority
     */
    public static String resolveAuthority(Context context) {
        // Starts from the first installed provider whose authority matches the launcher settings
        // patterns.
        String authority = getLauncherAuthority(context);
        LogUtils.error("getAuthority--> = " + authority);
        LogUtils.error("getCurrentLauncherPackageName--> = " + getLauncherPackageName(context));

        String packageName = getLauncherPackageName(context);
        // When the home app's package name contains "oppo", the scan result is replaced by that
        // package name plus ".settings", e.g. package p gives "p.settings".
        if (!TextUtils.isEmpty(packageName) && packageName.contains("oppo")) {
            authority = packageName + ".settings";
        }

        // authority为空时按当前启动器的权限再查找
        if (authority == null || authority.trim().equals("")) {
            // Reached only when neither the scan nor the package-name rule produced a value.
            authority = findThirdPartyAuthority(context, getLauncherPackageName(context)
                    + ".permission.READ_SETTINGS");
        }

        // if authority is empty, buildin authority by os version.
        if (TextUtils.isEmpty(authority)) {
            // Last fallback by SDK level: below 8 uses the launcher name, 8 through 18 launcher2,
            // and 19 or higher launcher3.
            if (Build.VERSION.SDK_INT < 8) {
                authority = "com.android.launcher.settings";
            } else if (Build.VERSION.SDK_INT < 19) {
                authority = "com.android.launcher2.settings";
            } else {
                authority = "com.android.launcher3.settings";
            }
        }

        authority = "content://" + authority + "/favorites?notify=true";
        return authority;
    }

    /**
     * Looks up a launcher settings provider authority among the installed packages.
     */
    public static String findThirdPartyAuthority(Context context, String prefix) {
        // An empty prefix returns "" at once; past this check the prefix plays no part.
        if (TextUtils.isEmpty(prefix)) {
            return "";
        }
        try {
            PackageManager pm = context.getPackageManager();
            // GET_PROVIDERS fills PackageInfo.providers, so each package's declared providers can
            // be inspected; the first authority containing ".launcher.settings" or
            // ".launcher2.settings", in list order, is chosen.
            List<PackageInfo> packages = pm.getInstalledPackages(PackageManager.GET_PROVIDERS);
            if (packages == null) {
                return "";
            }
            for (PackageInfo info : packages) {
                ProviderInfo[] pros = info.providers;
                if (pros != null) {
                    for (ProviderInfo provider : pros) {
                        LogUtils.debug("provider.authority = " + provider.authority);
                        if (!TextUtils.isEmpty(provider.authority)) {
                            if (provider.authority.contains(".launcher.settings") ||
                                    provider.authority.contains(".launcher2.settings")) {
                                // A provider may declare several authorities separated by
                                // semicolons; the first piece containing "launcher" is returned,
                                // e.g. "a.launcher.settings;b" yields "a.launcher.settings", and
                                // if no piece qualifies the scan ends with "" without checking
                                // later providers.
                                if (provider.authority.contains(";")) {
                                    String[] arr = provider.authority.split(";");
                                    for (String item : arr) {
                                        if (!TextUtils.isEmpty(item) && item.contains("launcher")) {
                                            return item;
                                        }
                                    }
                                    return "";
                                }
                                return provider.authority;
                            }
                        }

                    }
                }
            }
        } catch (Exception e) {
            // Any exception during the scan is logged and the method falls through to return "".
            LogUtils.error("ShortcutUtil", "getThirdAuthority", e.fillInStackTrace());
        }
        return "";
    }

}
