/*
 * Stand-in for the cloud-game SaaS SDK (com.privilin.hmcp), which no registry serves: the SDK
 * renders a remote game and talks to its game server; this stand-in only lets the app run.
 * The payload of a message for the app.
 */
package com.privilin.hmcp.beans;

import com.alibaba.fastjson.JSON;

public class MessagePayload {
    public int code;
    public String uid;
    public String description;

    /**
     * The payload as JSON, the form Message.payload carries.
     */
    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
