/*
 * Error listener that ignores the code and message and retries the same slot, activity, user id,
 * custom data and amount through RewardVideoHolderImpl.retryFallback.
 */
package com.zalrovik.advsdk.fuse.view.hodler.impl;

import android.app.Activity;

import com.zalrovik.advsdk.fuse.listener.ZQAdErrorListener;

public class RewardErrorCallback implements ZQAdErrorListener {
    public final RewardVideoHolderImpl holder;
    public final Activity activity;
    public final String slot_id,userID,customerData;
    public final int amount;

    public RewardErrorCallback(RewardVideoHolderImpl holder, String slotID, Activity activity,String userID,String customerData,int amount){
        this.holder=holder;
        this.activity=activity;
        this.slot_id=slotID;
        this.userID=userID;
        this.customerData=customerData;
        this.amount=amount;
    }

    @Override
    public void onError(int code, String message) {
        // The handler is read from the holder when the error arrives, so it is the rewardHandler
        // set by the latest load.
        RewardVideoHolderImpl holder = this.holder;
        RewardVideoHolderImpl.retryFallback(holder, slot_id,activity,userID,
                customerData, amount,RewardVideoHolderImpl.getRewardHandler(holder));
    }
}
