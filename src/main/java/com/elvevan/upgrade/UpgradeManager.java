/*
 * Coordinates the update check. startUpdate or checkUpdate verify connectivity, then queue an
 * UpgradeTask on UpgradeThreadPool. That task fetches version info and returns through
 * dispatchUpdateResult to notifyUpdateResult, which compares the server versionCode with the
 * installed one and tells the listener on the worker thread. startBackgroundDownload turns a
 * VersionInfo into a DownloadInfo for AppUpgradeManager. The listener is static and shared by
 * every instance, and it must be set before a check, or results are dropped.
 */
package com.elvevan.upgrade;

import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageManager;

import com.elvevan.upgrade.bean.DownloadInfo;
import com.elvevan.upgrade.bean.VersionInfo;
import com.elvevan.upgrade.config.NetConfig;
import com.elvevan.upgrade.interfaces.UpdateListener;
import com.elvevan.upgrade.threadpool.UpgradeThreadPool;
import com.elvevan.upgrade.util.DeviceInfoUtils;
import com.elvevan.upgrade.util.UpgradeLogger;

import org.json.JSONObject;

public class UpgradeManager {
    /**
     * Download helper created once per manager in the constructor.
     */
    public AppUpgradeManager downloader;
    public static UpdateListener listener;
    /**
     * Fetched lazily in checkUpdate from the system service, so it stays null until a check has
     * passed the network test.
     */
    public DownloadManager downloadManager;

    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, and class initialization
     * makes that creation happen once across threads.
     */
    private static class SingletonHolder {
        public static final UpgradeManager INSTANCE = new UpgradeManager();

        public static UpgradeManager get() {
            return INSTANCE;
        }
    }

    public static UpgradeManager getInstance() {
        return SingletonHolder.get();
    }

    public UpgradeManager() {
        downloader = new AppUpgradeManager();
    }

    public void setListener(UpdateListener updateListener) {
        listener = updateListener;
    }

    /**
     * 此方法会提供默认的请求参数
     *
     * @param context   context
     * @param isForceNet 网络模式标志
     * @param updateUrl 后端地址
     */
    public void startUpdate(Context context, boolean isForceNet, String updateUrl) {
        // Uses NetConfig's default parameters: package, installed version and device identifiers.
        checkUpdate(context, isForceNet, updateUrl, NetConfig.buildRequestParams(context));
    }

    /**
     * 检查更新, 检查结果在工作线程回调
     * @param context context
     * @param isForceNet 网络模式标志
     * @param updateUrl 后端地址
     * @param requestParams jsonobject类型用户自定义参数
     */
    public void checkUpdate(Context context, boolean isForceNet, final String updateUrl, final JSONObject requestParams) {
        // With no network, onError(1001) is reported synchronously on the caller's thread and no
        // task is queued.
        if (!checkNetworkState(context, isForceNet)) {
            if (listener != null) {
                listener.onError(1001);
            }
            return;
        }
        if (downloadManager == null) {
            downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        }
        UpgradeThreadPool.getInstance().execute(new UpgradeTask(UpgradeManager.this, requestParams, updateUrl, context));
    }

    public static void dispatchUpdateResult(UpgradeManager upgrader, Context context, VersionInfo info) {
        upgrader.notifyUpdateResult(context, info);
    }

    /**
     * Only a strictly higher server versionCode counts as an upgrade. For example, local 12 and
     * server 13 gives onCheckResult(true, info), while server 12 gives (false, null). A null info,
     * from a network or parse failure, is reported the same way as no upgrade.
     */
    public final void notifyUpdateResult(Context context, VersionInfo info) {
        if (listener == null) {
            return;
        }
        if (info == null) {
            listener.onCheckResult(false, null);
        } else {
            try {
                String packageName = context.getPackageName();
                int localCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
                if (localCode < info.getVersionCode()) {
                    listener.onCheckResult(true, info);
                } else {
                    listener.onCheckResult(false, null);
                }
            } catch (PackageManager.NameNotFoundException e) {
                listener.onCheckResult(false, null);
                UpgradeLogger.logError(e.getMessage());
            }
        }
    }

    /**
     * Uses the package name as the download title and turns isSilent into isMoveTaskToBack. The
     * server versionCode goes to checkAndDownload as a separate argument.
     */
    public void startBackgroundDownload(Context context, VersionInfo versionInfo, boolean isSilent) {
        DownloadInfo downloadInfo = new DownloadInfo();
        downloadInfo.title = context.getPackageName();
        downloadInfo.description = context.getString(R.string.downloading_background);
        downloadInfo.isMoveTaskToBack = isSilent;
        downloadInfo.isForced = versionInfo.isForce();
        downloadInfo.url = versionInfo.getUrl();
        downloadInfo.apkName = versionInfo.getApkName();
        downloadInfo.md5 = "";
        downloader.checkAndDownload(context, downloadInfo, versionInfo.getVersionCode());
    }

    /**
     * Returns true whenever DeviceInfoUtils reports any available network, whether Wi-Fi or not.
     */
    public final boolean checkNetworkState(Context context, boolean isForceNet) {
        if (DeviceInfoUtils.isNetworkAvailable(context)) {
            if (DeviceInfoUtils.isWifiConnected(context)) {
                return true;
            }
            return true;
        } else {
            return false;
        }
    }
}
