/*
 * Persists the ads the manager currently holds: run copies the values of the map returned by
 * AdvManager.getAds into a new list and hands that list to AdvDataStore.saveAdvList with the
 * stored context.
 */
package com.zalrovik.advsdk.manager;

import android.content.Context;

import com.zalrovik.advsdk.bean.AdvDataBean;
import com.zalrovik.advsdk.util.AdvDataStore;

import java.util.ArrayList;

public class AdCacheSaveTask implements Runnable {
    public final AdvManager manager;
    public final Context context;

    public AdCacheSaveTask(AdvManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        ArrayList<AdvDataBean> effectives = new ArrayList<>(AdvManager.getAds(manager).values());
        AdvDataStore.saveAdvList(context, effectives);
    }
}
