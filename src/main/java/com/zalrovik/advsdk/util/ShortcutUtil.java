/*
 * Places home-screen shortcuts that open a fixed web-view component, with the caller's parameters
 * as intent extras, and checks whether a shortcut with a given label already exists. Creation
 * takes one of two paths by platform level. Below API 26 it broadcasts the legacy install-shortcut
 * intent. From API 26 it asks ShortcutManager to pin a shortcut and gives a broadcast to
 * SdkReceiver as the result callback. The existence check queries the launcher's favorites
 * provider through a URI built by resolveAuthority, and if that query throws it falls back to the
 * pinned-shortcut list.
 */
package com.zalrovik.advsdk.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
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
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.zalrovik.advsdk.R;
import com.zalrovik.advsdk.base.SdkReceiver;
import com.zalrovik.advsdk.fuse.FuseConstants;

import java.io.ByteArrayOutputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Description：快捷方式
 */
public class ShortcutUtil {


    /**
     * Description：创建快捷方式
     *
     * @param bitMap    显示图标
     * @param params    参数
     * @param shortName 快捷方式名称。双系统的情况以ID作为唯一标识
     */
    public static void createShortcut(Activity act, String shortName, Bitmap bitMap, Map<String, Object> params) {
        // A null icon is replaced by the SDK's default drawable, so compressBitmap always receives
        // a bitmap.
        if (bitMap == null) {
            bitMap = BitmapFactory.decodeResource(act.getResources(), R.drawable.base_comment_default_icon);
        }
        //压缩bitmap
        bitMap = compressBitmap(bitMap);
        //获取intent
        Intent inShortcut = buildShortcutIntent(params);
        // Below API 26 the launcher is only sent a broadcast; whether a shortcut appears is up to
        // the launcher, and no result comes back here.
        if (Build.VERSION.SDK_INT < 26) {
            Intent intent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
            //设置是否允许重复创建
            intent.putExtra("android.intent.extra.shortcut.NAME", shortName);
            intent.putExtra("duplicate", false);
            //设置快捷方式的图标
            intent.putExtra("android.intent.extra.shortcut.ICON", bitMap);
            //设置快捷方式打开的应用名称
            intent.putExtra("android.intent.extra.shortcut.INTENT", inShortcut);
            //发送广播
            act.sendBroadcast(intent);
        } else {
            ShortcutManager mShortcutManager = (ShortcutManager)
                    act.getSystemService(act.SHORTCUT_SERVICE);

            if (mShortcutManager == null) {
                SdkLog.TraceLog.info("ShortcutUtil", "Create shortcut failed.ShortcutManager is null.");
                return;
            }
            // shortName becomes the shortcut id only when params is null, has no id value, or its id
            // value prints as an empty string.
            String id = null;
            // The id value is turned into text with + "", so for example Integer 42 becomes "42".
            if (params != null && params.get("id") != null) {
                id = params.get("id") + "";
            }
            if (id == null || id.equals("")) {
                id = shortName;
            }
            // Without launcher support for pin requests, the user sees a short toast and no
            // shortcut is created.
            if (mShortcutManager.isRequestPinShortcutSupported()) { //系统支持
                ShortcutInfo pinShortcutInfo =
                        new ShortcutInfo.Builder(act, id)
                                .setShortLabel(shortName) //设置快捷方式显示名字
                                .setIcon(Icon.createWithBitmap(bitMap))
                                .setIntent(inShortcut)
                                .build();
                // The result intent from ShortcutManager is reused as the callback and redirected
                // to SdkReceiver with FEEDBACK_ACTION, so the receiver gets the shortcut's result
                // extras once the pin succeeds.
                Intent pinnedShortcutCallbackIntent = mShortcutManager.createShortcutResultIntent(pinShortcutInfo);
                Intent mIntent = pinnedShortcutCallbackIntent;
                mIntent.setAction(FuseConstants.FEEDBACK_ACTION);
                mIntent.setClass(act, SdkReceiver.class);
                // With request code 0 and no flags, a later call whose intent matches an existing
                // PendingIntent by action and component gets that existing one back, along with
                // its original extras.
                PendingIntent callback = PendingIntent.getBroadcast(act, 0,
                        mIntent, 0);
                mShortcutManager.requestPinShortcut(pinShortcutInfo, callback.getIntentSender());
            } else {
                Toast.makeText(act, "系统不支持创建快捷方式", Toast.LENGTH_SHORT).show();
                SdkLog.TraceLog.info("ShortcutUtil", "System is not support pin shortcut.");
            }

        }
    }

    /**
     * 检查是否有对应的pin shortcut
     */
    @TargetApi(Build.VERSION_CODES.N_MR1)
    public static boolean hasPinnedShortcut(Context mContext, String shortcutLabel) {
        boolean flag = false;
        ShortcutManager shortcutManager = (ShortcutManager) mContext.getSystemService(mContext.SHORTCUT_SERVICE);
        // Check if already pinned.
        List<ShortcutInfo> pinnedShortcuts = shortcutManager.getPinnedShortcuts();
        // Every pinned shortcut is checked, and the result is true if any short label's text
        // equals shortcutLabel exactly. A null label becomes the text "null".
        for (ShortcutInfo pinnedShortcut : pinnedShortcuts) {
            String label = "" + pinnedShortcut.getShortLabel();
            SdkLog.SimpleLog.debugTagged(FuseConstants.TAG, "label=" + label);
            if (label.equals(shortcutLabel)) {
                flag = true;
            }
        }

        return flag;
    }

    /**
     * 判断是否存在桌面快捷方式
     *
     * @param context       上下文
     * @param shortcutLabel shortcutLabel 快捷方式的名字
     * @return 桌面是否存在这个桌面图标 true:存在
     */
    public static boolean shortcutExists(Context context, String shortcutLabel) {
        boolean isExist = false;
        // A null context or an empty label returns false before any lookup is made.
        if (context == null || TextUtils.isEmpty(shortcutLabel)) {
            return false;
        }

        // resolveAuthority always returns a full content URI and never an empty string.
        String shortcutUri = resolveAuthority(context);

        SdkLog.TraceLog.info("ShortcutUtil", "authority:" + shortcutUri);

        ContentResolver cr = context.getContentResolver();
        // 查询出错时，改用已固定的快捷方式来判断
        boolean queryFailed = false;

        try {
            if (!TextUtils.isEmpty(shortcutUri)) {
                // Asks the favorites table for rows whose title equals the trimmed label, and any
                // row at all means the shortcut exists. For example, " Games " is searched as
                // "Games".
                Cursor c = cr.query(Uri.parse(shortcutUri), new String[]{
                                "title"}, "title=?",
                        new String[]{shortcutLabel.trim()}, null);
                if (null != c && c.getCount() > 0) {
                    isExist = true;
                }
                if (null != c && !c.isClosed()) {
                    c.close();
                }
                c = null;
            }
        } catch (Exception e) {
            SdkLog.TraceLog.info("ShortcutUtil", "Exception:" + e.getMessage());
            // A query on another app's provider may throw, for example a SecurityException when
            // read permission is missing. This flag switches to the pinned-shortcut check; an
            // empty result does not.
            queryFailed = true;
        }
        // Below API 25 a failed query leaves the result false.
        if (queryFailed && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            isExist = hasPinnedShortcut(context, shortcutLabel);
        }

        SdkLog.TraceLog.info("ShortcutUtil", "isExist:" + isExist);

        return isExist;
    }


    public static String resolveAuthority(Context context) {
        String authority = getDefaultAuthority(context);
        SdkLog.SimpleLog.debug("getAuthority--> = " + authority);
        SdkLog.SimpleLog.debug("getCurrentLauncherPackageName--> = " + getLauncherPackageName(context));
        // 针对oppo手机进行默认处理定制
        String currentPackage = getLauncherPackageName(context);
        if (!TextUtils.isEmpty(currentPackage) && currentPackage.contains("oppo")) {
            authority = currentPackage + ".settings";
        }

        if (authority == null || authority.trim().equals("")) {
            // findAuthorityByPermission checks the permission text only for emptiness, so this
            // second scan matches the same authorities as the first one.
            authority = findAuthorityByPermission(context, getLauncherPackageName(context) + ".permission.READ_SETTINGS");
        }
        if (TextUtils.isEmpty(authority)) {
            // Each API range gets its own default authority: below 8, from 8 to 18, and 19 or
            // above.
            if (Build.VERSION.SDK_INT < 8) {
                authority = "com.android.launcher.settings";
            } else if (Build.VERSION.SDK_INT < 19) {
                authority = "com.android.launcher2.settings";
            } else {
                authority = "com.android.launcher3.settings";
            }
        }
        String shortcutUri = "content://" + authority + "/favorites?notify=true";
        return shortcutUri;
    }

    /**
     * Returns the authority of the stock Launcher.
     */
    public static String getDefaultAuthority(Context context) {
        return findAuthorityByPermission(context, "com.android.launcher.permission.READ_SETTINGS");
    }

    /**
     * Returns the first provider authority containing ".launcher.settings" or
     * ".launcher2.settings", in the order the package manager lists packages. The permission only
     * has to be non-empty. Returns "" when nothing matches or when listing throws.
     */
    public static String findAuthorityByPermission(Context context,
                                                   String permission) {
        if (TextUtils.isEmpty(permission)) {
            return "";
        }
        List<PackageInfo> packlist = null;
        try {
            packlist = context.getPackageManager().getInstalledPackages(PackageManager.GET_PROVIDERS);
            if (packlist == null) {
                return "";
            }
            for (PackageInfo pkInfo : packlist) {
                ProviderInfo[] providers = pkInfo.providers;
                if (providers == null) {
                    continue;
                }
                for (ProviderInfo provider : providers) {
                    SdkLog.SimpleLog.debug("provider.authority = " + provider.authority);
                    if (!TextUtils.isEmpty(provider.authority)
                            && (provider.authority.contains(".launcher.settings") || provider.authority.contains(".launcher2.settings"))) {
                        // A provider can declare several authorities separated by ";". The first
                        // part containing "launcher" is returned, so "a.launcher.settings;a.other"
                        // gives "a.launcher.settings". If no part qualifies, the method returns ""
                        // at once without checking further packages.
                        if (provider.authority.contains(";")) {
                            String[] authoritys = provider.authority.split(";");
                            for (String authority : authoritys) {
                                if (!TextUtils.isEmpty(authority) && authority.contains("launcher")) {
                                    return authority;
                                }
                            }
                            return "";
                        } else {
                            return provider.authority;
                        }
                    }
                }
            }
        } catch (Exception e) {
            SdkLog.SimpleLog.errorWithThrowable("ShortcutUtil", "getThirdAuthority", e.fillInStackTrace());
        }
        return "";
    }


    /**
     * resolveAuthority uses the result both for its name check and to build a permission name, so
     * "" there means no specific home app.
     */
    public static String getLauncherPackageName(Context context) {

        // 通过 resolveActivity 找到当前的launch的包名
        final Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        final ResolveInfo res = context.getPackageManager().resolveActivity(intent, 0);
        if (res == null || res.activityInfo == null) {
            // should not happen. A home is always installed, isn't it?
            return "";
        }
        if (res.activityInfo.packageName.equals("android")) {
            // 有多个桌面程序存在，且未指定默认项时；
            return "";
        } else {
            return res.activityInfo.packageName;
        }


    }


    /**
     * 打开App 详情设置界面
     */
    public static void openAppDetailSettings(Context context) {
        // openSuc stays true unless the manufacturer-specific screen starts, so that screen and
        // the app details screen are never both opened.
        boolean openSuc = true;
        String manufacturer = android.os.Build.MANUFACTURER;
        // When the manufacturer string is null or empty, neither screen is opened.
        if (manufacturer != null && manufacturer.length() > 0) {
            String brand = manufacturer.toLowerCase();
            Log.i("manufacturer", "initView: " + brand);
            if (brand.equals("oppo")) {
                try {
                    Intent intent = new Intent();
                    // FLAG_ACTIVITY_NEW_TASK lets these screens start from a context that is not
                    // an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(new ComponentName("com.oppo.launcher",
                            "com.oppo.launcher.shortcut.ShortcutSettingsActivity"));
                    context.startActivity(intent);
                    // This line is reached only if startActivity did not throw; a failure falls
                    // through to the generic app details screen.
                    openSuc = false;
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

            if (openSuc) {
                try {
                    SdkLog.SimpleLog.debugTagged(FuseConstants.TAG, "APPLICATION_DETAILS_SETTINGS111111");
                    Intent localIntent = new Intent();
                    localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // The "package" URI selects this app's own details page.
                    localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
                    context.startActivity(localIntent);
                    SdkLog.SimpleLog.debugTagged(FuseConstants.TAG, "APPLICATION_DETAILS_SETTINGS222");

                } catch (Exception e) {
                    e.printStackTrace();
                    SdkLog.SimpleLog.debugTagged(FuseConstants.TAG, "APPLICATION_DETAILS_SETTINGS异常");
                }
            }
        }
    }


    /**
     * Description：构建快捷方式intent
     */
    public static Intent buildShortcutIntent(Map<String, Object> params) {
        // Builds an explicit launcher intent for a fixed component, tagged with "from" set to
        // "shortcut", and then copies params in map iteration order.
        Intent inShortcut = new Intent(Intent.ACTION_MAIN);
        inShortcut.setComponent(new ComponentName("com.elvevan.optimal", "com.zalrovik.advsdk.fuse.view.WebViewController"));
        inShortcut.addCategory(Intent.CATEGORY_LAUNCHER);
        inShortcut.putExtra("from", "shortcut");
        if (params != null) {
            Iterator<Map.Entry<String, Object>> it = params.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, Object> entry = it.next();
                String key = entry.getKey();
                Object value = entry.getValue();

                // Only Boolean, Double, Float, String, Integer and Long values are copied; null
                // values and all other types are dropped. A "from" entry of a copied type
                // overwrites the "shortcut" tag.
                if (value instanceof Boolean) {
                    inShortcut.putExtra(key, ((Boolean) value).booleanValue());
                } else if (value instanceof Double) {
                    inShortcut.putExtra(key, (Double) value);
                } else if (value instanceof Float) {
                    inShortcut.putExtra(key, (Float) value);
                } else if (value instanceof String) {
                    inShortcut.putExtra(key, (String) value);
                } else if (value instanceof Integer) {
                    inShortcut.putExtra(key, (Integer) value);
                } else if (value instanceof Long) {
                    inShortcut.putExtra(key, (Long) value);
                }
            }
        }
        return inShortcut;
    }

    /**
     * Description：压缩图片
     */
    public static Bitmap compressBitmap(Bitmap bitmap) {
        // The limit is compared with getByteCount, which is the in-memory pixel size rather than a
        // file size: 500 × 1024 = 512000 bytes.
        int maxSize = 500;//不超过500KB
        int size = bitmap.getByteCount();
        if (size > maxSize * 1024) {
            // Integer division gives the sample factor. For example, a 1000×1000 ARGB_8888 bitmap
            // is 4,000,000 bytes, so scale = 7. The decoder rounds this down to the power of two
            // 4, giving 250×250, which is 250,000 bytes.
            int scale = size / (maxSize * 1024);//压缩的倍数
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = scale;

            ByteArrayOutputStream os = new ByteArrayOutputStream();
            // The bitmap is encoded to PNG bytes so it can be decoded again with inSampleSize; PNG
            // ignores the quality value.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            byte[] buffer = os.toByteArray();
            bitmap = BitmapFactory.decodeByteArray(buffer, 0, buffer.length, options);
        }

        // A bitmap at or under the limit is returned as the same object.
        return bitmap;
    }
}
