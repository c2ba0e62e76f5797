package com.zalrovik.advsdk.fuse.view.hodler.impl;

import android.content.Context;
import android.view.ViewGroup;

import com.zalrovik.advsdk.fuse.listener.ZQAdErrorListener;

/**
 * Error listener for a splash request. It keeps the container, size and extra int, and hands them
 * with the holder to retryFallback.
 */
public class SplashErrorFallbackA implements ZQAdErrorListener {
	public final NativeSplashHolderImpl holder;
	public final String source;
	public final String platSlotId;
	public final Context context;
	public final ViewGroup container;
	public final int width;
	public final int height;
	public final int extra;
	public SplashErrorFallbackA(NativeSplashHolderImpl paramZQAdErrorListener,String paramString1,String paramString2,Context paramContext,ViewGroup paramViewGroup,int paramInt1,int paramInt2,int paramInt3)
	{
		this.holder = paramZQAdErrorListener;
		this.source = paramString1;
		this.platSlotId = paramString2;
		this.context = paramContext;
		this.container = paramViewGroup;
		this.width = paramInt1;
		this.height = paramInt2;
		this.extra = paramInt3;
	}
	/**
	 * The handler passed on is the one getSplashHandler returns when the error arrives; code and
	 * message are ignored.
	 */
	@Override
	public void onError(int paramInt, String paramString) {
		NativeSplashHolderImpl.retryFallback(this.holder,this.source, this.platSlotId, this.context, this.container, this.width, this.height, this.extra, NativeSplashHolderImpl.getSplashHandler(this.holder));	
	}

}
