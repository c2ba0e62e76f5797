/*
 * Stand-in for the TuiA (Fox) ad SDK, which no registry serves: only the members the app calls.
 * Every ad request answers that there is no ad to fill.
 */
package com.mediamain.android.nativead;

public interface AdCallBack {
    void onActivityClose();

    void onPrizeClose();

    void onRewardClose();

    void onActivityShow();

    void onRewardShow();

    void onPrizeShow();

    void onReceiveAd();

    void onFailedToReceiveAd(int code, String message);
}
