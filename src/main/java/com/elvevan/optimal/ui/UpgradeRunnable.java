/*
 * Applies an upgrade check result on the main activity: when ready is true it stores the version
 * info and then shows the upgrade dialog, and otherwise run does nothing.
 */
package com.elvevan.optimal.ui;

import com.elvevan.upgrade.bean.VersionInfo;

public class UpgradeRunnable implements Runnable {
    public final MainActivity.UpgradeCallback holder;
    public final boolean ready;
    public final MainActivity activity;
    public final VersionInfo info;

    public UpgradeRunnable(MainActivity.UpgradeCallback holder, boolean ready, MainActivity activity, VersionInfo info) {
        this.holder = holder;
        this.ready = ready;
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void run() {
        if (ready) {
            MainActivity.accessSetVersionInfo(activity, info);
            MainActivity.accessShowUpgradeDialog(activity, info);
        }
    }
}
