/*
 * Runnable that gets a reward-video holder and starts loading a reward video for the given slot,
 * user, extra data and orientation, using the controller's activity.
 */
package com.zalrovik.advsdk.fuse.view;

import com.zalrovik.advsdk.fuse.view.WebViewController.WebViewCallbacks;
import com.zalrovik.advsdk.fuse.view.holder.ZQNativeAdHelper;

public class LoadRewardVideoRunnable implements Runnable{
	public final WebViewCallbacks owner;
	public final String slotId;
	public final String userId;
	public final String extra;
	public final int orientation;
	public LoadRewardVideoRunnable(WebViewCallbacks owner,String slotId,String userId,String extra,int orientation)
	{
		this.owner = owner;
		this.slotId = slotId;
		this.userId = userId;
		this.extra = extra;
		this.orientation = orientation;
	}
	public void run()
	{
		// The holder is stored on the controller before loading and replaces any earlier one, so
		// the controller keeps a reference to this load. No load listener is passed.
		owner.webController.rwardVideoHolder = ZQNativeAdHelper.getRewardVideoHolder();
	    owner.webController.rwardVideoHolder.loadRewardVideoAd(slotId, owner.webController.mActivity, userId, extra, orientation, null);
	      
	    return;
	}
}
