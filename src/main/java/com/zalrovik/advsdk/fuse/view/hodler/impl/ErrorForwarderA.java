/*
 * Adapter that passes every error code and message unchanged to the SplashAdHandler it was built
 * with. The NativeSplashHolderImpl argument is not stored.
 */
package com.zalrovik.advsdk.fuse.view.hodler.impl;

import com.zalrovik.advsdk.fuse.handle.SplashAdHandler;
import com.zalrovik.advsdk.fuse.listener.ZQAdErrorListener;

public class ErrorForwarderA implements ZQAdErrorListener {
	public final SplashAdHandler errorHandler;
	public ErrorForwarderA(NativeSplashHolderImpl holder,SplashAdHandler errorHandler)
	{
		this.errorHandler = errorHandler;
	}
	@Override
	public void onError(int code, String message) {
		this.errorHandler.onError(code, message);
	}

}
