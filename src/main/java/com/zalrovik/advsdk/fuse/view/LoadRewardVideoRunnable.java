package com.zalrovik.advsdk.fuse.view;

import com.zalrovik.advsdk.fuse.view.WebViewController.WebViewCallbacks;
import com.zalrovik.advsdk.fuse.view.holder.ZQNativeAdHelper;

/**
 * Captures one reward video request and runs it later against the owner's activity.
 */
public class LoadRewardVideoRunnable implements Runnable{
	public final WebViewCallbacks owner;
	public final String slotId;
	public final String userId;
	public final String extra;
	public final int orientation;
	public LoadRewardVideoRunnable(WebViewCallbacks paramInstance,String paramString1,String paramString2,String paramString3,int paramInt)
	{
		this.owner = paramInstance;
		this.slotId = paramString1;
		this.userId = paramString2;
		this.extra = paramString3;
		this.orientation = paramInt;
	}
	public void run()
	{
		// A fresh holder replaces any earlier one first, so later calls through rwardVideoHolder
		// reach this load.
		owner.webController.rwardVideoHolder = ZQNativeAdHelper.getRewardVideoHolder();
	    owner.webController.rwardVideoHolder.loadRewardVideoAd(slotId, owner.webController.mActivity, userId, extra, orientation, null);
	      
	    return;
	}
}
