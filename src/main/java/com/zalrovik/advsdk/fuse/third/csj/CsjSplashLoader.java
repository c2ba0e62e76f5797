/*
 * Starts a CSJ splash request. It records the start time on the handler, builds an ad slot from
 * the code id and requested image size, and passes a CsjSplashLoadListener that carries the result
 * back.
 */
package com.zalrovik.advsdk.fuse.third.csj;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.zalrovik.advsdk.fuse.FuseAdSdkManager;
import com.zalrovik.advsdk.fuse.handle.SplashAdHandler;
import com.zalrovik.advsdk.fuse.listener.ZQAdErrorListener;

public class CsjSplashLoader {
    /**
     * The CSJ SDK is initialised through the shared manager when the loader is constructed, before
     * any load.
     */
    public CsjSplashLoader() {
        FuseAdSdkManager.getInstance().initCsj();
    }

    public void loadSplashAd(final Context context, final String codeId, final int baselineWidth, final int baselineHeight,
                              final int fetchDelay, SplashAdHandler splashAdHandler, ZQAdErrorListener errorListener) {
        if (splashAdHandler != null) {
            splashAdHandler.recordStart();
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setImageAcceptedSize(baselineWidth, baselineHeight)
                .build();
        // fetchDelay is in seconds and is converted to the millisecond timeout here; for example,
        // 3 becomes 3000.
        TTAdSdk.getAdManager().createAdNative(context).loadSplashAd(adSlot, new CsjSplashLoadListener(this, errorListener, splashAdHandler), fetchDelay * 1000);
    }
}
