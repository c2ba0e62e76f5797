/*
 * Stand-in for the cloud-game SaaS SDK (com.privilin.hmcp), which no registry serves: the SDK
 * renders a remote game and talks to its game server; this stand-in only lets the app run.
 * Messages go over the access socket; they are held until the server acknowledges them.
 */
package com.privilin.hmcp.business;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.privilin.hmcp.beans.Message;
import com.privilin.hmcp.enums.MessageType;
import com.privilin.hmcp.listeners.OnSendMessageListener;

import java.util.ArrayList;
import java.util.List;

public class MessageManager implements IMessage {

    private final IWebSocket socket;
    private final List<String> pending = new ArrayList<>();

    public MessageManager(Context context, IWebSocket socket) {
        this.socket = socket;
    }

    @Override
    public void sendMessage(String message, String cloudId, String uid, MessageType type, OnSendMessageListener callback) {
        JSONObject json = new JSONObject();
        json.put("cid", cloudId);
        json.put("uid", uid);
        json.put("type", type == null ? "" : type.name());
        json.put("payload", message);
        boolean connected = socket != null && socket.isConnect(WebSocketManager.WebSocketType.TYPE_ACCESS);
        if (connected) {
            pending.add(message);
            socket.sendTextMessage(WebSocketManager.WebSocketType.TYPE_ACCESS, json.toJSONString());
        }
        if (callback != null) {
            callback.result(connected, connected ? "" : "access disconnected");
        }
    }

    @Override
    public void removeSendMessage(boolean acked, Message message) {
        if (message != null) {
            pending.remove(message.payload);
        }
    }

    @Override
    public void stopRetrySendMessage() {
        pending.clear();
    }
}
