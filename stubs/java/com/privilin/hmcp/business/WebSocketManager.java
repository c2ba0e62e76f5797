/*
 * Stand-in for the cloud-game SaaS SDK (com.privilin.hmcp), which no registry serves: the SDK
 * renders a remote game and talks to its game server; this stand-in only lets the app run.
 * No socket is opened: connecting succeeds at once and messages go nowhere.
 */
package com.privilin.hmcp.business;

import android.content.Context;

import com.privilin.hmcp.websocket.WebSocketCloseNotification;

public class WebSocketManager implements IWebSocket {

    public enum WebSocketType {
        TYPE_ACCESS, TYPE_INSTANCE
    }

    public interface SimpleConnectionHandler {
        void onConnect(boolean isSuccess);

        void onDisconnect(WebSocketCloseNotification code, String reason, boolean closedByServer);

        void onHeartBeatSuccess();
    }

    private boolean accessConnected = true;
    private boolean instanceConnected;

    public WebSocketManager(Context context) {
    }

    @Override
    public boolean isConnect(WebSocketType type) {
        return type == WebSocketType.TYPE_ACCESS ? accessConnected : instanceConnected;
    }

    @Override
    public void connect2Instance(String url, SimpleConnectionHandler handler) {
        instanceConnected = true;
        if (handler != null) {
            handler.onConnect(true);
        }
    }

    @Override
    public void sendTextMessage(WebSocketType type, String message) {
        // nothing listens on the other side
    }

    @Override
    public void disconnect2Instance() {
        instanceConnected = false;
    }

    @Override
    public void disconnect() {
        disconnect2Instance();
        accessConnected = false;
    }
}
