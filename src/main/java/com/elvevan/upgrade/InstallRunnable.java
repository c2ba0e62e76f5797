/*
 * Background task queued by AppUpgradeManager.install. It checks the downloaded APK against the
 * saved MD5, then installs it. If an MD5 is saved and the file does not match, the download task
 * is removed and nothing is installed; an empty saved MD5 skips the check. When installFromPath is
 * true it installs silently by file path through installByApiLevel; otherwise it opens the system
 * installer for the saved download id.
 */
package com.elvevan.upgrade;

import android.content.Context;
import android.text.TextUtils;

import com.elvevan.upgrade.util.UpgradeLogger;

public class InstallRunnable implements Runnable {
    public final long downloadId;
    public final Context context;
    public final boolean installFromPath;
    public final String apkPath;
    public final AppUpgradeManager manager;
    public InstallRunnable(AppUpgradeManager manager, Context context, String apkPath, long downloadId, boolean installFromPath){
        this.manager = manager;
        this.context = context;
        this.apkPath = apkPath;
        this.downloadId = downloadId;
        this.installFromPath = installFromPath;
    }
    @Override
    public void run() {
        //安装前校验MD5
        String md5 = AppUpgradeManager.getSavedMd5(context);
        //md5为空不校验
        if (!TextUtils.isEmpty(md5) && !AppUpgradeManager.checkApkMd5(manager, apkPath, md5)) {
            UpgradeLogger.logError("MD5 check failed.");
            AppUpgradeManager.getDownloadManager(manager).remove(downloadId);
            return;
        }
        //安装
        if (installFromPath) {
            AppUpgradeManager.installApkFile(manager,context, apkPath);
        } else {
            AppUpgradeManager.openDownloadedApkById(manager, context, downloadId);
        }
    }
}
