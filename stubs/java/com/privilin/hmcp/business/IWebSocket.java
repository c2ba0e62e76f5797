/*
 * Stand-in for the cloud-game SaaS SDK (com.privilin.hmcp), which no registry serves: the SDK
 * renders a remote game and talks to its game server; this stand-in only lets the app run.
 * The two sockets of a session: the access socket to the game server and the instance socket
 * that carries input to the running game.
 */
package com.privilin.hmcp.business;

public interface IWebSocket {
    boolean isConnect(WebSocketManager.WebSocketType type);

    void connect2Instance(String url, WebSocketManager.SimpleConnectionHandler handler);

    void sendTextMessage(WebSocketManager.WebSocketType type, String message);

    void disconnect2Instance();

    void disconnect();
}
