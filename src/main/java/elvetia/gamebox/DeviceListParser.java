/*
 * Turns a device-list JSON object into a response object with controlList, padList and videoList
 * arrays, copying only selected fields from each entry. Control hosts are resolved through
 * NetworkUtils2. The last resolved host and port are kept on a lazily created shared instance, and
 * hosts that resolve are added to PlaySdkManager.hostList. buildResponse runs the three parsers in
 * order, so a missing key or a failed resolution stops the whole response.
 */
package elvetia.gamebox;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceListParser {
    /**
     * Created lazily in getInstance. HostPreResolveTask reads the host and port that
     * parseControlList stored on this same instance.
     */
    public static DeviceListParser instance;
    /**
     * Set for every controlInfoList entry, including entries whose lookup failed, so after parsing
     * it holds the last entry's lookup result.
     */
    public String resolvedHost;
    /**
     * Updated only for entries that resolved, so it keeps the port of the last such entry.
     */
    public int controlPort;

    public  static DeviceListParser getInstance() {
        if (instance == null) {
            instance = new DeviceListParser();
        }
        return instance;
    }
    public String getResolvedHost() {
        return this.resolvedHost;
    }

    public int getControlPort() {
        return this.controlPort;
    }


    /**
     * Copies five string fields from each padList entry into a new object. A missing field throws
     * JSONException, and an empty padList gives an empty array.
     */
    public final JSONArray parsePadList(JSONObject obj) throws JSONException {
        JSONArray padList = new JSONArray();
        JSONArray oldPads = obj.getJSONArray("padList");
        int cnt = oldPads.length();
        for (int i = 0; i < cnt; i++) {
            JSONObject oldPad = oldPads.getJSONObject(i);
            JSONObject newPad = new JSONObject();
            newPad.put("controlCode", oldPad.getString("controlCode"));
            newPad.put("padCode", oldPad.getString("padCode"));
            newPad.put("padStatus", oldPad.getString("padStatus"));
            newPad.put("padType", oldPad.getString("padType"));
            newPad.put("videoCode", oldPad.getString("videoCode"));
            padList.put(newPad);
        }
        return padList;
    }

    /**
     * Rebuilds each videoList entry from its videoCode and a copied videoInfoList, in which
     * videoPort is read as an int and the other three fields as strings.
     */
    public final JSONArray parseVideoList(JSONObject obj) throws JSONException {
        JSONArray videoList = new JSONArray();
        JSONArray oldVideos = obj.getJSONArray("videoList");
        int vcnt = oldVideos.length();
        for (int i = 0; i < vcnt; i++) {
            JSONObject oldVideo = oldVideos.getJSONObject(i);
            JSONObject newVideo = new JSONObject();
            newVideo.put("videoCode", oldVideo.getString("videoCode"));
            JSONArray oldVInfos = oldVideo.getJSONArray("videoInfoList");
            JSONArray newVInfos = new JSONArray();
            int cnt = oldVInfos.length();
            for (int j = 0; j < cnt; j++) {
                JSONObject oldVInfo = oldVInfos.getJSONObject(j);
                JSONObject newVInfo = new JSONObject();
                newVInfo.put("videoContext", oldVInfo.getString("videoContext"));
                newVInfo.put("videoDomain", oldVInfo.getString("videoDomain"));
                newVInfo.put("videoPort", oldVInfo.getInt("videoPort"));
                newVInfo.put("videoProtocol", oldVInfo.getString("videoProtocol"));
                newVInfos.put(newVInfo);
            }
            newVideo.put("videoInfoList", newVInfos);
            videoList.put(newVideo);
        }
        return videoList;
    }



    /**
     * resultCode is always 0 here, because failures surface as exceptions. parseControlList runs
     * first, so a resolution failure throws before pads or videos are read. Hosts already added to
     * PlaySdkManager.hostList stay there if a later parser throws.
     */
    public JSONObject buildResponse(JSONObject src) throws JSONException, DeviceListException {
        JSONObject obj = new JSONObject();
        obj.put("resultCode", 0);
        JSONObject result = new JSONObject();
        result.put("controlList", parseControlList(src));
        result.put("padList", parsePadList(src));
        result.put("videoList", parseVideoList(src));
        obj.put("resultInfo", result);
        return obj;
    }

    /**
     * Only the first control entry (index 0) is processed. An empty controlList throws
     * JSONException. Hosts are appended to PlaySdkManager.hostList under its own lock and are not
     * removed here, so repeated calls add duplicates.
     */
    public final JSONArray parseControlList(JSONObject obj) throws JSONException, DeviceListException {
        JSONArray ctlList = new JSONArray();
        JSONArray oldCtls = obj.getJSONArray("controlList");
        if (PlaySdkManager.hostList == null)
            PlaySdkManager.hostList = new ArrayList<>();
        String controlIp;

        for (int i = 0; i < 1; i++) {
            JSONObject oldCtl = oldCtls.getJSONObject(i);
            JSONObject newCtl = new JSONObject();
            newCtl.put("controlCode", oldCtl.getString("controlCode"));
            JSONArray oldInfos = oldCtl.getJSONArray("controlInfoList");
            JSONArray newInfos = new JSONArray();
            int cnt2 = oldInfos.length();
            for (int j = 0; j < cnt2; j++) {
                JSONObject oldInfo = oldInfos.getJSONObject(j);
                JSONObject newInfo = new JSONObject();
                String rawIp = oldInfo.getString("controlIp");
                controlIp = NetworkUtils2.resolveHost(rawIp);
                this.resolvedHost = controlIp;
                // A result equal to "Failed" counts as a failed lookup. It is logged with the
                // original controlIp and left out of both the output and hostList.
                if (!TextUtils.isEmpty(controlIp) && controlIp.equals("Failed")) {
                    LogUtils.info("域名解析失败:" + oldInfo.getString("controlIp"));
                } else {
                    if (PlaySdkManager.hostList != null) {
                        synchronized (PlaySdkManager.hostList) {
                            PlaySdkManager.hostList.add(controlIp);
                        }
                    }
                    this.controlPort = oldInfo.getInt("controlPort");
                    newInfo.put("controlIp", controlIp);
                    newInfo.put("controlPort", oldInfo.getInt("controlPort"));
                    newInfos.put(newInfo);
                }
            }
            // Example: with three infos where two resolve, the output has two entries. If all
            // three fail, the array is empty and this exception ends parsing.
            if (newInfos.length() == 0) {
                throw new DeviceListException("控制节点所有域名解析失败");
            }
            newCtl.put("controlInfoList", newInfos);
            ctlList.put(newCtl);
        }
        return ctlList;
    }

    /**
     * Reads padCode straight from the first padList entry of the source object. An empty or
     * missing padList throws JSONException.
     */
    public String getFirstPadCode(JSONObject src) throws JSONException {
        JSONArray padList = src.getJSONArray("padList");
        String padCode = padList.getJSONObject(0).getString("padCode");
        return padCode;
    }

    /**
     * Raised when no control host of the first control entry resolves.
     */
    public static final class DeviceListException extends Exception {
        public DeviceListException(String msg) {
            super(msg);
        }
    }
}
