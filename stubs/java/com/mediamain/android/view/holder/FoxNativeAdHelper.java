/*
 * Stand-in for the TuiA (Fox) ad SDK, which no registry serves: only the members the app calls.
 * Every ad request answers that there is no ad to fill.
 */
package com.mediamain.android.view.holder;

import android.os.Handler;
import android.os.Looper;

import com.mediamain.android.nativead.Ad;

public final class FoxNativeAdHelper {

    public static FoxNativeSplashHolder getNativeSplashHolder() {
        return new NoFillSplashHolder();
    }

    /** Answers a splash request on the main thread with no fill, unless destroyed first. */
    static final class NoFillSplashHolder implements FoxNativeSplashHolder, Runnable {
        private LoadSplashAdListener listener;

        @Override
        public void loadSplashAd(int slotId, String userId, LoadSplashAdListener listener) {
            this.listener = listener;
            new Handler(Looper.getMainLooper()).post(this);
        }

        @Override
        public void run() {
            if (listener != null) {
                listener.onFailedToReceiveAd(Ad.NO_FILL, "no ad to fill");
            }
        }

        @Override
        public void destroy() {
            listener = null;
        }
    }

    private FoxNativeAdHelper() {
    }
}
