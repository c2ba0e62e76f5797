/*
 * Receives the CSJ splash load result and turns it into handler calls. A loaded ad's view goes to
 * the handler, and a CsjSplashInteraction is then attached so later ad events reach the same
 * handler. Failures go to the error listener when one is given, otherwise to the handler.
 */
package com.zalrovik.advsdk.fuse.third.csj;

import android.support.annotation.MainThread;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.zalrovik.advsdk.fuse.FuseConstants;
import com.zalrovik.advsdk.fuse.handle.SplashAdHandler;
import com.zalrovik.advsdk.fuse.listener.ZQAdErrorListener;
import com.zalrovik.advsdk.util.SdkLog;

public class CsjSplashLoadListener implements TTAdNative.SplashAdListener {
    public final ZQAdErrorListener errorListener;
    public final SplashAdHandler handler;

    /**
     * The loader argument is not stored; only the two callback targets are kept.
     */
    public CsjSplashLoadListener(CsjSplashLoader outer, ZQAdErrorListener errorListener, SplashAdHandler handler) {
        this.errorListener = errorListener;
        this.handler = handler;
    }

    @MainThread
    @Override
    public void onError(int i, String s) {
        if (errorListener != null) {
            errorListener.onError(i, s);
        } else if (handler != null) {
            handler.onError(i, s);
        }
    }

    @MainThread
    @Override
    public void onSplashAdLoad(TTSplashAd ttSplashAd) {
        // A null ad is treated as a no-fill failure with FuseConstants.CODE_NO_AD, and the same
        // error-listener-first routing as onError applies.
        if (ttSplashAd == null) {
            int code = FuseConstants.CODE_NO_AD;
            if (errorListener != null) {
                errorListener.onError(code, "无广告数据");
            } else if (handler != null) {
                handler.onError(code, "无广告数据");
            }
            return;
        }
        // Without a handler there is nowhere to pass the view, so the ad is neither passed on nor
        // given an interaction listener.
        if (handler != null) {
            View view = ttSplashAd.getSplashView();
            SdkLog.SimpleLog.infoChunked(FuseConstants.TAG, "csj开屏广告onSplashAdLoad");
            handler.onSplashReady(view, null);
            ttSplashAd.setSplashInteractionListener(new CsjSplashInteraction(this));
        }
    }

    @MainThread
    @Override
    public void onTimeout() {
        // A timeout is sent only to the handler, not to the error listener.
        if (handler != null) {
            handler.onTimeout();
        }
    }
}
