/*
 * Broadcast receiver that reacts to package installs and replacements, and to a shortcut feedback
 * action. For an added or replaced package it takes the package name from the intent's data URI
 * and calls notifyPackageEvent. That method searches DownloadManager2's shared infoMap for a
 * completed download of that package, calls the listener's onInstallDone once, and then reports
 * the finished install to AppAdManager. The feedback action only shows a short toast.
 */
package com.zalrovik.advsdk.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.zalrovik.advsdk.bean.DownBeanInfo;
import com.zalrovik.advsdk.download.DownloadManager2;
import com.zalrovik.advsdk.fuse.FuseConstants;
import com.zalrovik.advsdk.manager.AppAdManager;
import com.zalrovik.advsdk.util.SdkLog;

import java.util.Collection;

public class SdkReceiver extends BroadcastReceiver {
    public final String TAG = SdkReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        final PackageManager pm = context.getPackageManager();
        Log.i("这是监听事件：", "监听");
        if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
            // Package broadcasts carry a "package:" data URI, and its scheme-specific part is the
            // bare name, so "package:com.example.app" yields "com.example.app".
            String pkg = intent.getData().getSchemeSpecificPart();
            ((SdkLog.SimpleLog) null).infoChunked(TAG, "ACTION_PACKAGE_ADDED :" + pkg);
            //通知安装事件结束
            notifyPackageEvent(pkg);
        }
        if (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)) {
            String pkg = intent.getData().getSchemeSpecificPart();
        }

        if (intent.getAction().equals(Intent.ACTION_PACKAGE_REPLACED)) {
            String pkg = intent.getData().getSchemeSpecificPart();
            ((SdkLog.SimpleLog) null).infoChunked(TAG, "ACTION_PACKAGE_REPLACED :" + pkg);
            //通知安装事件结束
            notifyPackageEvent(pkg);
        }
        ((SdkLog.SimpleLog) null).infoChunked(TAG, "sdkReceiver :" + intent.getAction());

        // Unlike the package actions, this one is a custom action from FuseConstants and only
        // triggers a toast.
        if (intent.getAction().equals(FuseConstants.FEEDBACK_ACTION)) {
            Toast.makeText(context, "桌面快捷添加成功", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 通知安装事件结束
     */
    public final void notifyPackageEvent(String packageName) {
        // Reads the live values view of DownloadManager2's map, so the loop sees whatever entries
        // that class holds at this moment.
        Collection<DownBeanInfo> values = DownloadManager2.getInstance().infoMap.values();
        for (DownBeanInfo info : values) {
            // An entry counts only if its download has finished and its pkgName matches.
            // TextUtils.equals treats two nulls as equal, so a null package name would match an
            // entry whose pkgName is also null.
            if (info.status == DownBeanInfo.DOWNLOAD_COMPLETE && TextUtils.equals(packageName, info.pkgName)) {
                info.actionListener.onInstallDone(info);
                // Stops at the first match, so only one listener is told even when several
                // finished downloads share a package name.
                break;
            }
        }

        // Runs whether or not a download matched, so AppAdManager hears about every added or
        // replaced package.
        AppAdManager.getInstance().finishInstall(packageName);

    }
}
