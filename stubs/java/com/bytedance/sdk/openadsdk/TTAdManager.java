/*
 * Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: only the members the app
 * calls. Every ad request answers that there is no ad to fill.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public interface TTAdManager {
    TTAdNative createAdNative(Context context);

    void requestPermissionIfNecessary(Context context);

    String getSDKVersion();
}
