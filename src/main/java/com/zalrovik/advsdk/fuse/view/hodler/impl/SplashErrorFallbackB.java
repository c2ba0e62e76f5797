/*
 * Error listener that, on a splash ad failure, passes the source, slot id, context, container,
 * width, height and extra value it stored to NativeSplashHolderImpl.retryFallback for another
 * attempt.
 */
package com.zalrovik.advsdk.fuse.view.hodler.impl;

import android.content.Context;
import android.view.ViewGroup;

import com.zalrovik.advsdk.fuse.listener.ZQAdErrorListener;

public class SplashErrorFallbackB implements ZQAdErrorListener {
	public final NativeSplashHolderImpl holder;
	public final String source;
	public final String platSlotId;
	public final Context context;
	public final ViewGroup container;
	public final int width;
	public final int height;
	public final int extra;
	public SplashErrorFallbackB(NativeSplashHolderImpl holder,String source,String platSlotId,Context context,ViewGroup container,int width,int height,int extra)
	{
		this.holder = holder;
		this.source = source;
		this.platSlotId = platSlotId;
		this.context = context;
		this.container = container;
		this.width = width;
		this.height = height;
		this.extra = extra;
	}
	@Override
	public void onError(int code, String message) {
		// The error details are dropped. The holder's current splash handler is looked up at error
		// time and passed along with the saved request values.
		NativeSplashHolderImpl.retryFallback(this.holder,this.source, this.platSlotId, this.context, this.container, this.width, this.height, this.extra, NativeSplashHolderImpl.getSplashHandler(this.holder));	
	}

}
