/*
 * Holds the GDT reward video state for one load at a time. loadRewardVideo creates the
 * RewardVideoAD and its listener, and that listener sets loaded and videoCached and calls showAd
 * once loading finishes.
 */
package com.zalrovik.advsdk.fuse.third.gdt;

import android.app.Activity;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.zalrovik.advsdk.fuse.FuseAdSdkManager;
import com.zalrovik.advsdk.fuse.handle.RewardVideoAdReporter;
import com.zalrovik.advsdk.fuse.listener.ZQAdErrorListener;

public class GdtRewardVideoLoader {
    /**
     * Replaced on each loadRewardVideo call; showAd uses whichever ad object was created last.
     */
    public RewardVideoAD rewardVideoAd;
    public boolean loaded;
    public boolean videoCached;

    public GdtRewardVideoLoader() {
        FuseAdSdkManager.getInstance().initGdt();
    }

    public void loadRewardVideo(Activity activity, String codeId, RewardVideoAdReporter handler, ZQAdErrorListener errorListener) {
        if (handler != null) {
            handler.recordStart();
        }
        GdtRewardVideoListener listener = new GdtRewardVideoListener(this, handler, errorListener);
        rewardVideoAd = new RewardVideoAD(activity, codeId, listener);
        rewardVideoAd.loadAD();
    }

    /**
     * 展示已加载的激励视频广告
     */
    public final void showAd() {
        // Requires an earlier loadRewardVideo call, otherwise rewardVideoAd is still null.
        rewardVideoAd.showAD();
    }

}
