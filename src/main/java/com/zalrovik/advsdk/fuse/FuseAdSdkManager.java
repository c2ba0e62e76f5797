package com.zalrovik.advsdk.fuse;

import android.app.Application;

import com.zalrovik.advsdk.util.SdkLog;

/**
 * Holds the start state of the fused SDK. Each ad network is started once, by the first loader
 * that uses it; the networks' SDKs in this build need no more than that.
 */
public class FuseAdSdkManager {

    public static FuseAdSdkManager instance;

    public static synchronized FuseAdSdkManager getInstance() {
        if (instance == null) {
            instance = new FuseAdSdkManager();
        }
        return instance;
    }

    /** Splash display delay in ms set by the host (SdkManager.setSplashDelay); 0 uses the load timeout. */
    public int initAttempts;
    public boolean csjStarted;
    public boolean gdtStarted;
    public boolean tuiaStarted;

    public void init(Application application, boolean debug, boolean multiProcess) {
    }

    public synchronized void initCsj() {
        if (!csjStarted) {
            csjStarted = true;
            SdkLog.SimpleLog.debugTagged(FuseConstants.TAG, "csj started");
        }
    }

    public synchronized void initGdt() {
        if (!gdtStarted) {
            gdtStarted = true;
            SdkLog.SimpleLog.debugTagged(FuseConstants.TAG, "gdt started");
        }
    }

    public synchronized void initTuia() {
        if (!tuiaStarted) {
            tuiaStarted = true;
            SdkLog.SimpleLog.debugTagged(FuseConstants.TAG, "tuia started");
        }
    }
}
