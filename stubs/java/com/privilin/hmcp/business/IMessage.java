/*
 * Stand-in for the cloud-game SaaS SDK (com.privilin.hmcp), which no registry serves: the SDK
 * renders a remote game and talks to its game server; this stand-in only lets the app run.
 * Messages from the app to the game server, resent until acknowledged.
 */
package com.privilin.hmcp.business;

import com.privilin.hmcp.beans.Message;
import com.privilin.hmcp.enums.MessageType;
import com.privilin.hmcp.listeners.OnSendMessageListener;

public interface IMessage {
    void sendMessage(String message, String cloudId, String uid, MessageType type, OnSendMessageListener callback);

    void removeSendMessage(boolean acked, Message message);

    void stopRetrySendMessage();
}
