/*
 * Adapter that forwards each error code and message as they are to the SplashAdHandler given at
 * construction. The holder argument is only accepted, not kept.
 */
package com.zalrovik.advsdk.fuse.view.hodler.impl;

import com.zalrovik.advsdk.fuse.handle.SplashAdHandler;
import com.zalrovik.advsdk.fuse.listener.ZQAdErrorListener;

public class ErrorForwarderB implements ZQAdErrorListener {
	public final SplashAdHandler errorHandler;
	public ErrorForwarderB(NativeSplashHolderImpl holder,SplashAdHandler errorHandler)
	{
		this.errorHandler = errorHandler;
	}
	@Override
	public void onError(int code, String message) {
		this.errorHandler.onError(code, message);
	}

}
