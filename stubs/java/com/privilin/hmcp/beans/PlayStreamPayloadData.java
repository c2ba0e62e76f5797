/*
 * Stand-in for the cloud-game SaaS SDK (com.privilin.hmcp), which no registry serves: the SDK
 * renders a remote game and talks to its game server; this stand-in only lets the app run.
 * Stream addresses and game-time values the server sends.
 */
package com.privilin.hmcp.beans;

public class PlayStreamPayloadData {
    public String videoUrl;
    public String audioUrl;
    public String inputUrl;
    public boolean finishByServer;
    public String finishTip;
    public int ahead;
    public int countDown;
    public String formatter;
    public String tip;
    public long playingTime;
}
