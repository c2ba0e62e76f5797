/*
 * Wraps one media-SDK `Ad` for the reward-style flow. The constructor initialises the SDK through
 * FuseAdSdkManager. loadAd builds, initialises and loads the ad, with a RewardAdAdapter relaying
 * its callbacks. destroyAd and handleKeyBack act on whichever ad was loaded last.
 */
package com.zalrovik.advsdk.fuse.third.tuia;

import android.app.Activity;
import android.view.KeyEvent;

import com.mediamain.android.nativead.Ad;
import com.zalrovik.advsdk.fuse.FuseAdSdkManager;
import com.zalrovik.advsdk.fuse.handle.NativeExpressAdReporter;
import com.zalrovik.advsdk.fuse.listener.ZQAdErrorListener;

public class AdLoader {
    /**
     * Null until the first loadAd, which destroyAd and handleKeyBack both check; each loadAd
     * replaces it.
     */
    public Ad ad;

    public AdLoader() {
        FuseAdSdkManager.getInstance().initTuia();
    }

    public void destroyAd() {
        if (ad != null) {
            ad.destroy();
        }
    }

    public void loadAd(String tagId, final Activity activity, int adType, NativeExpressAdReporter adListener, ZQAdErrorListener errorListener) {
        if (adListener != null) {
            adListener.recordStart();
        }
        // adType is passed as its decimal string, e.g. 3 becomes "3".
        ad = new Ad(tagId, adType + "");
        ad.init(activity, null, 2, new RewardAdAdapter(AdLoader.this, adListener, errorListener));
        ad.loadAd(activity, false);
    }

    public boolean handleKeyBack(int keyCode, KeyEvent keyEvent) {
        return ad != null && ad.onKeyBack(keyCode, keyEvent);
    }

}
