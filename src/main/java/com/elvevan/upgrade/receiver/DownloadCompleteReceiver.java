/*
 * Handles the system's download-complete broadcast. It reloads the saved download id and silent
 * flag from default SharedPreferences. Only when the broadcast's id matches the saved one does it
 * ask a new AppUpgradeManager to install the downloaded file. The preferences must already hold
 * the id of the upgrade download, or nothing is installed.
 */
package com.elvevan.upgrade.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.elvevan.upgrade.AppUpgradeManager;
import com.elvevan.upgrade.util.UpgradeLogger;

/**
 * 下载完成后触发安装请求
 */
public class DownloadCompleteReceiver extends BroadcastReceiver {

    public boolean silent;
    public long downloadId;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
            UpgradeLogger.logDebug("升级apk下载完成");
            long extraDownloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            loadPreferences(context);
            // 每次获取新的实例
            AppUpgradeManager downloader = new AppUpgradeManager();
            // Downloads from other sources carry other ids and are ignored.
            if (extraDownloadId == downloadId) {
                UpgradeLogger.logDebug("install apk ----> file path: " + downloader.getDownloadPath(context, downloadId));
                downloader.install(context, downloader.getDownloadPath(context, downloadId),silent);
            }
        }
    }

    /**
     * Refreshes the fields from preferences on every broadcast, since a receiver instance keeps no
     * state between deliveries.
     */
    public final void loadPreferences(Context context) {
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(context);
        silent = SP.getBoolean("silent", false);
        downloadId = SP.getLong("downloadId", -1);
    }

}
