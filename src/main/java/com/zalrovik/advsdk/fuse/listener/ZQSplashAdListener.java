/*
 * Callbacks for a splash ad's lifecycle: loading, timeout, display, exposure, skip, click and
 * time-over, plus errors with a code and message.
 */
package com.zalrovik.advsdk.fuse.listener;

public interface ZQSplashAdListener {
    void onError(int code, String message);

    void onTimeout();

    void onAdLoaded();

    void onAdPresent();

    void onAdExposure();

    void onAdSkip();

    void onAdClicked();

    void onAdTimeOver();

    void onReceiveAd();
}
