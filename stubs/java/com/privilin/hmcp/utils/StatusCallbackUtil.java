/*
 * Stand-in for the cloud-game SaaS SDK (com.privilin.hmcp), which no registry serves: the SDK
 * renders a remote game and talks to its game server; this stand-in only lets the app run.
 * Status reports to the app: {"status": n, "data": "..."}.
 */
package com.privilin.hmcp.utils;

import com.alibaba.fastjson.JSONObject;

public class StatusCallbackUtil {
    public static String getCallbackData(int status, String data) {
        JSONObject json = new JSONObject();
        json.put("status", status);
        json.put("data", data == null ? "" : data);
        return json.toJSONString();
    }
}
