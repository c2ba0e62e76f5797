/*
 * Stand-in for the TuiA (Fox) ad SDK, which no registry serves: only the members the app calls.
 * Every ad request answers that there is no ad to fill.
 */
package com.mediamain.android.view.interfaces;

public interface FoxListener {
    void onReceiveAd();

    void onAdExposure();

    void onAdClick();

    void onCloseClick();

    void onLoadFailed();

    void onFailedToReceiveAd(int code, String message);

    void onAdActivityClose(String message);
}
