/*
 * Stand-in for the cloud-game SaaS SDK (com.privilin.hmcp), which no registry serves: the SDK
 * renders a remote game and talks to its game server; this stand-in only lets the app run.
 * Speed test by download; the stand-in measures nothing.
 */
package com.privilin.hmcp.utils;

public class FileDownloadUtil {

    public interface OnSpeedTestCompletionListener {
        void onCompletion(float result, SpeedGather speedGather);
    }

    public boolean stopSpeedTest;
}
