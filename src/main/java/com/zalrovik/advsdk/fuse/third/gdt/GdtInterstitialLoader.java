/*
 * Creates and loads a GDT unified interstitial for one code id, with a GdtInterstitialListener
 * reporting results to the given reporter or error listener. The GDT SDK is initialised through
 * the shared manager when the loader is constructed.
 */
package com.zalrovik.advsdk.fuse.third.gdt;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.zalrovik.advsdk.fuse.FuseAdSdkManager;
import com.zalrovik.advsdk.fuse.handle.NativeExpressAdReporter;
import com.zalrovik.advsdk.fuse.listener.ZQAdErrorListener;

public class GdtInterstitialLoader {
    public GdtInterstitialLoader() {
        FuseAdSdkManager.getInstance().initGdt();
    }

    public void loadInterstitial(Activity context, String codeId, NativeExpressAdReporter handler, ZQAdErrorListener errorListener) {
        if (handler != null) {
            handler.recordStart();
        }
        // A new ad object is built on each call and held only in a local variable, so the loader
        // keeps no reference to it.
        UnifiedInterstitialAD iad = new UnifiedInterstitialAD(context, codeId, new GdtInterstitialListener(this, handler, errorListener));
        // Video options are set before loadAD so they apply to this load, with muted autoplay.
        VideoOption option = new VideoOption.Builder()
                .setAutoPlayPolicy(0)
                .setAutoPlayMuted(true)
                .build();
        iad.setVideoOption(option);
        iad.setVideoPlayPolicy(1);
        iad.loadAD();
    }
}
