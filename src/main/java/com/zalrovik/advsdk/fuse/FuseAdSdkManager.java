/*
 * Keeps one shared instance. init stores the Application and the debug and multi-process flags,
 * and it must run before any initX method, because those pass application to the network SDK and
 * to SlotConfig. Each initX is synchronized and sets its started flag before calling the network's
 * own init, so repeated or concurrent calls go through that init only once.
 */
package com.zalrovik.advsdk.fuse;

import android.app.Application;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.mediamain.android.view.base.FoxSDK;
import com.qq.e.comm.managers.GDTADManager;
import com.zalrovik.advsdk.util.SdkLog;

/**
 * Holds the start state of the fused SDK. Each ad network is started once, by the first loader
 * that uses it, through its SDK's own init with the network's app_id from the slot config
 * (sources); init keeps the application and the flags they are started with.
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
    public Application application;
    public boolean debug;
    public boolean multiProcess;

    public void init(Application application, boolean debug, boolean multiProcess) {
        this.application = application;
        this.debug = debug;
        this.multiProcess = multiProcess;
    }

    public synchronized void initCsj() {
        if (!csjStarted) {
            // The flag is set before TTAdSdk.init runs, so if that init throws, the network still
            // counts as started and later calls do not try again.
            csjStarted = true;
            TTAdSdk.init(application, new TTAdConfig.Builder().appId(appId(FuseConstants.SOURCE_CSJ))
                    .debug(debug).supportMultiProcess(multiProcess).build());
            SdkLog.SimpleLog.debugTagged(FuseConstants.TAG, "csj started");
        }
    }

    public synchronized void initGdt() {
        if (!gdtStarted) {
            gdtStarted = true;
            GDTADManager.getInstance().initWith(application, appId(FuseConstants.SOURCE_GDT));
            SdkLog.SimpleLog.debugTagged(FuseConstants.TAG, "gdt started");
        }
    }

    public synchronized void initTuia() {
        if (!tuiaStarted) {
            tuiaStarted = true;
            FoxSDK.init(application, appId(FuseConstants.SOURCE_TUIA));
            SdkLog.SimpleLog.debugTagged(FuseConstants.TAG, "tuia started");
        }
    }

    /** The network's app_id in the slot config's sources. */
    public final String appId(String source) {
        // Reads the map again through SlotConfig.loadSourceSlots on every call, using the stored
        // application, so init must have run first. A source without an "app_id" entry yields
        // null.
        return SlotConfig.loadSourceSlots(application, source).get("app_id");
    }
}
