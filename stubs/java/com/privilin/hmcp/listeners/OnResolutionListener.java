/*
 * Stand-in for the cloud-game SaaS SDK (com.privilin.hmcp), which no registry serves: the SDK
 * renders a remote game and talks to its game server; this stand-in only lets the app run.
 * Result of HmcpManager.getResolutionInfos.
 */
package com.privilin.hmcp.listeners;

import com.privilin.hmcp.beans.ResolutionInfo;

import java.util.List;

public interface OnResolutionListener {
    void success(List<ResolutionInfo> resolutions);

    void fail(String msg);
}
