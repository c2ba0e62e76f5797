/*
 * Contract for a splash-ad holder: load into a container view with a size, timeout and listener,
 * then destroy.
 */
package com.zalrovik.advsdk.fuse.view.holder;

import android.content.Context;
import android.view.ViewGroup;

import com.zalrovik.advsdk.fuse.listener.ZQSplashAdListener;

public interface ZQNativeSplashHolder {
    void loadSplashAd(String slotId, Context context, ViewGroup containerView, int width, int height, int timeOut, ZQSplashAdListener adListener);

    void destroy();
}
