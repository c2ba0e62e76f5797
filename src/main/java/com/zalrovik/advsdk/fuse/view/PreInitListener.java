/*
 * Callback for the QbSdk pre-initialisation that only logs when the core and the view finish
 * initialising, including whether view init succeeded. The service argument is not used.
 */
package com.zalrovik.advsdk.fuse.view;

import android.util.Log;

import com.tencent.smtt.sdk.QbSdk;
import com.zalrovik.advsdk.fuse.FuseConstants;

public class PreInitListener implements QbSdk.PreInitCallback {
	public PreInitListener(ZQFuseService service) {
	 }
	@Override
	public void onCoreInitFinished() {
		Log.e(FuseConstants.TAG, "预加载中222...onCoreInitFinished");
	}
	@Override
	public void onViewInitFinished(boolean paramBoolean) {
		Log.e(FuseConstants.TAG, " onViewInitFinished 222is " + paramBoolean);
	}
	  
}
