/*
 * Loads one interstitial express ad through TTAdSdk and keeps it in expressAd so it can be shown
 * and later released. loadExpressAd starts the request and hands the result to a
 * NativeExpressLoadListener, which stores the ad through setExpressAd, attaches an
 * ExpressAdInteractionHandler and renders it; that handler shows the ad once rendering succeeds.
 * destroy() releases the held ad.
 */
package com.zalrovik.advsdk.fuse.third.csj;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zalrovik.advsdk.fuse.FuseAdSdkManager;
import com.zalrovik.advsdk.fuse.FuseConstants;
import com.zalrovik.advsdk.fuse.handle.NativeExpressAdReporter;
import com.zalrovik.advsdk.fuse.listener.ZQAdErrorListener;
import com.zalrovik.advsdk.util.SdkLog;

public class NativeExpressAdLoader {
    public TTNativeExpressAd expressAd;
    public NativeExpressAdLoader() {
        // initCsj runs before any load can be issued on this instance.
        FuseAdSdkManager.getInstance().initCsj();
    }

    /**
     * Static accessors the listener classes use to read and write expressAd; setExpressAd returns
     * the value it stored.
     */
    public static TTNativeExpressAd getExpressAd(NativeExpressAdLoader r) {
        return r.expressAd;
    }
    public static TTNativeExpressAd setExpressAd(NativeExpressAdLoader r, TTNativeExpressAd s) {
        r.expressAd = s;
        return s;
    }

    public void destroy() {
        if (expressAd != null) {
            SdkLog.SimpleLog.debugTagged(FuseConstants.TAG, "调用destroy()方法释放");
            // Listeners are detached before the ad is destroyed, and the field is then nulled so a
            // second destroy() does nothing.
            expressAd.setExpressInteractionListener(null);
            expressAd.setVideoAdListener(null);
            expressAd.destroy();
            expressAd = null;
        }
    }

    public void loadExpressAd(Activity activity, String posId, int width,int height,
                              NativeExpressAdReporter fallbackListener,
                              ZQAdErrorListener errorListener) {
        // Taken before the request so the listener can log the elapsed milliseconds as offset.
        long startTime = System.currentTimeMillis();

        if (fallbackListener != null) {
            fallbackListener.recordStart();
        }

        // Asks for exactly one ad, with the same width and height used for both the express view
        // size and the image size.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, height) // 期望模板广告view的size,单位dp
                .setImageAcceptedSize(width, height)
                .build();

        TTAdSdk.getAdManager().createAdNative(activity)
                .loadInteractionExpressAd(adSlot, new NativeExpressLoadListener(
                        this, startTime, errorListener, fallbackListener, activity));
    }
}
