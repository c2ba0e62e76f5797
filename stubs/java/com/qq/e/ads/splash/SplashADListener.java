/*
 * Stand-in for the GDT (Tencent) ad SDK, which no registry serves: only the members the app
 * calls. Every ad request answers that there is no ad to fill.
 */
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

public interface SplashADListener {
    void onADClicked();

    void onADDismissed();

    void onADExposure();

    void onADLoaded(long expireTimestamp);

    void onADPresent();

    void onADTick(long millisUntilFinished);

    void onNoAD(AdError error);
}
