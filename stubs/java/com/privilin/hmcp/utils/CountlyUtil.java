/*
 * Stand-in for the cloud-game SaaS SDK (com.privilin.hmcp), which no registry serves: the SDK
 * renders a remote game and talks to its game server; this stand-in only lets the app run.
 * The SDK's event statistics: events are only logged here.
 */
package com.privilin.hmcp.utils;

public class CountlyUtil {
    public static String mUID;
    public static int mSEQ;
    public static String mCloudID;
    public static String mExtraId;
    public static String mResolutionID = "";

    public static void recordEvent(String eventId) {
        recordEvent(eventId, "");
    }

    public static void recordEvent(String eventId, String data) {
        LogUtils.d("Countly", eventId + " " + data);
    }

    public static void recordCheckErrorCodeEvent(String eventId, String data) {
        recordEvent(eventId, data);
    }
}
