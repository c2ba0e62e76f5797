/*
 * Stand-in for the TuiA (Fox) ad SDK, which no registry serves: only the members the app calls.
 * Every ad request answers that there is no ad to fill.
 */
package com.mediamain.android.view.base;

import android.app.Application;

/** Starts the SDK with the app's TuiA app key, which it keeps. */
public final class FoxSDK {

    /** The app key the SDK was started with; null until then. */
    public static String appKey;

    public static void init(Application application, String key) {
        appKey = key;
        System.out.println("[tuia] init app " + key);
    }

    private FoxSDK() {
    }
}
