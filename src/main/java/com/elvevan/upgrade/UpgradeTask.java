/*
 * Runnable executed on the upgrade thread pool for one update check. It fetches version info over
 * the network with the captured parameters and URL, then hands the result to the captured manager
 * for comparison and listener dispatch, even when that result is null.
 */
package com.elvevan.upgrade;

import android.content.Context;

import com.elvevan.upgrade.bean.VersionInfo;

import org.json.JSONObject;

public class UpgradeTask implements Runnable {
    public final UpgradeManager upgrader;
    public final JSONObject params;
    public final String serverUrl;
    public final Context context;

    public UpgradeTask(UpgradeManager upgrader, JSONObject params, String serverUrl, Context context) {
        this.upgrader = upgrader;
        this.params = params;
        this.serverUrl = serverUrl;
        this.context = context;
    }

    @Override
    public void run() {
        VersionInfo info = UpgradeApi.fetchUpdateInfo(params, serverUrl);
        UpgradeManager.dispatchUpdateResult(upgrader, context, info);
    }
}
