/*
 * Creates the concrete reward-video, native-info and native-splash holders behind their
 * interfaces. Each call returns a new instance, so callers own the object they get back and no
 * state is shared between them.
 */
package com.zalrovik.advsdk.fuse.view.hodler.impl;

import com.zalrovik.advsdk.fuse.view.holder.ZQNativeInfoHolder;
import com.zalrovik.advsdk.fuse.view.holder.ZQNativeSplashHolder;
import com.zalrovik.advsdk.fuse.view.holder.ZQRewardVideoHolder;

public class HolderFactory {

	public static ZQRewardVideoHolder createRewardVideoHolder()
	{
	    return new RewardVideoHolderImpl();
	}

	public static ZQNativeInfoHolder createNativeInfoHolder()
	{
	    return new NativeInfoHolderImpl();
	}

	public static ZQNativeSplashHolder createNativeSplashHolder()
	{
	    return new NativeSplashHolderImpl();
	}
}
