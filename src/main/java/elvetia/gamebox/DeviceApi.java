/*
 * Talks to the backend's device endpoints. applyDevice asks for a remote device for an app and
 * parses the reply, and releaseDevice posts a device-scoped call to a path the caller picks. The
 * parse helpers turn the JSON into DeviceInfo2 and RankInfo. Request bodies are JSON carrying the
 * id from DeviceIdProvider, wrapped by RequestBuilder.buildEncryptedBody before posting. Failures
 * are swallowed and returned as null or false.
 */
package elvetia.gamebox;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

public class DeviceApi {

    /**
     * Returns null on any exception. A reply without a "response" object also ends there, because
     * calling toString on the missing object throws into the catch. playQueue is sent to the
     * server and also decides whether queue ranking is parsed from the reply.
     */
    public static DeviceInfo2 applyDevice(Context context, String gameId, boolean playQueue, DeviceInfo2.DeviceType type) {
        try {
            //申请开始
            JSONObject paramJson = new JSONObject();
            paramJson.put("cuid", DeviceIdProvider.getCuid(context));
            paramJson.put("type", type.getCode());
            paramJson.put("appId", gameId);
            paramJson.put("playQueue", playQueue);
            String result = HttpRequestHelper.postString(context, ApiConfig.API_URL + "/device/apply", RequestBuilder.buildEncryptedBody(paramJson.toString()));

            JSONObject json = new JSONObject(result);
            JSONObject response = json.optJSONObject("response");
            if (TextUtils.isEmpty(response.toString())) {
                return null;
            }
            return parseDeviceInfo(response, playQueue);
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * api is appended directly after "/device", so it must carry its own leading slash. Returns
     * false on any exception and true once the post and the JSON parse finish without throwing.
     */
    public static boolean releaseDevice(Context context, String api, DeviceInfo2 device, String appId) {
        try {
            HttpRequestHelper.RequestParams params = new HttpRequestHelper.RequestParams();
            // 240 * 1000 gives a 240000 ms timeout, which is four minutes.
            params.timeout = 240 * 1000;
            params.maxTries = 240 * 1000;
            String url = ApiConfig.API_URL + "/device" + api;

            JSONObject paramJson = new JSONObject();
            paramJson.put("cuid", DeviceIdProvider.getCuid(context));
            paramJson.put("", device.getDeviceId());
            paramJson.put("deviceToken", device.getToken());
            paramJson.put("appId", appId);

            String body = RequestBuilder.buildEncryptedBody(paramJson.toString());
            String result = HttpRequestHelper.postBytes(context, url, body.getBytes(), params);

            JSONObject json = new JSONObject(result);
            JSONObject response = json.optJSONObject("response");
        } catch (Exception e) {
            return false;
        }
        return true;
    }


    /**
     * Queue info is set only when keepQueueList is true, and even then parseRankInfo may return
     * null. Stream settings come from app.demoAdapt. If either object is missing, the exception is
     * printed and the device is returned with those settings left at their defaults.
     */
    public static DeviceInfo2 parseDeviceInfo(JSONObject device, boolean keepQueueList) {
        DeviceInfo2 d = new DeviceInfo2();
        d.setDeviceId(device.optString(""));
        d.setStatus(device.optInt("status"));
        d.setUsedTime(device.optInt("usedTime"));
        d.setTotalTime(device.optInt("totalTime"));
        d.setToken(device.optString("deviceToken"));
        if (keepQueueList) {
            d.setQueueInfo(parseRankInfo(device));
        }

        try {
            JSONObject app = device.optJSONObject("app");
            JSONObject demoAdapt = app.optJSONObject("demoAdapt");
            d.setGop(demoAdapt.optInt(""));
            d.setBitRate(demoAdapt.optInt("bitRate"));
            d.setCompressionType(demoAdapt.optInt("compressionType"));
            d.setMaxDescentFrame(demoAdapt.optInt("maxDescentFrame"));
            d.setMinDescentFrame(demoAdapt.optInt("minDescentFrame"));
            d.setMaxFrameRate(demoAdapt.optInt("maxFrameRate"));
            d.setMinFrameRate(demoAdapt.optInt("minFrameRate"));
            d.setPicQuality(demoAdapt.optInt("picQuality"));
            d.setResolution(demoAdapt.optInt("resolution"));
            d.setSound(demoAdapt.optInt("sound"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return d;
    }


    /**
     * A missing queueRanking or playQueueCount defaults to -1. A ranking of 0 or less returns
     * null, so a non-null result always holds a positive queue position. For example, queueRanking
     * 3 returns the info, while a missing key gives -1 and therefore null.
     */
    public static RankInfo parseRankInfo(JSONObject json) {
        RankInfo r = new RankInfo();
        r.queueRanking = json.optInt("queueRanking", -1);
        r.playQueueCount = json.optInt("playQueueCount", -1);
        r.queueWaitTime = json.optInt("queueWaitTime");
        r.supportPlayQueue = json.optBoolean("supportPlayQueue");
        if (r.queueRanking > 0) {
            return r;
        } else {
            return null;
        }
    }


}
