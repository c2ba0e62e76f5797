/*
 * Stand-in for the cloud-game SaaS SDK (com.privilin.hmcp), which no registry serves: the SDK
 * renders a remote game and talks to its game server; this stand-in only lets the app run.
 * Scene reports to the app: {"sceneId": ..., "extraInfo": ...}.
 */
package com.privilin.hmcp.business;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.privilin.hmcp.enums.NetWorkState;
import com.privilin.hmcp.listeners.HmcpPlayerListener;

public class SendSceneState {

    public static String scene(String sceneId, String extraInfo) {
        JSONObject json = new JSONObject();
        json.put("sceneId", sceneId);
        json.put("extraInfo", extraInfo);
        return json.toJSONString();
    }

    private static void send(HmcpPlayerListener listener, String sceneId, String extraInfo) {
        if (listener != null) {
            listener.onSceneChanged(scene(sceneId, extraInfo));
        }
    }

    public static void startPlayingTitles(Context context, HmcpPlayerListener listener) {
        send(listener, "titles", null);
    }

    public static void needWait(Context context, HmcpPlayerListener listener) {
        send(listener, "queue", null);
    }

    public static void startWait(Context context, HmcpPlayerListener listener) {
        send(listener, "wait", null);
    }

    public static void speedTestStart(Context context, HmcpPlayerListener listener) {
        send(listener, "speed", null);
    }

    public static void speedTestCompleted(Context context, HmcpPlayerListener listener, float speed) {
        JSONObject extra = new JSONObject();
        extra.put("speed", speed);
        send(listener, "speed_done", extra.toJSONString());
    }

    public static void firstFrameArrival(Context context, HmcpPlayerListener listener) {
        send(listener, "play", null);
    }

    public static void networkCuts(HmcpPlayerListener listener, NetWorkState state) {
        if (listener != null) {
            listener.onNetworkChanged(state);
        }
    }
}
