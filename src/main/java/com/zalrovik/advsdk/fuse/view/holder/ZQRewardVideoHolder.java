/*
 * Contract for a reward-video holder: load for a slot with user id, custom data and amount, then
 * destroy.
 */
package com.zalrovik.advsdk.fuse.view.holder;

import android.app.Activity;

import com.zalrovik.advsdk.fuse.listener.ZQRewardVideoAdListener;

public interface ZQRewardVideoHolder {
    void loadRewardVideoAd(String slotId,Activity activity,String userId,String customerData, int amount, ZQRewardVideoAdListener adListener);

    void destroy();
}
