/*
 * Translates playback events of a loaded rewarded video into calls on the RewardVideoAdReporter
 * held by the RewardVideoLoadListener that attached it. Each SDK event is logged and then mapped
 * to one reporter call, and nothing is sent when that reporter is null. A video error becomes
 * onError with CODE_VIDEO_ERROR, and the reward result is packed into a JSON string.
 */
package com.zalrovik.advsdk.fuse.third.csj;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.zalrovik.advsdk.fuse.FuseConstants;
import com.zalrovik.advsdk.util.SdkLog;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardVideoInteractionListener implements TTRewardVideoAd.RewardAdInteractionListener {

    /**
     * The reporter is read through this holder on every event rather than copied into this class.
     */
    final public RewardVideoLoadListener videoHolder;
    public RewardVideoInteractionListener(RewardVideoLoadListener videoHolder) {
        this.videoHolder = videoHolder;
    }

    @Override
    public void onAdShow() {
        SdkLog.SimpleLog.debugTagged(FuseConstants.TAG, "onAdShow");
        if (this.videoHolder.listener != null) {
            this.videoHolder.listener.onAdPresent();
        }
    }

    @Override
    public void onAdVideoBarClick() {
        SdkLog.SimpleLog.debugTagged(FuseConstants.TAG, "onAdVideoBarClick");
        if (this.videoHolder.listener != null) {
            this.videoHolder.listener.onAdClick();
        }
    }

    @Override
    public void onAdClose() {
        SdkLog.SimpleLog.debugTagged(FuseConstants.TAG, "onAdClose");
        if (this.videoHolder.listener != null) {
            this.videoHolder.listener.onAdClosed();
        }
    }

    // 视频播放完成回调
    @Override
    public void onVideoComplete() {
        SdkLog.SimpleLog.debugTagged(FuseConstants.TAG, "onVideoComplete");
        if (this.videoHolder.listener != null) {
            this.videoHolder.listener.onVideoComplete();
        }
    }

    @Override
    public void onVideoError() {
        SdkLog.SimpleLog.debugTagged(FuseConstants.TAG, "onVideoError");
        if (this.videoHolder.listener != null) {
            // The SDK passes no code or message for this event, so a fixed code and text are
            // supplied.
            this.videoHolder.listener.onError(FuseConstants.CODE_VIDEO_ERROR, "视频广告播放错误");
        }
    }

    //奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励数量，rewardName：奖励名称
    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
        SdkLog.SimpleLog.debugTagged(FuseConstants.TAG, "rewardVerify=" + rewardVerify + ",rewardAmount=" + rewardAmount + ",code=" + errorCode + ",msg=" + errorMsg);
        // For a verified reward of 10 named "coin" with code 0 and msg "ok", the result is
        // {"rewardVerify":true,"rewardAmount":10,"rewardName":"coin","code":0,"msg":"ok"}; a null
        // name or message leaves that key out.
        JSONObject data = new JSONObject();
        try {
            data.put("rewardVerify", rewardVerify);
            data.put("rewardAmount", rewardAmount);
            data.put("rewardName", rewardName);
            data.put("code", errorCode);
            data.put("msg", errorMsg);
            if (this.videoHolder.listener != null) {
                this.videoHolder.listener.onRewardVerify(data.toString());
            }
        } catch (JSONException e) {
            // If building the JSON throws, only the stack trace is printed and the reporter never
            // hears about the reward.
            e.printStackTrace();
        }
    }

    @Override
    public void onSkippedVideo() {
        SdkLog.SimpleLog.debugTagged(FuseConstants.TAG, "onSkippedVideo");
        if (this.videoHolder.listener != null) {
            this.videoHolder.listener.onAdSkip();
        }
    }
}
