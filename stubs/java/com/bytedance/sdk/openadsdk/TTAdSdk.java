/*
 * Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: only the members the app
 * calls. Every ad request answers that there is no ad to fill.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdSdk {

    /** The error code a request gets when there is no ad to fill. */
    static final int NO_FILL = 20001;

    private static final TTAdManager MANAGER = new TTAdManager() {
        @Override
        public TTAdNative createAdNative(Context context) {
            return new NoFillAdNative();
        }

        // Does nothing here; the SDK may ask the user for the permissions it uses.
        @Override
        public void requestPermissionIfNecessary(Context context) {
        }

        // A fixed string here, not the SDK's real version name.
        @Override
        public String getSDKVersion() {
            return "stand-in";
        }
    };

    /** The config the SDK was last started with (TTAdSdk.init); null until then. */
    public static TTAdConfig config;

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
        System.out.println("[csj] init app " + adConfig.getAppId());
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    /** Answers each request on the main thread, as the SDK does, with no fill. */
    static final class NoFillAdNative implements TTAdNative {
        private final Handler main = new Handler(Looper.getMainLooper());

        @Override
        public void loadSplashAd(AdSlot adSlot, final SplashAdListener listener, int timeout) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(NO_FILL, "no ad to fill");
                }
            });
        }

        @Override
        public void loadInteractionExpressAd(AdSlot adSlot, final NativeExpressAdListener listener) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(NO_FILL, "no ad to fill");
                }
            });
        }

        @Override
        public void loadRewardVideoAd(AdSlot adSlot, final RewardVideoAdListener listener) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(NO_FILL, "no ad to fill");
                }
            });
        }
    }

    private TTAdSdk() {
    }
}
