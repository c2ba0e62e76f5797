/*
 * Error listener that NativeInfoHolderImpl attaches to its CSJ express-ad load. On failure, it
 * asks the holder to retry the request on another source, using the source name, slot id, activity
 * and size stored here.
 */
package com.zalrovik.advsdk.fuse.view.hodler.impl;

import android.app.Activity;

import com.zalrovik.advsdk.fuse.listener.ZQAdErrorListener;

public class InfoErrorFallbackB implements ZQAdErrorListener {
	public final NativeInfoHolderImpl holder;
	public final String source;
	public final String platSlotId;
	public final Activity activity;
	public final int width;
	public final int height;
	public InfoErrorFallbackB(NativeInfoHolderImpl holder,String source,String platSlotId,Activity activity,int width,int height)
	{
		this.holder = holder;
		this.source = source;
		this.platSlotId = platSlotId;
		this.activity = activity;
		this.width = width;
		this.height = height;
	}
	@Override
	public void onError(int code, String message) {
		// Code and message are ignored. The reporter comes from the holder at error time, not from
		// when this listener was built.
		NativeInfoHolderImpl.runFallback(this.holder,this.source, this.platSlotId, this.activity, this.width, this.height, NativeInfoHolderImpl.getAdHandler(this.holder));	
	}

}
