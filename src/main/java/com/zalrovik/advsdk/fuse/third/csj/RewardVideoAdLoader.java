/*
 * Loads a rewarded video ad through TTAdSdk and shows it once its video is cached. The constructor
 * initialises CSJ through FuseAdSdkManager before any load. loadRewardVideoAd builds an AdSlot and
 * passes a RewardVideoLoadListener, which writes the loaded ad and the cached flag back into this
 * object's public fields through the static setters. showAd then needs both the ad and the flag,
 * and clears the ad after showing, so each load is shown at most once.
 */
package com.zalrovik.advsdk.fuse.third.csj;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.zalrovik.advsdk.fuse.FuseAdSdkManager;
import com.zalrovik.advsdk.fuse.FuseConstants;
import com.zalrovik.advsdk.fuse.handle.RewardVideoAdReporter;
import com.zalrovik.advsdk.fuse.listener.ZQAdErrorListener;
import com.zalrovik.advsdk.util.SdkLog;

public class RewardVideoAdLoader {

    public TTNativeExpressAd expressAd;
    public TTRewardVideoAd rewardVideoAd;
    public boolean videoCached;
    public Activity activity;

    public RewardVideoAdLoader() {
        FuseAdSdkManager.getInstance().initCsj();
    }

    /**
     * Static setter that returns the value it stores, so the listener can flip the cached flag on
     * a given loader.
     */
    public static boolean setVideoCached(RewardVideoAdLoader r, boolean s) {
        r.videoCached = s;
        return s;
    }

    //展示广告，并传入广告展示的场景
    public void showAd() {
        // The ad reference is set on load, but videoCached only becomes true after the video is
        // cached, so showing an ad that is loaded but not yet cached just logs.
        if (rewardVideoAd != null && this.videoCached) {
            SdkLog.SimpleLog.debugTagged(FuseConstants.TAG, "展示广告，并传入广告展示的场景");
            //在获取到广告后展示
            rewardVideoAd.showRewardVideoAd(this.activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
            // Dropping the reference stops the same ad from being shown twice; another load is
            // needed before the next show.
            rewardVideoAd = null;
        } else {
            SdkLog.SimpleLog.debugTagged(FuseConstants.TAG, "请先加载广告");
        }
    }

    public static TTRewardVideoAd getRewardVideoAd(RewardVideoAdLoader r) {
        return r.rewardVideoAd;
    }
    public static TTRewardVideoAd setRewardVideoAd(RewardVideoAdLoader r, TTRewardVideoAd s) {
        r.rewardVideoAd = s;
        return s;
    }

    public void destroy() {
        // Releases only when expressAd is non-null, and then also drops any pending rewarded ad.
        if (expressAd != null) {
            if (rewardVideoAd != null) {
                rewardVideoAd = null;
            }
            SdkLog.SimpleLog.debugTagged(FuseConstants.TAG, "调用destroy()方法释放");
            expressAd.destroy();
        }
    }


    public void loadRewardVideoAd(Activity activity, String posId, String userId, String extra, int direction,
                                   RewardVideoAdReporter listener,
                                   ZQAdErrorListener errorListener
    ) {
        System.currentTimeMillis();
        if (listener != null) {
            listener.recordStart();
        }

        // Kept so that showAd, which runs later from the cached callback, has an activity to show
        // on.
        this.activity = activity;

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId)
                //设置广告位ID
                .setUserID(userId)
                //用户id,必传参数
                .setMediaExtra(extra)
                //附加参数，可选
                .setOrientation(direction)
                //必填参数，期望视频的播放方向：TTAdConstants.HORIZONTAL 或 TTAdConstants.VERTICAL
                .build();

        // The load is asynchronous; its result and any error arrive through the listener, not
        // through this method.
        TTAdSdk.getAdManager().createAdNative(activity).loadRewardVideoAd(adSlot, new RewardVideoLoadListener(this, listener, errorListener));

    }

}
