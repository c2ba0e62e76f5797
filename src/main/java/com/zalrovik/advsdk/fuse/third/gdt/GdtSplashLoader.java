/*
 * Fetches a GDT splash without showing it. Once GdtSplashListener reports the load, showSplash
 * hands the SplashAD object to the handler. The handler is kept in a field because showSplash runs
 * later, from that callback.
 */
package com.zalrovik.advsdk.fuse.third.gdt;

import android.content.Context;

import com.qq.e.ads.splash.SplashAD;
import com.zalrovik.advsdk.fuse.FuseAdSdkManager;
import com.zalrovik.advsdk.fuse.handle.SplashAdHandler;
import com.zalrovik.advsdk.fuse.listener.ZQAdErrorListener;

public class GdtSplashLoader {
    public SplashAD splashAd;
    public SplashAdHandler handler;

    public GdtSplashLoader() {
        FuseAdSdkManager.getInstance().initGdt();
    }

    public void loadSplash(Context activity, String codeId, int fetchDelay, SplashAdHandler splashAdHandler, ZQAdErrorListener errorListener) {
        handler = splashAdHandler;
        if (splashAdHandler != null) {
            splashAdHandler.recordStart();
        }
        GdtSplashListener listener = new GdtSplashListener(this, splashAdHandler, errorListener);
        splashAd = new SplashAD(activity, codeId, listener, fetchDelay);
        // fetchAdOnly leaves display to the handler, which receives the ad object rather than a
        // view.
        splashAd.fetchAdOnly();
    }

    public void showSplash() {
        if (handler != null) {
            // The view argument is null here, and the SplashAD is passed in its place.
            handler.onSplashReady(null, splashAd);
        }
    }
}
