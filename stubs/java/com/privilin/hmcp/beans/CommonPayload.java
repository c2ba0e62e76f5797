/*
 * Stand-in for the cloud-game SaaS SDK (com.privilin.hmcp), which no registry serves: the SDK
 * renders a remote game and talks to its game server; this stand-in only lets the app run.
 * Queue payload: the user's place and the queue ahead.
 */
package com.privilin.hmcp.beans;

import java.util.List;

public class CommonPayload {
    public Data data;

    public static class Data {
        public int index;
        public String timeStr;
        public List<Object> queues;
    }
}
