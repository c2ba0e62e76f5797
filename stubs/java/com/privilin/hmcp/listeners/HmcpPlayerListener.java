/*
 * Stand-in for the cloud-game SaaS SDK (com.privilin.hmcp), which no registry serves: the SDK
 * renders a remote game and talks to its game server; this stand-in only lets the app run.
 * What the player view reports to the app.
 */
package com.privilin.hmcp.listeners;

import com.privilin.hmcp.beans.Message;
import com.privilin.hmcp.enums.ErrorType;
import com.privilin.hmcp.enums.NetWorkState;

public interface HmcpPlayerListener {
    /**
     * A status, as StatusCallbackUtil.getCallbackData builds it.
     */
    void HmcpPlayerStatusCallback(String status);

    void onSuccess();

    void onError(ErrorType type, String message);

    void onExitQueue();

    void onMessage(Message message);

    void onSceneChanged(String scene);

    void onNetworkChanged(NetWorkState state);

    void onPlayStatus(int status, long currentPosition, String bufferPercentage);

    void onPlayerError(String code, String message);
}
