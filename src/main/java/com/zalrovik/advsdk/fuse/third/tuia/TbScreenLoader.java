/*
 * Loads one FoxTbScreen ad. The constructor initialises the SDK. loadAd records the start, builds
 * a screen on the given activity, attaches a TbScreenAdapter and requests the given ad type.
 */
package com.zalrovik.advsdk.fuse.third.tuia;

import android.app.Activity;

import com.mediamain.android.view.FoxTbScreen;
import com.zalrovik.advsdk.fuse.FuseAdSdkManager;
import com.zalrovik.advsdk.fuse.handle.NativeExpressAdReporter;
import com.zalrovik.advsdk.fuse.listener.ZQAdErrorListener;

public class TbScreenLoader {
    public FoxTbScreen tbScreen;

    public TbScreenLoader() {
        FuseAdSdkManager.getInstance().initTuia();
    }

    public void loadAd(Activity activity, int adType, NativeExpressAdReporter adListener, ZQAdErrorListener errorListener) {
        if (adListener != null) {
            adListener.recordStart();
        }
        // Each call creates a fresh screen and overwrites tbScreen.
        tbScreen = new FoxTbScreen(activity);
        tbScreen.setAdListener(new TbScreenAdapter(TbScreenLoader.this, adListener, errorListener));
        tbScreen.loadAd(adType);
    }

}
