/*
 * Stand-in for the cloud-game SaaS SDK (com.privilin.hmcp), which no registry serves: the SDK
 * renders a remote game and talks to its game server; this stand-in only lets the app run.
 * A tip the SDK may show while loading.
 */
package com.privilin.hmcp.beans;

public class TipsInfo {
}
