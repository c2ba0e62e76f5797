/*
 * Drives a GDT reward video from load to close. On load it marks the loader and immediately asks
 * it to show the ad, and on caching it sets a flag. Show, exposure, reward, click and close are
 * forwarded to the RewardVideoAdReporter. Errors go to the error listener if one exists, otherwise
 * to the reporter.
 */
package com.zalrovik.advsdk.fuse.third.gdt;

import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.zalrovik.advsdk.fuse.FuseConstants;
import com.zalrovik.advsdk.fuse.handle.RewardVideoAdReporter;
import com.zalrovik.advsdk.fuse.listener.ZQAdErrorListener;
import com.zalrovik.advsdk.util.SdkLog;

public class GdtRewardVideoListener implements RewardVideoADListener {
    /**
     * Shared with the loader so these callbacks can set its flags and call showAd on the same
     * RewardVideoAD.
     */
    public final GdtRewardVideoLoader loader;
    public final RewardVideoAdReporter handler;
    public final ZQAdErrorListener errorListener;

    public GdtRewardVideoListener(GdtRewardVideoLoader loader, RewardVideoAdReporter handler, ZQAdErrorListener errorListener) {
        this.loader = loader;
        this.handler = handler;
        this.errorListener = errorListener;
    }

    @Override
    public void onADLoad() {
        SdkLog.SimpleLog.infoChunked(FuseConstants.TAG, "onADLoad");
        // Showing starts on load without waiting for onVideoCached, so videoCached may still be
        // false at this point.
        loader.loaded = true;
        loader.showAd();
    }

    @Override
    public void onVideoCached() {
        SdkLog.SimpleLog.infoChunked(FuseConstants.TAG, "onVideoCached");
        loader.videoCached = true;
    }

    @Override
    public void onADShow() {
        SdkLog.SimpleLog.infoChunked(FuseConstants.TAG, "onADShow");
        if (handler != null) {
            handler.onAdPresent();
        }
    }

    @Override
    public void onADExpose() {
        SdkLog.SimpleLog.infoChunked(FuseConstants.TAG, "onADExposure");
        if (handler != null) {
            handler.onAdExpose();
        }
    }

    @Override
    public void onReward() {
        SdkLog.SimpleLog.infoChunked(FuseConstants.TAG, "onReward");
        if (handler != null) {
            // This callback carries no reward data, so the verify call receives an empty string.
            handler.onRewardVerify("");
        }
    }

    @Override
    public void onADClick() {
        SdkLog.SimpleLog.infoChunked(FuseConstants.TAG, "onADClosed");
        if (handler != null) {
            handler.onAdClick();
        }
    }

    @Override
    public void onVideoComplete() {
        SdkLog.SimpleLog.infoChunked(FuseConstants.TAG, "onVideoComplete");
    }

    @Override
    public void onADClose() {
        SdkLog.SimpleLog.infoChunked(FuseConstants.TAG, "onADClosed");
        if (handler != null) {
            handler.onAdClosed();
        }
    }

    @Override
    public void onError(AdError error) {
        // The AdError must be non-null, because its message is read before routing.
        SdkLog.SimpleLog.infoChunked(FuseConstants.TAG, "onError,error=" + error.getErrorMsg());
        if (errorListener != null) {
            errorListener.onError(error.getErrorCode(), error.getErrorMsg());
        } else if (handler != null) {
            handler.onError(error.getErrorCode(), error.getErrorMsg());
        }
    }
}
