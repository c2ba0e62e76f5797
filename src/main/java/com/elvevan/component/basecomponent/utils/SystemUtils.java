/*
 * Static Android helpers grouped in one class, covering device identity, package queries and
 * launching, screen metrics, unit conversion, settings and install intents, formatting, URL
 * handling, WebView setup, the storage permission, keyword highlighting and a signature check.
 * Most methods stand alone and use only the Context they are passed. density and scaledDensity are
 * shared static state that stays 0 until initDensity runs, so dpToPx and spToPx return 0 before
 * then. The identifier methods form a chain: getDeviceId picks getImei or getAndroidId by API
 * level, getImei falls back to getAndroidId, and getAndroidId falls back to a random UUID kept in
 * the "public_info" preferences file.
 */
package com.elvevan.component.basecomponent.utils;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.elvevan.component.basecomponent.R;
import com.elvevan.component.basecomponent.dialog.CmdcDialog;
import com.elvevan.component.basecomponent.permission.PermissionHelper;

import java.io.File;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SystemUtils {

    /**
     * Written only by initDensity; the values do not follow later display or font changes unless
     * it is called again.
     */
    public static float density;
    public static float scaledDensity;

    /**
     * 获取设备型号
     */
    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * ANDROID_ID is preferred. When it is null or empty, a random UUID with dashes removed (32 hex
     * characters) is created once and saved, so later calls return the same value until app data
     * is cleared. The result is never empty.
     */
    public static String getAndroidId(Context ctx) {
        String devId = Settings.Secure.getString(ctx.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        if (devId != null && !TextUtils.isEmpty(devId)) {
            return devId;
        } else {
            // getStoredUuid returns "" when nothing is saved, which the check below treats as
            // absent.
            String uuid = getStoredUuid(ctx);
            Log.i("SystemUtils", "getAndroidId  " + uuid);
            // if there be no stored uuid, generate a new one, and save it.
            if (uuid == null || TextUtils.isEmpty(uuid)) {
                UUID uuidRaw = UUID.randomUUID();
                uuid = uuidRaw.toString().replace("-", "");
                Log.i("SystemUtils", "getAndroidId save " + uuid);
                saveUuid(ctx, uuid);
            }
            return uuid;
        }
    }

    /**
     * Installation is inferred from getPackageInfo succeeding; NameNotFoundException and any other
     * error both yield false.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e1) {
            LogUtils.error("SystemUtils", packageName + "is not installed!");
        } catch (Exception e) {
            LogUtils.error("SystemUtils", "Exception", e.fillInStackTrace());
        }
        return packageInfo != null;
    }

    /**
     * 通过包名启动应用
     */
    public static void launchApp(Context context, String packageName) {
        // Finds the package's launcher activity by querying MAIN/LAUNCHER intents limited to that
        // package, then starts the first match as an explicit component. When nothing matches,
        // next() throws NoSuchElementException; the catch logs it, so nothing starts and the
        // caller sees no error.
        PackageManager packageManager = context.getPackageManager();
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setPackage(packageName);
            // NEW_TASK allows starting the activity from a non-Activity context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(intent, 0);
            ResolveInfo info = resolveInfoList.iterator().next();
            if (info != null) {
                String className = info.activityInfo.name;
                // 设置ComponentName参数1:packageName参数2:MainActivity路径
                ComponentName cn = new ComponentName(packageName, className);
                intent.setComponent(cn);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            LogUtils.error("SystemUtils", "Exception", e.fillInStackTrace());
        }
    }

    /**
     * Returns the SIM slot of the default data subscription, or 0 on any failure. With no active
     * subscription, sub is null and the dereference falls into the catch. From API 24 public APIs
     * are used; below that, SubscriptionManager methods are looked up by name through reflection.
     */
    public static int getSimSlotIndex2(Context ctx) {
        int slotId = 0;
        SubscriptionManager sManager = (SubscriptionManager) ctx.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
        try {
            if (Build.VERSION.SDK_INT > 23) {
                //获取默认的data sub id
                int dataSubId = SubscriptionManager.getDefaultDataSubscriptionId();
                SubscriptionInfo sub = sManager.getActiveSubscriptionInfo(dataSubId);
                slotId = sub.getSimSlotIndex();
            } else {
                // 低版本通过反射获取
                Class<?> sUSubscriptionManager = SubscriptionManager.class;
                // If either method name is absent on the device, NoSuchMethodException lands in
                // the catch and 0 is returned.
                Method getDefaultDataSubId6 = sUSubscriptionManager.getDeclaredMethod("getDefaultDataSubId");
                int dataSubId = (int) getDefaultDataSubId6.invoke(sManager);
                Class<?> SubscriptionManager6 = SubscriptionManager.class;
                Method getSlotId6 = SubscriptionManager6.getDeclaredMethod("getPhoneId", int.class);
                slotId = (int) getSlotId6.invoke(sManager, dataSubId);
            }
        } catch (Exception e) {
            LogUtils.error("SystemUtils", "get slotId error", e.fillInStackTrace());
        }
        return slotId;
    }

    public static String getDeviceId(Context ctx) {
        // Up to API 28 (P) the telephony identifier is tried first; above it the Android ID path
        // is used directly.
        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.P ? getImei(ctx) : getAndroidId(ctx);
    }


    public static String getImei(Context ctx) {
        String imei = "";
        // Without READ_PHONE_STATE granted, the telephony calls are skipped and imei stays empty,
        // which leads to the fallback below.
        if (ContextCompat.checkSelfPermission(ctx, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager telephonyManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            try {
                // With a SIM present, the identifier for the default data SIM's slot is requested;
                // without one, the no-argument variant is used. getImei exists from API 26 (O), so
                // older levels use getDeviceId.
                if (hasSimCard(ctx)) {
                    //插卡状态下获取到imei
                    int simSlot = getSimSlotIndex2(ctx);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        //8.0获取imei
                        imei = telephonyManager.getImei(simSlot);
                    } else {
                        //获取deviceId
                        imei = telephonyManager.getDeviceId(simSlot);
                    }
                } else {
                    //未插卡状态
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        imei = telephonyManager.getImei();
                    } else {
                        imei = telephonyManager.getDeviceId();
                    }
                }

            } catch (Exception e) {
                // Any exception, such as a SecurityException from telephony, resets the value to
                // empty so the fallback applies.
                imei = "";
            }

        }

        // Null or empty telephony results fall back to getAndroidId, which never returns empty, so
        // this method never returns null or empty.
        if (TextUtils.isEmpty(imei)) {
            imei = getAndroidId(ctx);
        }
        LogUtils.info("SystemUtils", "imei = " + imei);
        return imei;
    }

    /**
     * 获取android屏幕最大边
     *
     * @return 返回像素
     */
    public static int getScreenMaxSize(Context context) {
        // Current default-display metrics follow orientation; taking the larger side here and the
        // smaller in getScreenMinSize gives orientation-independent values. Example: 1080x2340 in
        // portrait or 2340x1080 in landscape yields 2340 here and 1080 there.
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        return width > height ? width : height;
    }

    /**
     * 获取android屏幕最小边
     *
     * @return 返回像素
     */
    public static int getScreenMinSize(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        return width < height ? width : height;
    }

    /**
     * @return int    状态栏的高度
     * @Desc: 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        Resources resources = context.getResources();
        // getIdentifier returns 0 when the platform has no status_bar_height dimen, which sends
        // control to the else branch.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            result = resources.getDimensionPixelSize(id);
        } else {
            // 获取失败时使用默认值
            result = (int) resources.getDisplayMetrics().density * 28;
        }
        return result;
    }

    /**
     * 打开GPS 设置
     */
    public static void openLocationSettings(Context ctx) {
        Intent viewIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(viewIntent);
    }

    /**
     * SIM presence is judged by a non-empty operator code (MCC plus MNC).
     */
    public static boolean hasSimCard(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return !TextUtils.isEmpty(telephonyManager.getSimOperator());
    }

    @SuppressWarnings("deprecation")
    public static boolean isLocationEnabled(Context ctx) {

        // From KitKat the LOCATION_MODE setting decides: any mode other than OFF counts as
        // enabled, and a missing setting counts as disabled. Before KitKat, a non-empty list of
        // allowed providers counts as enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int locationMode = Settings.Secure.LOCATION_MODE_OFF;
            try {
                locationMode = Settings.Secure.getInt(ctx.getContentResolver(), Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }

            return locationMode != Settings.Secure.LOCATION_MODE_OFF;
        } else {
            String locationProviders = Settings.Secure.getString(ctx.getContentResolver(),
                    Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }

    @Nullable
    public static String getStoredUuid(Context ctx) {
        // Kept in a separate "public_info" file, not "config"; "" is returned when no value has
        // been saved.
        SharedPreferences shared = ctx.getSharedPreferences(
                "public_info", Context.MODE_PRIVATE);
        return shared.getString("uuid", "");
    }

    public static void initDensity(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
    }

    /**
     * The package: URI selects this app's details page; NEW_TASK allows calling with a
     * non-Activity context.
     */
    public static void openAppSettings(Context context) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }

    /**
     * 从DP单位 --> 像素单位
     *
     * @param value:dp
     * @return 像素值
     */
    public static int dpToPx(int value) {
        // Adding 0.5 before truncation rounds positive values to the nearest pixel: 10dp at
        // density 2.75 gives 27.5 + 0.5, which becomes 28.
        return (int) (value * density + 0.5f);
    }

    /**
     * 从SP单位 --> 像素单位
     *
     * @param value:sp
     * @return px
     */
    public static int spToPx(Context ctx, float value) {
        // Same rounding, but scaledDensity also reflects the user's font size setting.
        return (int) (value * scaledDensity + 0.5f);
    }

    /**
     * 格式化浮点数，小数点后只保留1位
     */
    public static String formatFloat(float value) {
        NumberFormat nf;
        // 如果是10或0，不显示小数，其他显示一位小数
        if (value == 10.0f || value == 0.0f) {
            nf = NumberFormat.getInstance();
        } else {
            nf = new DecimalFormat(".0");
        }
        return nf.format(value);
    }

    /**
     * @description 获取渠道号
     */
    public static String getAppChannel(Context context) {
        // Reads APP_CHANNEL from the application's manifest meta-data. A missing meta-data bundle
        // throws and "" is returned; a missing key makes getString return null.
        String channel = "";
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            channel = appInfo.metaData.getString("APP_CHANNEL");
        } catch (Exception e) {
            LogUtils.error("SystemUtils", "Exception", e.fillInStackTrace());
        }
        return channel;
    }

    /**
     * @description 获取应用的版本号
     */
    public static int getVersionCode(Context context, String packageName) {
        // -1 means the package was not found or the lookup failed.
        int ret = -1;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            ret = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.error("SystemUtils", "NameNotFoundException when get versionCode of " + packageName);
        } catch (Exception e) {
            LogUtils.error("SystemUtils", "Exception", e.fillInStackTrace());
        }
        return ret;
    }

    /**
     * @description 安装APK
     */
    public static void installApk(Context context, String filePath) {
        if (TextUtils.isEmpty(filePath))
            return;
        File file = new File(filePath);
        if (!file.exists())
            return;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 24) {
            //版本在7.0以上是不能直接通过uri访问的
            Uri fileUri = FileProvider.getUriForFile(context, "com.elvevan.component.basecomponent.fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }

    /**
     * 将时间戳转为字符串
     */
    public static String formatDate(long cc_time, String formatType) {
        // A null or empty pattern falls back to the full date-time pattern; formatting uses the
        // default locale and time zone. A new SimpleDateFormat per call avoids sharing that
        // non-thread-safe class. Example: 0 with the default pattern in UTC gives "1970-01-01
        // 00:00:00".
        if (formatType == null || formatType.isEmpty()) {
            formatType = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(formatType);
        return sdf.format(new Date(cc_time));
    }

    /**
     * 保存获取的UUID
     */
    public static void saveUuid(Context ctx, String uuid) {
        SharedPreferences shared = ctx.getSharedPreferences(
                "public_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.putString("uuid", uuid);
        // commit() writes synchronously, so the generated id is on disk before getAndroidId
        // returns it.
        editor.commit();
    }

    public static String getVersionName(Context context) {
        String versionName;
        try {
            // Any failure returns ""; a versionName the manifest leaves unset comes back as null.
            versionName = context.getApplicationContext().getPackageManager().getPackageInfo(context.getApplicationContext().getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return versionName;
    }

    /**
     * webview配置
     */
    public static void configureWebView(WebView webView) {
        //-----------------------针对webview进行设置-----------------------start-------------------
        WebSettings ws = webView.getSettings();
        // A fixed marker is appended to the existing user agent, so pages see the default string
        // plus the marker.
        ws.setUserAgentString(ws.getUserAgentString() + ";" + " cmdc_optimal");
        ws.setJavaScriptEnabled(true);
        ws.setBlockNetworkImage(false);
        ws.setDomStorageEnabled(true);
        ws.setUseWideViewPort(true);
        ws.setSupportZoom(true);
        ws.setBuiltInZoomControls(true);
        ws.setDisplayZoomControls(false);
        ws.setCacheMode(WebSettings.LOAD_DEFAULT); // 默认缓存策略
        ws.setAllowFileAccess(true); // 允许访问文件
        ws.setNeedInitialFocus(true);
        ws.setJavaScriptCanOpenWindowsAutomatically(true); // 支持通过JS打开新窗口
        ws.setLoadsImagesAutomatically(true); // 支持自动加载图片
        ws.setLoadWithOverviewMode(true);
        ws.setSaveFormData(true);
        ws.setAppCacheEnabled(true);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // getDir creates the private "database" directory if needed; it holds the geolocation
        // database.
        String dir = webView.getContext().getDir("database", Context.MODE_PRIVATE).getPath();// 设置定位的数据库路径
        ws.setGeolocationEnabled(true);
        ws.setGeolocationDatabasePath(dir);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed content mode exists only from Lollipop; compatibility mode lets some http
            // subresources load inside https pages.
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        ws.setTextZoom(100);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WebSettings webSettings = webView.getSettings();
            webSettings.setSafeBrowsingEnabled(true);
        }

    }

    /**
     * 判断页面是否html5页面
     */
    public static boolean isHtmlFile(String urls) {
        if (TextUtils.isEmpty(urls)) {
            return false;
        }
        int temp = urls.lastIndexOf("?");
        if (temp != -1) {
            urls = urls.substring(0, temp);
            if (TextUtils.isEmpty(urls)) {
                return false;
            }
        }

        temp = urls.lastIndexOf(".");
        if (temp != -1) {
            String exten = urls.substring(temp);
            if (!TextUtils.isEmpty(exten)) {
                String endStr = exten.toLowerCase();
                if (endStr.startsWith(".html") || endStr.startsWith(".htm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 拼接参数
     */
    public static String appendUrlParam(String url, String key, String value) {
        // An empty url gives "". The separator depends on the last '?': none adds "?", a trailing
        // '?' adds nothing, otherwise "&". Key and value are appended without encoding. Example:
        // "a/b", "a/b?" and "a/b?x=1" become "a/b?k=v", "a/b?k=v" and "a/b?x=1&k=v".
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        int temp = url.lastIndexOf("?");
        if (temp == -1) {
            url += "?" + key + "=" + value;
        } else {
            if (temp + 1 == url.length()) {
                url += key + "=" + value;
            } else {
                url += "&" + key + "=" + value;
            }
        }
        return url;
    }

    /**
     * 检查存储空间的权限
     */
    public static boolean checkStoragePermission(FragmentActivity activity) {
        // Returns true only when WRITE_EXTERNAL_STORAGE is already held; otherwise it starts an
        // asynchronous step and returns false, so callers must check again later. If a rationale
        // is due, the permission is requested again with request code 123, and the outcome arrives
        // in the activity's permission-result callback. Otherwise, on a first ask or after "don't
        // ask again", a dialog offers to open app settings.
        if (PermissionHelper.hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return true;
        }
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    123);
        } else {
            PermissionDialogListener listener = new PermissionDialogListener(activity);
            CmdcDialog dialog = new CmdcDialog();
            dialog.setTitle(activity.getString(R.string.permission_request));
            dialog.setMessage(activity.getString(R.string.base_storage_permission_description));
            // The same listener serves the negative button; it acts only when which equals
            // BUTTON_POSITIVE.
            dialog.setNegativeButton(listener);
            dialog.setPositiveButtonWithColor(activity.getString(R.string.to_set_up),
                    activity.getColor(R.color.base_theme_color), listener);
            dialog.show(activity.getSupportFragmentManager(), "SystemUtils");
        }
        return false;
    }

    /**
     * 给关键词添加高亮
     *
     * @param color   要设置的颜色
     * @param name    原内容
     * @param keyword 关键词
     */
    public static SpannableString highlightKeyword(int color, String name, String keyword) {
        // A null name returns null; an empty keyword or no occurrence returns the text without
        // spans. The keyword is escaped so it matches literally. Example: name "a.b a.b" with
        // keyword "a.b" compiles "a\.b" and colours positions 0-3 and 4-7.
        if (name == null) {
            return null;
        }
        // 1、把原内容装载到SpannableString对象中
        SpannableString sp = new SpannableString(name);

        // 2、转义关键词中的正则特殊字符
        String nStr = escapeRegex(keyword);

        // 3、如果包含有关键字
        if (!TextUtils.isEmpty(nStr) && escapeRegex(name).contains(nStr)) {

            try {
                // 4、编译关键词的正则
                Pattern p = Pattern.compile(nStr);
                // 5、拿到内容的匹配器
                Matcher m = p.matcher(sp);

                // 6、设置关键字高亮，每处匹配使用单独的ForegroundColorSpan
                while (m.find()) {
                    int start = m.start();
                    int end = m.end();
                    sp.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } catch (Exception e) {
                Log.e("KeywordUtil", e.toString());
            }

        }

        return sp;
    }

    /**
     * Prefixes each regex metacharacter with a backslash so Pattern treats it literally. Backslash
     * comes first in the list; handling it later would double the backslashes just added for the
     * other characters. Null or empty input is returned unchanged. Example: "1+(2)" becomes
     * "1\+\(2\)".
     */
    public static String escapeRegex(String keyword) {
        String rootStr = keyword;
        if (!TextUtils.isEmpty(rootStr)) {
            String[] needCheckChars = {"\\", "$", "(", ")", "*", "+", ".",
                    "[", "]", "?", "^", "{", "}", "|"};
            for (String str : needCheckChars) {
                if (rootStr.contains(str)) {
                    rootStr = rootStr.replace(str, "\\" + str);
                }
            }
        }
        return rootStr;
    }

    // 校验签名是否与发布版一致，不一致则结束进程
    public static void checkSignature(Context ctx) {
        PackageInfo packageInfo;
        try {
            // Only the first signing certificate is used. Its SHA-1 digest is written as uppercase
            // two-digit hex pairs, each followed by ':', including a trailing one; byte 0x0A
            // becomes "0A:". The ASCII bytes of that text are read as one positive integer and
            // printed in lowercase hex. That string is compared with the verify_code resource, and
            // a mismatch kills the process. Any exception is printed and the app keeps running.
            packageInfo = ctx.getPackageManager().getPackageInfo(
                    ctx.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signs = packageInfo.signatures;
            Signature sign = signs[0];
            // 将Signature对象转换成字节数组
            byte[] signBytes = sign.toByteArray();
            MessageDigest msgDigest = MessageDigest.getInstance("SHA1");
            byte[] signs_array = msgDigest.digest(signBytes);
            StringBuffer hexString = new StringBuffer();

            for (int i = 0; i < signs_array.length; i++) {
                String sHex = Integer.toHexString(0xFF & signs_array[i]).toUpperCase(Locale.US);
                if (sHex.length() == 1) {
                    hexString.append("0");
                }
                hexString.append(sHex).append(":");
            }
            BigInteger sumInt = new BigInteger(1, hexString.toString().getBytes());
            String sumString = sumInt.toString(16);


            if (!ctx.getString(R.string.verify_code).equals(sumString)) {
                //代码签名验证失败,不是发布版的Apk
                Process.killProcess(Process.myPid());
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
