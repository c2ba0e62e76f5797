/*
 * Stand-in for the cloud-game SaaS SDK (com.privilin.hmcp), which no registry serves: the SDK
 * renders a remote game and talks to its game server; this stand-in only lets the app run.
 * Maintenance notice: when the service will stop.
 */
package com.privilin.hmcp.beans;

public class PauseServicePayload {
    public Data data;

    public static class Data {
        public String timeStr;
    }
}
