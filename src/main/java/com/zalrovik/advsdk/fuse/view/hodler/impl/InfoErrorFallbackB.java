package com.zalrovik.advsdk.fuse.view.hodler.impl;

import android.app.Activity;

import com.zalrovik.advsdk.fuse.listener.ZQAdErrorListener;

/**
 * Error listener for the CSJ express request. It keeps the original request so the holder can
 * retry once with GDT; code and message are ignored.
 */
public class InfoErrorFallbackB implements ZQAdErrorListener {
	public final NativeInfoHolderImpl holder;
	public final String source;
	public final String platSlotId;
	public final Activity activity;
	public final int width;
	public final int height;
	public InfoErrorFallbackB(NativeInfoHolderImpl paramZQAdErrorListener,String paramString1,String paramString2,Activity paramActivity,int paramInt1,int paramInt2)
	{
		this.holder = paramZQAdErrorListener;
		this.source = paramString1;
		this.platSlotId = paramString2;
		this.activity = paramActivity;
		this.width = paramInt1;
		this.height = paramInt2;
	}
	@Override
	public void onError(int paramInt, String paramString) {
		NativeInfoHolderImpl.runFallback(this.holder,this.source, this.platSlotId, this.activity, this.width, this.height, NativeInfoHolderImpl.getAdHandler(this.holder));	
	}

}
