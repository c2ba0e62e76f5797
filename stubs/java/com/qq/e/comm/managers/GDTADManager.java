/*
 * Stand-in for the GDT (Tencent) ad SDK, which no registry serves: only the members the app
 * calls. Every ad request answers that there is no ad to fill.
 */
package com.qq.e.comm.managers;

import android.content.Context;

/** Starts the SDK with the app's GDT app id, which it keeps. */
public class GDTADManager {
    private static final GDTADManager INSTANCE = new GDTADManager();

    /** The app id the SDK was started with; null until then. */
    public String appId;

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    /**
     * Only keeps and prints the id here, where the GDT SDK also starts its ad services.
     */
    public boolean initWith(Context context, String appId) {
        this.appId = appId;
        System.out.println("[gdt] init app " + appId);
        return true;
    }
}
