/*
 * Receives the status broadcast of a PackageInstaller session and logs it. When the system needs
 * the user to confirm, it starts the confirmation Intent that the broadcast carries.
 */
package com.elvevan.upgrade.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;

import com.elvevan.upgrade.util.UpgradeLogger;

/**
 * 安装Session提交结果：需要用户确认时打开系统安装确认界面
 */
public class InstallResultReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing status extra counts as STATUS_FAILURE, so the broadcast is only logged.
        int status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE);
        UpgradeLogger.logDebug("install result: " + status + " " + intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE));
        if (status == PackageInstaller.STATUS_PENDING_USER_ACTION) {
            Intent confirm = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            if (confirm != null) {
                // A receiver's Context is not an Activity, so the new-task flag is needed to start
                // the confirmation screen.
                confirm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(confirm);
            }
        }
    }
}
