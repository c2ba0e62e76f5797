/*
 * Stand-in for the TuiA (Fox) ad SDK, which no registry serves: only the members the app calls.
 * Every ad request answers that there is no ad to fill.
 */
package com.mediamain.android.view.holder;

public interface FoxNativeSplashHolder {
    void loadSplashAd(int slotId, String userId, LoadSplashAdListener listener);

    void destroy();

    interface LoadSplashAdListener {
        void splashAdSuccess(FoxSplashAd ad);

        void onError(String message);

        void onTimeOut();

        void onReceiveAd();

        void onFailedToReceiveAd(int code, String message);

        void onLoadFailed();

        void onCloseClick();

        void onAdClick();

        void onAdExposure();

        void onAdActivityClose(String message);
    }
}
