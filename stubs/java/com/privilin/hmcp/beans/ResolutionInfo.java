/*
 * Stand-in for the cloud-game SaaS SDK (com.privilin.hmcp), which no registry serves: the SDK
 * renders a remote game and talks to its game server; this stand-in only lets the app run.
 * One picture quality the stream offers.
 */
package com.privilin.hmcp.beans;

public class ResolutionInfo {
    public String id;
    public String name;
    public String bitRate;
    public String peakBitRate;
    /**
     * "1" marks the default choice.
     */
    public String defaultChoice;
}
