/*
 * Stand-in for the cloud-game SaaS SDK (com.privilin.hmcp), which no registry serves: the SDK
 * renders a remote game and talks to its game server; this stand-in only lets the app run.
 */
package com.privilin.hmcp.utils;

import android.content.Context;

public class ConfigUtil {

    /**
     * Lowest bit rate (kbps) a session may start with.
     */
    public static final int MINIMUM_BITRATE = 1000;

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static boolean isAllowedPlay(int bitRate) {
        return bitRate >= MINIMUM_BITRATE;
    }

    public static void updateNetInfo(Context context) {
    }
}
