/*
 * Receives the SDK's load callbacks for one load request and writes their results into the owning
 * RewardVideoAdLoader. When an ad loads, it is stored and the cached flag is reset; the cached
 * callback then sets the flag and calls showAd at once, so the ad is shown as soon as caching
 * completes.
 */
package com.zalrovik.advsdk.fuse.third.csj;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.zalrovik.advsdk.fuse.FuseConstants;
import com.zalrovik.advsdk.fuse.handle.RewardVideoAdReporter;
import com.zalrovik.advsdk.fuse.listener.ZQAdErrorListener;
import com.zalrovik.advsdk.util.SdkLog;

public class RewardVideoLoadListener implements TTAdNative.RewardVideoAdListener {

    final public RewardVideoAdLoader loader;
    final public RewardVideoAdReporter listener;
    final public ZQAdErrorListener errorListener;

    public RewardVideoLoadListener(RewardVideoAdLoader loader, RewardVideoAdReporter listener, ZQAdErrorListener errorListener) {
        super();
        this.loader = loader;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    @Override
    public void onError(int code, String message) {
        SdkLog.SimpleLog.debugTagged(FuseConstants.TAG, "code=" + code + ",message=" + message);
        // The error goes to errorListener when one is given, otherwise to the reporter, never to
        // both.
        if (this.errorListener != null) {
            this.errorListener.onError(code, message);
        } else if (this.listener != null) {
            this.listener.onError(code, message);
        }
    }

    @Override
    //加载成功
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        SdkLog.SimpleLog.debugTagged(FuseConstants.TAG, "onRewardVideoAdLoad");

        RewardVideoAdLoader.setRewardVideoAd(loader, ad);
        // The interaction listener is given this object, so events during playback can reach the
        // same reporter and error listener.
        RewardVideoAdLoader.getRewardVideoAd(loader).setRewardAdInteractionListener(new RewardVideoInteractionListener(this));
        // The reset makes showAd wait for this ad's own cached callback, even if a previous ad
        // left the flag true.
        RewardVideoAdLoader.setVideoCached(loader, false);//重置状态

    }

    @Override
    //视频缓存成功
    public void onRewardVideoCached() {
        SdkLog.SimpleLog.debugTagged(FuseConstants.TAG, "onRewardVideoCached");
        // The flag must be set before showAd, which otherwise only logs and returns.
        RewardVideoAdLoader.setVideoCached(loader, true);
        loader.showAd();
    }
}
