/*
 * Downloads an app update APK with the system DownloadManager and installs it, either silently or
 * through the system installer screen. checkAndDownload is the entry point. It reads the download
 * id, MD5 and flags that saveDownloadInfo stores in default SharedPreferences. Then it waits on a
 * running download, installs a finished one that passes the version and MD5 checks, or removes the
 * old task and queues a new one. install moves MD5 checking and installation onto
 * UpgradeThreadPool via InstallRunnable. installByApiLevel picks an install route by SDK level,
 * and the reflection routes fall back to opening the APK for a manual install when they throw.
 */
package com.elvevan.upgrade;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.graphics.TypefaceCompatUtil;
import android.text.TextUtils;
import android.util.Log;

import com.elvevan.upgrade.receiver.InstallResultReceiver;
import com.elvevan.upgrade.threadpool.UpgradeThreadPool;
import com.elvevan.upgrade.util.DeviceInfoUtils;
import com.elvevan.upgrade.util.UpgradeLogger;
import com.elvevan.upgrade.bean.DownloadInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;

public class AppUpgradeManager {
    /**
     * Fetched lazily from the context's DOWNLOAD_SERVICE by each method that needs it, and null
     * until then. getDownloadManager returns the field without creating it, so InstallRunnable
     * depends on install having set it first.
     */
    public DownloadManager downloadManager;

    /**
     * Static bridge used by InstallRunnable. Returns true only when the file exists, md5 is
     * non-empty, and md5 equals the computed hash.
     */
    public static boolean checkApkMd5(AppUpgradeManager manager, String path, String md5) {
        return manager.isApkIntact(path, md5);
    }

    /**
     * 查询下载任务状态
     *
     * @param downloadId 下载任务ID
     * @return 下载状态，查询不到时返回 -1
     */
    public int getDownloadStatus(Context context, long downloadId) {
        if (downloadManager == null) {
            downloadManager = (DownloadManager) context
                    .getSystemService(Context.DOWNLOAD_SERVICE);
        }

        // Returns the COLUMN_STATUS value of the first matching row, for example STATUS_RUNNING or
        // STATUS_SUCCESSFUL. An id the manager no longer has, or a null cursor, gives -1, which
        // checkAndDownload treats like a failed download.
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor cursor = downloadManager.query(query);
        if (cursor != null && cursor.moveToFirst()) {
            try {
                int status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
                return status;
            } finally {
                cursor.close();
            }
        }

        return -1;
    }

    /**
     * Opens the finished download in the system package installer, so the user confirms the
     * install. It is used directly for non-silent updates and as the fallback when a silent route
     * throws. A missing download URI, or no activity able to handle the intent, is only logged.
     */
    public final void openDownloadedApk(Context context, long downloadId) {
        if (downloadManager == null) {
            downloadManager = (DownloadManager) context
                    .getSystemService(Context.DOWNLOAD_SERVICE);
        }

        // 获取下载文件的Uri
        Uri fileUrl = downloadManager.getUriForDownloadedFile(downloadId);
        if (fileUrl != null) {
            // 创建Intent并设置ACTION_VIEW
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // From Android N on, the DownloadManager URI is kept and the installer gets a read
            // grant. Below N it is replaced by a file URI built from the local path, which
            // getDownloadPath resolves only for successful downloads.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                fileUrl = Uri.fromFile(new File(getDownloadPath(context, downloadId)));
            }

            // 设置Data 和 Type 属性
            Log.d("AppUpgradeManager","Download file url: " + fileUrl);
            intent.setDataAndType(fileUrl, "application/vnd.android.package-archive");

            // 校验是否有Activity响应Intent
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                // NEW_TASK is added on every SDK level because the context need not be an
                // Activity. On N and later, setFlags above set only the read grant.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                Log.e("AppUpgradeManager","Can not find activity to handle intent: " + intent);
            }
        } else {
            Log.e("AppUpgradeManager","Get downloaded file url failed");
        }
    }

    /**
     * Installs through a PackageInstaller session in three steps: create a full-install session
     * sized to the APK, stream the file into it, then commit. Each step runs only if the previous
     * one returned a usable session id or true. Failures are only logged and, unlike the
     * reflection routes, do not fall back to opening the APK. The result arrives later at
     * InstallResultReceiver.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public final void installViaSession(Context context, String apkPath) {
        UpgradeLogger.logDebug("installPackageSession");
        File apkFile = new File(apkPath);
        PackageInstaller packageInstaller = context.getPackageManager().getPackageInstaller();
        PackageInstaller.SessionParams params = new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL);
        params.setSize(apkFile.length());
        int sessionId = createSession(packageInstaller, params);
        if (sessionId != -1) {
            boolean copySuccess = copyApkToSession(packageInstaller, sessionId, apkPath);
            if (copySuccess) {
                commitSession(context, packageInstaller, sessionId);
            }
        }
    }

    /**
     * Static accessors used by InstallRunnable; they add no logic of their own.
     */
    public static DownloadManager getDownloadManager(AppUpgradeManager manager) {
        return manager.downloadManager;
    }

    public static void installApkFile(AppUpgradeManager manager, Context context, String apkPath) {
        manager.installByApiLevel(context, apkPath);
    }

    public static void openDownloadedApkById(AppUpgradeManager manager, Context context, long downloadId) {
        manager.openDownloadedApk(context, downloadId);
    }

    /**
     * Returns true when the file is missing, or when the version code read from the archive
     * differs from newVersionCode. For example, saved 12 with new 13 gives true, and 13 with 13
     * gives false. An archive the PackageManager cannot parse yields -1, so it counts as outdated
     * for any real version code.
     */
    public boolean needReDownload(Context context, @NonNull String path, long newVersionCode) {
        boolean need = true;
        File file = new File(path);
        if (!file.exists()) {
            UpgradeLogger.logDebug("Apk file not exist, need Re-Download.");
            return need;
        }

        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = packageManager.getPackageArchiveInfo(path,
                PackageManager.GET_ACTIVITIES);
        long savedVersionCode = getVersionCode(packageInfo);
        Log.d("AppUpgradeManager","needReDownload -> newVersionCode: " + newVersionCode
                + ", savedVersionCode: " + savedVersionCode);

        need = savedVersionCode != newVersionCode;
        return need;
    }

    /**
     * Silent install for SDK 23 and below. Looks up the hidden installPackage(Uri,
     * IPackageInstallObserver, int, String) on the PackageManager by reflection and passes it a
     * file URI. Any exception from the lookup or the call falls back to opening the saved download
     * for a manual install.
     */
    public final void installViaPackageManager(Context context, String apkPath) {
        File file = new File(apkPath);
        PackageManager pmanager = context.getPackageManager();
        PackageInstallObserver observer = new PackageInstallObserver(this);
        try {
            Class<?>[] types = new Class[4];
            types[0] = Uri.class;
            types[1] = android.content.pm.IPackageInstallObserver.class;
            types[2] = int.class;
            types[3] = String.class;
            Method method = pmanager.getClass().getMethod("installPackage", types);
            // 64 为安装标志位
            method.invoke(pmanager, Uri.fromFile(file), observer,
                    64, context.getPackageName());
        } catch (Exception e) {
            UpgradeLogger.logError("Silently install failed: " + e.getMessage());
            e.printStackTrace();
            // 打开资源，手动安装
            openDownloadedApk(context, getSavedDownloadId(context));
        }
    }

    /**
     * A null PackageInfo, which getPackageArchiveInfo returns for an unreadable archive, gives -1.
     * On P and later the long version code is used, earlier the int versionCode.
     */
    public final long getVersionCode(PackageInfo packageInfo) {
        if (packageInfo == null) {
            return -1L;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return packageInfo.getLongVersionCode();
        } else {
            return packageInfo.versionCode;
        }
    }

    /**
     * Check and download if necessary.
     * - Check local apk version
     * - Download if necessary
     *
     * @param downloadInfo 下载信息
     */
    public void checkAndDownload(Context context, DownloadInfo downloadInfo, long newVerionCode) {
        if (downloadInfo == null) {
            UpgradeLogger.logError("download info is null, Download apk failed.");
            return;
        }

        // The saved id is the only record of an earlier download. -1 means none was stored, or
        // clearDownloadPrefs has run since.
        long downloadId = getSavedDownloadId(context);
        Log.d("AppUpgradeManager","download Id: " + downloadId);
        // 若标记不存在，则未下载过
        if (downloadId == -1) {
            enqueueDownload(context, downloadInfo);
            return;
        }

        // getDownloadPath returns null unless the task succeeded, so downloadPath is only
        // meaningful in the successful branch.
        int status = getDownloadStatus(context, downloadId);
        String downloadPath = getDownloadPath(context, downloadId);
        Log.d("AppUpgradeManager","download status: " + status + ", downloadPath: " + downloadPath);
        switch (status) {
            // A pending or running download is left alone, so repeated checks do not queue a
            // second copy.
            case DownloadManager.STATUS_PENDING:
            case DownloadManager.STATUS_RUNNING:
                Log.d("AppUpgradeManager","Downloading apk.");
                return;
            case DownloadManager.STATUS_SUCCESSFUL:
                // 若不需要重新下载且校验通过，直接安装
                String savedMd5 = getSavedMd5(context);
                // Installs only when all of these hold: the path resolved, the APK's version code
                // equals newVerionCode, and either no MD5 was saved or the file matches it. An
                // empty saved MD5 skips the hash check here, although isApkIntact itself would
                // return false for an empty value.
                if (!TextUtils.isEmpty(downloadPath) && !needReDownload(context, downloadPath,
                        newVerionCode)
                        && (TextUtils.isEmpty(savedMd5) || isApkIntact(downloadPath, savedMd5))) {
                    // Silent updates (isMoveTaskToBack) go through installByApiLevel, with the
                    // path resolved again from the saved id. Otherwise the user is shown the
                    // installer.
                    if (downloadInfo.isMoveTaskToBack) {
                        installByApiLevel(context, getDownloadPath(context, getSavedDownloadId(context)));
                    } else {
                        // 打开下载的资源
                        openDownloadedApk(context, downloadId);
                    }
                    return;
                }
                // 不存在、版本信息不对或MD5校验失败，重新下载
            default:
                // 清理下载的资源
                if (downloadManager == null) {
                    downloadManager = (DownloadManager) context
                            .getSystemService(Context.DOWNLOAD_SERVICE);
                }
                // Reached by fall-through from a successful download that failed the checks, and
                // also by STATUS_FAILED, STATUS_PAUSED or an unknown id (-1). The old task and its
                // file are removed and the prefs cleared, so the new id and MD5 replace them, then
                // a fresh download is queued.
                downloadManager.remove(downloadId);
                // 清理缓存的下载信息
                clearDownloadPrefs(context);
                enqueueDownload(context, downloadInfo);
                break;
        }
    }

    /**
     * Silent install for SDK 24 to 27. Gets the IPackageManager object through
     * ActivityThread.getPackageManager and calls its hidden installPackageAsUser with the path, a
     * null observer, flag 64, this package name and the extractVersionCode result. Parameter types
     * come from findParameterTypes, so whichever overload it reports is the one invoked. Any
     * exception falls back to opening the saved download.
     */
    public final void installViaActivityThread(Context context, String apkPath) {
        // The uid of the current binder caller, or of this process when no incoming binder call is
        // being handled.
        int callingUid = Binder.getCallingUid();
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Method getPackageManager = activityThread.getMethod("getPackageManager",
                    findParameterTypes(activityThread, "getPackageManager")
            );
            Object iPackageManagerObj = getPackageManager.invoke(activityThread);
            Class<?> iPackageManager = iPackageManagerObj.getClass();
            Method installPackageAsUser = iPackageManager.getMethod("installPackageAsUser",
                    findParameterTypes(iPackageManager, "installPackageAsUser")
            );
            // 64 为安装标志位
            installPackageAsUser.invoke(iPackageManagerObj, apkPath, null,
                    64, context.getPackageName(), extractVersionCode(callingUid));
        } catch (Exception e) {
            UpgradeLogger.logError("Silently installPackageAsUser failed: " + e.getMessage());
            e.printStackTrace();
            // 安装异常，打开资源，手动安装
            openDownloadedApk(context, getSavedDownloadId(context));
        }
    }

    /**
     * Returns the MD5 saved with the download, or "" when none is stored. Callers treat an empty
     * value as "do not verify".
     */
    public static String getSavedMd5(Context context) {
        SharedPreferences manager = PreferenceManager.getDefaultSharedPreferences(context);
        return manager.getString("md5", "");
    }

    /**
     * Clear download info
     *
     * @param context Context
     */
    public static void clearDownloadPrefs(Context context) {
        // Removes exactly the five keys saveDownloadInfo writes. apply updates the in-memory
        // values at once and writes to disk later.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.remove("downloadId");
        editor.remove("isForce");
        editor.remove("content");
        editor.remove("silent");
        editor.remove("md5");
        editor.apply();
    }

    /**
     * Queues the APK download, records its id and metadata in prefs, and returns the id. Silent
     * updates hide the system notification, while visible ones show the title and description.
     * Roaming downloads are not allowed, and the file goes to the app's external-files Downloads
     * folder under apkName.
     */
    public final long enqueueDownload(Context context, DownloadInfo downloadInfo) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadInfo.url));
        if (downloadInfo.isMoveTaskToBack) {
            // 静默更新，不显示通知
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
        } else {
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
            request.setTitle(downloadInfo.title);
            request.setDescription(downloadInfo.description);
        }
        request.setAllowedOverRoaming(false);
        // This block only logs the target folder. If it throws, for example because
        // getExternalFilesDir returned null, the exception is swallowed and the request still
        // proceeds.
        try {
            File file = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            Log.d("AppUpgradeManager", "save path: " + file.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
        }

        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS,
               downloadInfo.apkName);

        // 获取DOWNLOAD_SERVICE "download"
        if (downloadManager == null) {
            downloadManager = (DownloadManager) context
                    .getSystemService(Context.DOWNLOAD_SERVICE);
        }

        long downloadId = downloadManager.enqueue(request);
        // 保存下载 ID， 下载信息
        saveDownloadInfo(context, downloadId, downloadInfo);
        return downloadId;
    }

    /**
     * 根据Download Id获取文件路径
     */
    public String getDownloadPath(Context context, long downloadId) {
        if (downloadManager == null) {
            downloadManager = (DownloadManager) context
                    .getSystemService(Context.DOWNLOAD_SERVICE);
        }

        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        // Filtering by STATUS_SUCCESSFUL as well as by id means unfinished, failed or unknown
        // downloads return null. The COLUMN_LOCAL_URI string is reduced to its path part with
        // Uri.getPath.
        query.setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL);
        Cursor cursor = downloadManager.query(query);
        if (cursor != null && cursor.moveToFirst()) {
            try {
                @SuppressLint("Range") String uriString = cursor.getString(cursor
                        .getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI));
                return Uri.parse(uriString).getPath();
            } catch (Exception e) {
                Log.e("AppUpgradeManager", "get download path fail",e.fillInStackTrace());
            } finally {
                cursor.close();
            }
        }

        return null;
    }

    /**
     * 校验文件是否存在
     */
    public final boolean isFileExists(String url) {
        // Returns false when the file is missing, or when building the File or checking it throws
        // (a null path throws NullPointerException). Returns true otherwise, including when the
        // path is a directory.
        boolean status = true;
        try {
            File file = new File(url);
            if (!file.exists()) {
                status = false;
            }
        } catch (Exception e) {
            status = false;
            UpgradeLogger.logError("File no exist: " + e.getMessage());
        }

        return status;
    }

    /**
     * Hashes the whole file with DeviceInfoUtils.computeMd5 and compares it exactly,
     * case-sensitively, with the expected value. A missing file or an empty expected MD5 gives
     * false.
     */
    public final boolean isApkIntact(String path, String md5) {
        // 校验，文件是否存在
        if (!isFileExists(path)) {
            return false;
        }
        String calMd5 = DeviceInfoUtils.computeMd5(new File(path));
        UpgradeLogger.logDebug("install,  checked md5: " + md5 + ", cal md5: " + calMd5);
        return !TextUtils.isEmpty(md5) && md5.equals(calMd5);
    }

    /**
     * Install apk
     *
     * @param context Context
     */
    public void install(Context context, String path, boolean isApk) {
        if (downloadManager == null) {
            downloadManager = (DownloadManager) context
                    .getSystemService(Context.DOWNLOAD_SERVICE);
        }

        // Nothing happens without a saved download id, because the task to remove on failure, or
        // to open for a manual install, is known only by that id.
        final long downloadId = getSavedDownloadId(context);
        if (downloadId == -1) {
            return;
        }
        // 校验，安装包是否存在
        if (!isFileExists(path)) {
            UpgradeLogger.logError("APK file no exist, install failed.");
            // 移除，安装失败
            downloadManager.remove(downloadId);
            return;
        }


        // MD5 hashing and installation run on UpgradeThreadPool, off the caller's thread. isApk
        // decides whether InstallRunnable installs by path or opens the installer by id.
        // downloadManager is already set at this point, which InstallRunnable relies on.
        UpgradeThreadPool.getInstance().execute(new InstallRunnable(this, context, path, downloadId, isApk));


    }

    /**
     * Chooses the install route by SDK level: 28 and up use a PackageInstaller session, 23 and
     * below the hidden installPackage, and 24 to 27 installPackageAsUser. For example, SDK 26
     * fails both tests and takes the last branch.
     */
    public final void installByApiLevel(Context context, String apkPath) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.P) {
            //安卓9以上的设备
            installViaSession(context, apkPath);
        } else if (sdkInt <= Build.VERSION_CODES.M) {
            //安卓6及以下的设备
            installViaPackageManager(context, apkPath);
        } else {
            //安卓7~安卓8
            installViaActivityThread(context, apkPath);
        }
    }

    /**
     * Scans the class's public methods, inherited ones included, and returns the parameter types
     * of the last method with that name. With overloads, the result depends on getMethods order.
     * No match returns null, which getMethod treats as a lookup for a no-argument method.
     */
    public final Class<?>[] findParameterTypes(Class<?> clazz, String methodName) {
        final Method[] methods = clazz.getMethods();
        Class<?>[] result = null;
        for (int i = 0; i < methods.length; i++) {
            if (methods[i].getName().equals(methodName)) {
                result = methods[i].getParameterTypes();
            }
        }
        return result;
    }

    /**
     * Integer division by 100000. For example, uid 1010123 gives 10, and any uid below 100000
     * gives 0.
     */
    public final int extractVersionCode(int callingUid) {
        return callingUid / 100000;
    }

    /**
     * Returns the new session id, or -1 when createSession throws IOException. installViaSession
     * stops on -1.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public final int createSession(PackageInstaller packageInstaller, PackageInstaller.SessionParams params) {
        int sessionId;
        try {
            sessionId = packageInstaller.createSession(params);
        } catch (IOException e) {
            e.printStackTrace();
            sessionId = -1;
        }
        return sessionId;
    }

    /**
     * Streams the APK into the session as an entry named base.apk, starting at offset 0 with its
     * full length declared, in 64 KiB chunks. fsync forces the bytes to storage before commit.
     * Returns true only if every step finished. The output, input and session handle are always
     * closed in finally, and commitSession reopens the session by id.
     */
    @SuppressLint("RestrictedApi")
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public final boolean copyApkToSession(PackageInstaller packageInstaller, int sessionId, String apkFilePath) {
        PackageInstaller.Session session = null;
        boolean success = false;
        OutputStream out = null;
        FileInputStream in = null;
        try {
            UpgradeLogger.logDebug("copyInstallFile apkFilePath: " + apkFilePath);
            File apkFile = new File(apkFilePath);
            session = packageInstaller.openSession(sessionId);
            out = session.openWrite("base.apk", 0, apkFile.length());
            in = new FileInputStream(apkFile);
            int c;
            byte[] buffer = new byte[65536];
            while ((c = in.read(buffer)) != -1) {
                out.write(buffer, 0, c);
            }
            session.fsync(out);
            success = true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            TypefaceCompatUtil.closeQuietly(out);
            TypefaceCompatUtil.closeQuietly(in);
            TypefaceCompatUtil.closeQuietly(session);
        }
        UpgradeLogger.logDebug("copyInstallFile : " + success);
        return success;
    }

    /**
     * Reopens the session by id and commits it with an IntentSender that broadcasts to
     * InstallResultReceiver. Request code 1 with FLAG_UPDATE_CURRENT reuses the same PendingIntent
     * on every commit. The install outcome reaches that receiver asynchronously; exceptions here
     * are only printed.
     */
    @SuppressLint("RestrictedApi")
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public final void commitSession(Context context, PackageInstaller packageInstaller, int sessionId) {
        PackageInstaller.Session session = null;
        try {
            UpgradeLogger.logDebug("execInstallCommand");
            session = packageInstaller.openSession(sessionId);
            Intent intent = new Intent(context, InstallResultReceiver.class);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context,1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            IntentSender statusReceiver = pendingIntent.getIntentSender();
            session.commit(statusReceiver);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            TypefaceCompatUtil.closeQuietly(session);
        }
    }

    /**
     * Returns -1 when no download has been recorded, or after clearDownloadPrefs.
     */
    public static long getSavedDownloadId(Context context) {
        SharedPreferences manager = PreferenceManager.getDefaultSharedPreferences(context);
        return manager.getLong("downloadId", -1L);
    }

    /**
     * Stores the id together with the description, silent flag (isMoveTaskToBack), force flag and
     * expected MD5, under the keys clearDownloadPrefs removes.
     */
    public static void saveDownloadInfo(Context context,
                                         long downloadId, DownloadInfo downloadInfo) {
        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("downloadId", downloadId);
        editor.putString("content", downloadInfo.description);
        editor.putBoolean("silent", downloadInfo.isMoveTaskToBack);
        editor.putBoolean("isForce", downloadInfo.isForced);
        editor.putString("md5", downloadInfo.md5);
        editor.apply();
    }

}
