/*
 * Contract for loading native info-stream ads, releasing them and passing key presses to the
 * holder.
 */
package com.zalrovik.advsdk.fuse.view.holder;

import android.app.Activity;
import android.view.KeyEvent;

import com.zalrovik.advsdk.fuse.listener.ZQNativeExpressAdListener;

public interface ZQNativeInfoHolder {
    void loadNativeInfoAd(boolean expressAD, int adNumber, String slotId, Activity activity, int videoWidth, int videoHeight, ZQNativeExpressAdListener expressAdListener); //模板

    void destroy();

    boolean onKeyDown(int keyCode, KeyEvent event);

}
