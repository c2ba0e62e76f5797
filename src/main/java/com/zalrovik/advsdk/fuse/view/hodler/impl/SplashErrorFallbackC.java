package com.zalrovik.advsdk.fuse.view.hodler.impl;

import android.content.Context;
import android.view.ViewGroup;

import com.zalrovik.advsdk.fuse.listener.ZQAdErrorListener;

/**
 * Error listener for a splash request. On any error it passes the stored request and the holder's
 * current splash handler to retryFallback.
 */
public class SplashErrorFallbackC implements ZQAdErrorListener {
	public final NativeSplashHolderImpl holder;
	public final String source;
	public final String platSlotId;
	public final Context context;
	public final ViewGroup container;
	public final int width;
	public final int height;
	public final int extra;
	public SplashErrorFallbackC(NativeSplashHolderImpl paramZQAdErrorListener,String paramString1,String paramString2,Context paramContext,ViewGroup paramViewGroup,int paramInt1,int paramInt2,int paramInt3)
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
	 * Error code and message are not used; only the stored request is passed on.
	 */
	@Override
	public void onError(int paramInt, String paramString) {
		NativeSplashHolderImpl.retryFallback(this.holder,this.source, this.platSlotId, this.context, this.container, this.width, this.height, this.extra, NativeSplashHolderImpl.getSplashHandler(this.holder));	
	}

}
