/*
 * Maps GDT unified interstitial callbacks onto a NativeExpressAdReporter. Receive, exposure, click
 * and close are reported, while leave-app, open and video-cached are only logged. A failure goes
 * to the reporter when one exists and to the error listener only when the reporter is null. This
 * order is the reverse of the one used by the splash and reward-video listeners.
 */
package com.zalrovik.advsdk.fuse.third.gdt;

import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.zalrovik.advsdk.fuse.FuseConstants;
import com.zalrovik.advsdk.fuse.handle.NativeExpressAdReporter;
import com.zalrovik.advsdk.fuse.listener.ZQAdErrorListener;
import com.zalrovik.advsdk.util.SdkLog;

public class GdtInterstitialListener implements UnifiedInterstitialADListener {
    public final NativeExpressAdReporter handler;
    public final ZQAdErrorListener errorListener;

    /**
     * The loader argument is not kept; the listener holds only the reporter and the error
     * listener.
     */
    public GdtInterstitialListener(GdtInterstitialLoader loader, NativeExpressAdReporter handler, ZQAdErrorListener errorListener) {
        this.handler = handler;
        this.errorListener = errorListener;
    }

    @Override
    public void onADReceive() {
        // A received ad counts as a success through infoAdSuccess; no show call is made from here.
        SdkLog.SimpleLog.infoChunked(FuseConstants.TAG, "onADReceive");
        if (handler != null) {
            handler.infoAdSuccess();
        }
    }

    @Override
    public void onADExposure() {
        SdkLog.SimpleLog.infoChunked(FuseConstants.TAG, "onADExposure");
        if (handler != null) {
            handler.onAdExposure();
        }
    }

    @Override
    public void onADClicked() {
        SdkLog.SimpleLog.infoChunked(FuseConstants.TAG, "onADClicked");
        if (handler != null) {
            handler.onAdClick();
        }
    }

    @Override
    public void onADLeftApplication() {
        SdkLog.SimpleLog.infoChunked(FuseConstants.TAG, "onADLeftApplication");
    }

    @Override
    public void onADOpened() {
        SdkLog.SimpleLog.infoChunked(FuseConstants.TAG, "onADOpened");
    }

    @Override
    public void onADClosed() {
        SdkLog.SimpleLog.infoChunked(FuseConstants.TAG, "onADClosed");
        if (handler != null) {
            handler.onAdClosed();
        }
    }

    @Override
    public void onNoAD(AdError error) {
        // The AdError is read before any check, so the SDK must pass a non-null error.
        SdkLog.SimpleLog.infoChunked(FuseConstants.TAG, "onNoAD,error=" + error.getErrorMsg());
        // The reporter comes first; when both targets exist, the error listener is not told.
        if (handler != null) {
            handler.onError(error.getErrorCode(), error.getErrorMsg());
        } else if (errorListener != null) {
            errorListener.onError(error.getErrorCode(), error.getErrorMsg());
        }
    }

    @Override
    public void onVideoCached() {
        SdkLog.SimpleLog.infoChunked(FuseConstants.TAG, "onVideoCached");
    }
}
