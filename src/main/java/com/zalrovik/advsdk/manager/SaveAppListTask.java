/*
 * Runnable that saves the app data held by an AppAdManager. run copies the current values of
 * getAppDataByKey into a new list and hands it, with the stored Context, to
 * AdvDataStore.saveAppList.
 */
package com.zalrovik.advsdk.manager;

import android.content.Context;

import com.zalrovik.advsdk.util.AdvDataStore;

import java.util.ArrayList;

public class SaveAppListTask implements Runnable {
    public final AppAdManager appAdManager;
    public final Context context;

    public SaveAppListTask(AppAdManager appAdManager, Context context) {
        this.appAdManager = appAdManager;
        this.context = context;
    }

    @Override
    public void run() {
        // Copying gives the save a fixed snapshot rather than the live map view.
        ArrayList appList = new ArrayList<>(AppAdManager.getAppDataByKey(appAdManager).values());
        AdvDataStore.saveAppList(context, appList);
    }
}
