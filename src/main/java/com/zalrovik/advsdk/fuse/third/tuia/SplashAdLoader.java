/*
 * Starts one splash load. The constructor initialises the SDK via FuseAdSdkManager. loadSplashAd
 * fetches a holder from FoxNativeAdHelper and requests an ad of the given width and tag, with a
 * SplashAdAdapter routing results back. destroy releases whichever holder was used last.
 */
package com.zalrovik.advsdk.fuse.third.tuia;

import android.view.ViewGroup;

import com.mediamain.android.view.holder.FoxNativeAdHelper;
import com.mediamain.android.view.holder.FoxNativeSplashHolder;
import com.zalrovik.advsdk.fuse.FuseAdSdkManager;
import com.zalrovik.advsdk.fuse.handle.SplashAdHandler;
import com.zalrovik.advsdk.fuse.listener.ZQAdErrorListener;

/**
 * 职责：加载开屏流程
 */
public class SplashAdLoader {
    /**
     * Null until loadSplashAd runs; each call replaces it, so destroy reaches only the latest
     * holder.
     */
    public FoxNativeSplashHolder splashHolder;

    public SplashAdLoader() {
        FuseAdSdkManager.getInstance().initTuia();
    }

    public void loadSplashAd(int adWidth, String tagId, ViewGroup parentView, SplashAdHandler adListener,
            ZQAdErrorListener errorListener) {
        // recordStart() is called before the load request is issued.
        if (adListener != null) {
            adListener.recordStart();
        }
        splashHolder = FoxNativeAdHelper.getNativeSplashHolder();
        splashHolder.loadSplashAd(adWidth, tagId, new SplashAdAdapter(SplashAdLoader.this, errorListener, adListener));
    }

    public void destroy() {
        if (splashHolder != null){
            splashHolder.destroy();
        }
    }


}
