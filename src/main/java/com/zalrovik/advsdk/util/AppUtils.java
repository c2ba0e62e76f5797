/*
 * Helpers that hand work to the Android system: building install and launch intents, opening URIs,
 * checking installation, signatures and version codes, and hashing bytes to lowercase hex MD5.
 * launchOrInstall ties these together: it resolves a package name, taking it from the APK file if
 * none is given, opens the app when the package manager has a launch intent for it, and otherwise
 * opens the installer for the file, notifying an AdvListener at each step. The report methods
 * stamp timing fields on a MacroBean and pass the URL list to AdReporter.reportAll. A start report
 * sets event_start and event_s_time, and the matching finish, success, failed or cancel report
 * subtracts these from its own end time, so the start call must come first on the same bean.
 */
package com.zalrovik.advsdk.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.zalrovik.advsdk.bean.DownBeanInfo;
import com.zalrovik.advsdk.bean.MacroBean;
import com.zalrovik.advsdk.inter.AdvListener;
import com.zalrovik.advsdk.net.AdReporter;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

public class AppUtils {

    public static final String TAG = "a";

    /**
     * 创建用于安装应用程序的 intent 。如果APK 不存在、上下文无效或缺少 FileProvider，将返回 NULL
     */
    public static Intent createInstallIntent(Context context, String apkPath) {
        // Each failure ends in a null return rather than an exception: a missing context, a
        // missing file, no support FileProvider class, or a failed reflective call.
        if (context == null) {
            SdkLog.TraceLog.warnWithTag(TAG, "context == null");
            return null;
        } else {
            File file = new File(apkPath);
            if (!file.exists()) {
                SdkLog.SimpleLog.warnTagged(TAG, "文件不存在 apkPath == " + apkPath);
                return null;
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri uri = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Class fileProviderClass = null;
                    try {
                        // The support-library FileProvider is looked up by name, so this class
                        // still loads when that library is absent; in that case the method returns
                        // null on N and later.
                        fileProviderClass = Class.forName("android.support.v4.content.FileProvider");
                    } catch (ClassNotFoundException e) {
                    }

                    if (null == fileProviderClass) {
                        return null;
                    }

                    try {
                        Method getUriForFileMethod = fileProviderClass.getMethod("getUriForFile", Context.class, String.class, File.class);
                        // The authority is the host package name plus ".advsdk.FileProvider", e.g.
                        // com.example.app.advsdk.FileProvider. A provider with that authority must
                        // be declared, or getUriForFile throws; reflection wraps that in
                        // InvocationTargetException, which is caught and leaves uri null.
                        uri = (Uri) getUriForFileMethod.invoke(null, context, context.getPackageName() + ".advsdk.FileProvider", file);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                    }
                    if (uri == null) {
                        return null;
                    }
                } else {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    uri = Uri.fromFile(file);
                }

                // The package-archive MIME type is what routes this VIEW intent to the system
                // package installer.
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                // NEW_TASK is needed because installApk may start this intent from a non-Activity
                // Context, where startActivity without it throws.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                return intent;
            }
        }
    }

    public static String getAdvDir(Context context) {
        // getExternalFilesDir returns null when external storage is unavailable; the fallback path
        // is only built as a string and nothing here creates that folder.
        File dir = context.getExternalFilesDir("adv_app");
        String root = dir != null ? dir.getAbsolutePath() : null;
        if (TextUtils.isEmpty(root)) {
            root = Environment.getExternalStorageDirectory().getAbsolutePath() + "/adv_app";
        }
        return root;
    }


    public static String toHexString(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        StringBuilder ret = new StringBuilder(bytes.length * 2);

        // Each byte becomes two lowercase hex digits; masking with 255 maps negative bytes to
        // 0..255. For example, -1 gives "ff", and 10 gives "a", which is padded to "0a". An empty
        // array gives an empty string.
        for (int i = 0; i < bytes.length; ++i) {
            String src = Integer.toString(bytes[i] & 255, 16);
            if (src.length() == 1) {
                src = "0" + src;
            }

            ret.append(src);
        }

        return ret.toString();
    }

    /**
     * 获取应用的启动 intent
     *
     * @return 启动 intent
     */
    public static Intent getLaunchIntent(Context context, String packageName) {
        if (context == null) {
            SdkLog.TraceLog.warnWithTag(TAG, "context == null");
            return null;
        }
        if (TextUtils.isEmpty(packageName)) {
            SdkLog.TraceLog.warnWithTag(TAG, "包名都为空");
            return null;
        }
        // getLaunchIntentForPackage returns null for a package that is not installed or has no
        // launcher activity, so callers must handle null here too.
        return context.getPackageManager().getLaunchIntentForPackage(packageName);
    }

    public static Signature[] getSignatures(Context context, String packageName) {
        // Returns null for a null or empty name, or for a package unknown to the package manager.
        if ((packageName != null) && (packageName.length() != 0)) {
            try {
                PackageInfo pi = context.getPackageManager().getPackageInfo(
                        packageName, PackageManager.GET_SIGNATURES);
                if (pi != null) {
                    return pi.signatures;
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        return null;
    }

    /***
     * 启动应用
     *
     * @param context
     * @param packageName
     */
    public static boolean openApp(Context context, String packageName) {
        // Any exception from startActivity, such as no activity being able to handle the intent,
        // is logged and becomes false instead of propagating.
        try {
            Intent launchIntent = getLaunchIntent(context, packageName);
            if (launchIntent == null) {
                return false;
            }
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launchIntent);
            return true;
        } catch (Exception e) {
            SdkLog.TraceLog.errorWithTag(TAG, "e == " + e.toString());
            return false;
        }
    }

    /***
     * 启动第三方应用
     *
     * @param context
     * @param packageName
     */
    public static boolean launchApp(Context context, String packageName, List<String> startUrls, List<String> successUrls,
                                    List<String> failedUrls, MacroBean bean) {
        try {
            // A missing app or a missing launch intent returns false without a failure report;
            // only an exception in the try block sends reportOpenFailed.
            if (!isAppInstalled(context, packageName)) {
                SdkLog.SimpleLog.errorTagged(TAG, "应用未安装");
                return false;
            }
            if (bean != null) {
                if (startUrls != null) {
                    // The start report runs before startActivity, so its timestamp becomes the
                    // event_start that the success or failure report measures its duration from.
                    reportOpenStart(startUrls, bean, null);
                }
            }

            Intent intent = getLaunchIntent(context, packageName);
            if (intent == null) {
                SdkLog.SimpleLog.warnTagged(TAG, "launchIntent == null");
                return false;
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                if (bean != null) {
                    if (successUrls != null) {
                        reportOpenSuccess(successUrls, bean, null);
                    }
                }
                return true;
            }
        } catch (Exception ex) {
            SdkLog.TraceLog.info(TAG, "e == " + ex.toString());
            if (bean != null) {
                if (failedUrls != null) {
                    reportOpenFailed(failedUrls, bean, null);
                }
            }
            return false;
        }
    }

    /***
     * 使用Uri 启动 网页或者第三方应用
     *
     * @param context
     * @param Uri
     */
    public static boolean openUri(Context context, String Uri, List<String> startUrls, List<String> successUrls,
                                  List<String> failedUrls, MacroBean bean) {
        try {
            // Unlike launchApp there is no install check: the VIEW intent goes to whatever handles
            // the URI, a web page or an app link. If nothing handles it, startActivity throws and
            // the catch sends the failure report.
            if (bean != null) {
                if (startUrls != null) {
                    reportOpenStart(startUrls, bean, null);
                }
            }
            // The class name is fully qualified because the String parameter named Uri hides the
            // android.net.Uri simple name.
            Intent intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(Uri));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

            if (bean != null) {
                if (successUrls != null) {
                    reportOpenSuccess(successUrls, bean, null);
                }
            }

            return true;
        } catch (Exception ex) {
            SdkLog.TraceLog.info(TAG, "e == " + ex.toString());
            if (bean != null) {
                if (failedUrls != null) {
                    reportOpenFailed(failedUrls, bean, null);
                }
            }
            return false;
        }
    }

    /**
     * 安装 APK。如果安装界面被成功拉起，返回 TRUE
     */

    public static boolean installApk(Context context, String apkPath) {
        // True only means the installer screen was started; it says nothing about whether the
        // install completes.
        Intent intent = createInstallIntent(context, apkPath);
        if (intent == null) {
            return false;
        } else {
            boolean isSuccess = false;
            try {
                context.startActivity(intent);
                isSuccess = true;
            } catch (Exception e) {
                SdkLog.TraceLog.errorWithTag(TAG, "e == " + e.toString());
                isSuccess = false;
            }
            return isSuccess;
        }
    }

    // 检查应用是否已安装
    public static boolean isAppInstalled(Context context, String packageName) {
        if (packageName == null || packageName.isEmpty()) {
            return false;
        }
        PackageInfo packageInfo = null;
        try {
            // Flag 0 asks for no extra details; the lookup matters only for whether it throws
            // NameNotFoundException, which leaves packageInfo null and gives false.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return packageInfo != null;
    }

    /**
     * @param pathname 要删除的文件的绝对路径
     * @return 删除成功，返回true; 删除失败，返回false
     */
    public static boolean deleteFile(String pathname) {
        boolean result = false;
        File file = new File(pathname);
        // Only regular files are deleted; a directory or a missing path gives false without any
        // delete attempt.
        if ((file.isFile()) && (file.exists())) {
            result = file.delete();
        }
        return result;
    }

    public static int getVersionCode(Context context, String packageName) {
        // Stays 0 when the package is not found, since the caught exception skips the assignment.
        int versionCode = 0;
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(packageName, 0);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionCode;
    }

    public static String md5(byte[] bytes) throws NoSuchAlgorithmException {
        // The result is 32 lowercase hex characters; the checked exception is raised only if the
        // runtime has no MD5 digest.
        MessageDigest digest = MessageDigest.getInstance("MD5");
        digest.update(bytes);
        byte[] md5Bytes = digest.digest();
        String md5 = toHexString(md5Bytes);
        return md5;
    }

    public static String getSignatureMd5(Context context, String packageName){
        try {
            Signature[] signatures = getSignatures(context, packageName);
            if (signatures == null) {
                return null;
            }
            // Only the first signature is hashed; a missing package or any exception gives null.
            String signatureMd5 = md5(signatures[0].toByteArray());
            return signatureMd5;
        } catch (Exception e) {
            return null;
        }
    }

    // 根据包名启动应用或者 拉起安装界面
    public static boolean launchOrInstall(Context context, String packageName, String filePath, DownBeanInfo downBeanInfo,
                                          AdvListener listener) {
        // At least one of the two is required; when only the file path is given, the package name
        // is read from the APK archive.
        if (TextUtils.isEmpty(packageName) && TextUtils.isEmpty(filePath)) {
            SdkLog.TraceLog.warnWithTag(TAG, "包名和路径都为空");
            return false;
        }

        if (TextUtils.isEmpty(packageName)) {
            packageName = getApkPackageName(context, filePath);
        }

        // Also covers an archive that could not be parsed, for which getApkPackageName returns an
        // empty string.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }

        PackageManager manager = context.getPackageManager();
        // The launch intent doubles as the installed check, so an installed app with no launcher
        // activity goes down the install branch.
        Intent launchIntent = manager.getLaunchIntentForPackage(packageName);
        if (launchIntent != null) {
            if (listener != null) {
                listener.onOpenApp(downBeanInfo);
            }
            // openApp looks up the launch intent again and starts it; the listener gets onOpenApp
            // before that and onOpenAppSuccess or onOpenAppFail after.
            boolean isSuccess = openApp(context, packageName);
            if (isSuccess) {
                if (listener != null) {
                    listener.onOpenAppSuccess(downBeanInfo);
                }
                return true;
            } else {
                if (listener != null) {
                    listener.onOpenAppFail(downBeanInfo);
                }
                return false;
            }
        } else {
            if (!TextUtils.isEmpty(filePath)) {
                if (listener != null) {
                    // onInstallStart fires before installApk runs, so it is sent even when the
                    // install intent cannot be built or started; installApk's result is returned.
                    listener.onInstallStart(downBeanInfo);
                }
                return installApk(context, filePath);
            } else {
                return false;
            }
        }
    }


    /**
     * 上报开始安装事件
     *
     * @param installAppStart
     */
    public static void reportInstallStart(List<String> installAppStart, MacroBean bean,
                                          AdReporter.ReportUrlCallback callback) {
        // An empty URL list is only logged; the timing fields are still set and reportAll is still
        // called.
        if (installAppStart.size() <= 0) {
            SdkLog.SimpleLog.errorTagged(TAG, "无 广告 开始安装应用的上报url");
        }
        // event_time is in milliseconds and event_s_time is the same instant in whole seconds,
        // e.g. 12345678 ms gives 12345 s. End and duration fields are cleared so values left from
        // an earlier event on this bean are not sent with this one.
        bean.event_time = System.currentTimeMillis();
        bean.event_s_time = bean.event_time / 1000;
        bean.event_start = bean.event_time;
        bean.event_end = null;
        bean.event_dur = 0L;
        bean.event_s_dur = null;
        AdReporter.reportAll(null, installAppStart, bean, callback);
    }

    public static void reportInstallFinish(List<String> installAppFinish, MacroBean bean,
                                           AdReporter.ReportUrlCallback callback) {
        if (installAppFinish.size() <= 0) {
            SdkLog.SimpleLog.errorTagged(TAG, "无 广告 安装应用完成的上报url");
        }
        bean.event_end = System.currentTimeMillis();
        // Both durations are measured from the start fields set by an earlier start report on the
        // same bean. event_dur is in ms; event_s_dur subtracts truncated seconds. Example: start
        // 12345678 ms (12345 s) and end 12347100 ms give event_dur 1422 and event_s_dur 12347 -
        // 12345 = 2.
        bean.event_dur = bean.event_end - bean.event_start;
        bean.event_s_dur = bean.event_end / 1000 - bean.event_s_time;
        AdReporter.reportAll(null, installAppFinish, bean, callback);
    }


    /**
     * 上报激活应用成功事件
     *
     * @param launchAppSuccess
     */
    public static void reportOpenSuccess(List<String> launchAppSuccess, MacroBean bean,
                                         AdReporter.ReportUrlCallback callback) {
        if (launchAppSuccess.size() <= 0) {
            SdkLog.SimpleLog.errorTagged(TAG, "无 广告 打开应用成功的上报url");
        }
        // Uses the same end and duration stamping as the install finish report, measured from the
        // start set by reportOpenStart.
        bean.event_end = System.currentTimeMillis();
        bean.event_dur = bean.event_end - bean.event_start;
        bean.event_s_dur = bean.event_end / 1000 - bean.event_s_time;
        AdReporter.reportAll(null, launchAppSuccess, bean, callback);
    }

    /**
     * 上报激活应用失败事件
     *
     * @param launchAppFailed
     */
    public static void reportOpenFailed(List<String> launchAppFailed, MacroBean bean, AdReporter.ReportUrlCallback callback) {
        if (launchAppFailed.size() <= 0) {
            SdkLog.SimpleLog.errorTagged(TAG, "无 广告 打开应用失败的上报url");
        }
        bean.event_end = System.currentTimeMillis();
        bean.event_dur = bean.event_end - bean.event_start;
        bean.event_s_dur = bean.event_end / 1000 - bean.event_s_time;
        AdReporter.reportAll(null, launchAppFailed, bean, callback);
    }

    /**
     * 上报开始打开应用事件
     *
     * @param appOpenStart
     */
    public static void reportOpenStart(List<String> appOpenStart, MacroBean bean, AdReporter.ReportUrlCallback callback) {
        if (appOpenStart.size() <= 0) {
            SdkLog.SimpleLog.errorTagged(TAG, "无 广告 开始打开应用的上报url");
        }
        // Unlike reportInstallStart, this does not clear the end and duration fields, so values
        // from an earlier event on this bean are still present when reportAll is called.
        bean.event_time = System.currentTimeMillis();
        bean.event_s_time = bean.event_time / 1000;
        bean.event_start = bean.event_time;
        AdReporter.reportAll(null, appOpenStart, bean, callback);
    }

    /**
     * 上报开始下载应用事件
     *
     * @param downloadStart
     */
    public static void reportDownloadStart(List<String> downloadStart, MacroBean bean, AdReporter.ReportUrlCallback callback) {
        if (downloadStart.size() <= 0) {
            SdkLog.SimpleLog.errorTagged(TAG, "无 广告 下载应用开始的上报url");
        }
        // Like reportOpenStart, this leaves the end and duration fields as they were.
        bean.event_time = System.currentTimeMillis();
        bean.event_s_time = bean.event_time / 1000;
        bean.event_start = bean.event_time;
        AdReporter.reportAll(null, downloadStart, bean, callback);
    }

    /**
     * 上报下载应用完成事件
     *
     * @param downloadFinish
     */
    public static void reportDownloadFinish(List<String> downloadFinish, MacroBean bean, AdReporter.ReportUrlCallback callback) {
        if (downloadFinish.size() <= 0) {
            SdkLog.SimpleLog.errorTagged(TAG, "无 广告 下载应用完成的上报url");
        }
        bean.event_end = System.currentTimeMillis();
        bean.event_dur = bean.event_end - bean.event_start;
        bean.event_s_dur = bean.event_end / 1000 - bean.event_s_time;
        AdReporter.reportAll(null, downloadFinish, bean, callback);
    }

    /**
     * 上报下载应用取消
     *
     * @param downloadCancel
     */
    public static void reportDownloadCancel(List<String> downloadCancel, MacroBean bean, AdReporter.ReportUrlCallback callback) {
        if (downloadCancel.size() <= 0) {
            SdkLog.SimpleLog.errorTagged(TAG, "无 广告 下载应用取消的上报url");
        }
        // Measured the same way as a finish, so a cancel reports the time since the download start
        // report on this bean.
        bean.event_end = System.currentTimeMillis();
        bean.event_dur = bean.event_end - bean.event_start;
        bean.event_s_dur = bean.event_end / 1000 - bean.event_s_time;
        AdReporter.reportAll(null, downloadCancel, bean, callback);
    }

    /**
     * 上报广告曝光
     *
     * @param exposure
     */
    public static void reportExposure(List<String> exposure, MacroBean bean, AdReporter.ReportUrlCallback callback) {
        if (exposure.size() <= 0) {
            SdkLog.SimpleLog.errorTagged(TAG, "无曝光的上报url");
        }
        // Overwrites event_start, so any end report sent later on this bean measures from the
        // exposure time.
        bean.event_time = System.currentTimeMillis();
        bean.event_s_time = bean.event_time / 1000;
        bean.event_start = bean.event_time;
        AdReporter.reportAll(null, exposure, bean, callback);
    }

    /**
     * 获取apk包内的包名
     *
     * @param apk_path
     * @return
     */
    public static String getApkPackageName(Context mContext, String apk_path) {
        // An empty string, not null, means no package name was found.
        String packageName = "";
        if (apk_path == null) {
            SdkLog.SimpleLog.warnTagged(TAG, "apk_path==null");
            return packageName;
        }
        File file = new File(apk_path);
        if (!file.exists()) {
            // A missing file is only logged; the archive parse is still attempted, and the package
            // manager returns no info for it, which leaves the empty string.
            SdkLog.SimpleLog.warnTagged(TAG, "文件不存在");
        }
        PackageManager pm = mContext.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(apk_path,
                PackageManager.GET_ACTIVITIES);
        if (info != null) {
            ApplicationInfo appInfo = info.applicationInfo;
            packageName = info.packageName;
        }
        return packageName;
    }
}
