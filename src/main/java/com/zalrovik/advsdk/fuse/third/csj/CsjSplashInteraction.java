/*
 * Forwards click, show, skip and countdown-end events from a loaded CSJ splash ad to the splash
 * handler held by its owning load listener, logging each event first. The load listener creates
 * this object and attaches it to the ad only after the handler has received the splash view.
 */
package com.zalrovik.advsdk.fuse.third.csj;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.zalrovik.advsdk.fuse.FuseConstants;
import com.zalrovik.advsdk.util.SdkLog;

public class CsjSplashInteraction implements TTSplashAd.AdInteractionListener {
    /**
     * Each callback reads the handler through this owner, so events go to the handler the owner
     * was built with; when that handler is null, events are only logged.
     */
    public final CsjSplashLoadListener owner;

    public CsjSplashInteraction(CsjSplashLoadListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClicked(View view, int i) {
        SdkLog.SimpleLog.infoChunked(FuseConstants.TAG, "csj开屏广告点击onAdClicked");
        if (owner.handler != null) {
            owner.handler.onAdClicked();
        }
    }

    @Override
    public void onAdShow(View view, int i) {
        SdkLog.SimpleLog.infoChunked(FuseConstants.TAG, "csj开屏广告展示onAdShow");
        if (owner.handler != null) {
            owner.handler.onAdExposure();
        }
    }

    @Override
    public void onAdSkip() {
        SdkLog.SimpleLog.infoChunked(FuseConstants.TAG, "csj开屏广告跳过onAdSkip");
        if (owner.handler != null) {
            owner.handler.onAdSkip();
        }
    }

    @Override
    public void onAdTimeOver() {
        SdkLog.SimpleLog.infoChunked(FuseConstants.TAG, "csj开屏广告倒计时onAdTimeOver");
        if (owner.handler != null) {
            owner.handler.onAdTimeOver();
        }
    }
}
