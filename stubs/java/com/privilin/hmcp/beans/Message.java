/*
 * Stand-in for the cloud-game SaaS SDK (com.privilin.hmcp), which no registry serves: the SDK
 * renders a remote game and talks to its game server; this stand-in only lets the app run.
 * A message between the game server and the app: type 2 carries server operations, other types
 * are passed to the app; ack 0 is inbound.
 */
package com.privilin.hmcp.beans;

public class Message {
    public int type;
    public String payload;
    public int ack;

    @Override
    public String toString() {
        return "Message{type=" + type + ", ack=" + ack + ", payload=" + payload + "}";
    }
}
