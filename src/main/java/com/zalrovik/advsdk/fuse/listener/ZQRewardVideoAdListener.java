/*
 * Callbacks for a rewarded video's lifecycle, from exposure and clicks through skip, completion
 * and close, with the reward result passed as a string.
 */
package com.zalrovik.advsdk.fuse.listener;

public interface ZQRewardVideoAdListener {

    void onError(int code, String message);

    void onAdExpose();

    void onAdClick();

    void onAdSkip();

    void onVideoComplete();

    void onAdClosed();

    void onAdPresent();

    void onRewardVerify(String msg);
}
