/*
 * Stand-in for the cloud-game SaaS SDK (com.privilin.hmcp), which no registry serves: the SDK
 * renders a remote game and talks to its game server; this stand-in only lets the app run.
 * In place of the game server: a play request is granted at once with a cloud id and stream
 * addresses on this device; no stream is sent.
 */
package com.privilin.hmcp.business;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.privilin.hmcp.HmcpManager;
import com.privilin.hmcp.beans.IntroImageInfo;
import com.privilin.hmcp.beans.PlayStreamPayloadData;
import com.privilin.hmcp.beans.TipsInfo;
import com.privilin.hmcp.beans.UserInfo;
import com.privilin.hmcp.listeners.OnUpdataGameUIDListener;
import com.privilin.hmcp.utils.CountlyUtil;
import com.privilin.hmcp.utils.FileDownloadUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class HmcpRequest {

    /**
     * Result code of onReceiveMetaInfos for "meta infos received".
     */
    public static final int META_OK = 0xFF00FF00;

    private static int sessions;

    private final HmcpRequestManager.OnHmcpSaasRequestListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private UserInfo userInfo;
    private String appName;
    private String cloudId;
    private String resolutionId;
    private boolean allowAccess = true;
    private boolean serving;

    public HmcpRequest(Context context, HmcpRequestManager.OnHmcpSaasRequestListener listener, IWebSocket socket) {
        this.listener = listener;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void setConfigInfo(String configInfo) {
    }

    public void setResolutionID(String resolutionId) {
        this.resolutionId = resolutionId;
    }

    public void setmPlayTime(int playTime) {
        // the stand-in server keeps no game time; the app's own timer ends the session
    }

    public String getCloudId() {
        return cloudId;
    }

    public void isAllowConnect2Access(boolean allow) {
        this.allowAccess = allow;
    }

    /**
     * Starts a session for the game named in param (key "appName").
     */
    public void requestData(Bundle param) {
        appName = param.getString("appName");
        if (userInfo == null || appName == null || appName.isEmpty()) {
            handler.post(() -> listener.showRetryPrompt("prompt_hmcp_error", "100000004", "无效的游戏或用户"));
            return;
        }
        serving = true;
        cloudId = "cloud-" + (++sessions);
        CountlyUtil.mCloudID = cloudId;
        handler.post(() -> {
            if (!serving) {
                return;
            }
            listener.onReceiveMetaInfos(META_OK, new HashMap<String, String>(), new ArrayList<TipsInfo>(),
                    HmcpManager.getInstance().getResolutionDatas(), new ArrayList<IntroImageInfo>());
            grant(true);
        });
    }

    private void grant(boolean first) {
        if (!serving) {
            return;
        }
        listener.onGetCloudServiceSuccess(cloudId, first, resolutionId);
        PlayStreamPayloadData data = new PlayStreamPayloadData();
        data.videoUrl = "rtmp://127.0.0.1/" + appName + "/video";
        data.audioUrl = "rtmp://127.0.0.1/" + appName + "/audio";
        data.inputUrl = "ws://127.0.0.1/" + appName + "/input";
        listener.playPreparation(3, data);
    }

    /**
     * Asks for the service again (queue entry, refresh); it is granted at once.
     */
    public void getCloudService(int entryQueue, int refresh) {
        serving = appName != null;
        handler.post(() -> grant(false));
    }

    public void getReCloudServiceRequestV2() {
        getCloudService(0, 0);
    }

    public void connect2Access(int existCloudService) {
        if (allowAccess) {
            handler.post(() -> listener.onResponse(2, ""));
        }
    }

    public void switchResolution(String resolutionId, int bitRate) {
        this.resolutionId = resolutionId;
        handler.post(() -> grant(false));
    }

    public void updateGameUID(Bundle param, OnUpdataGameUIDListener callback) {
        if (callback != null) {
            callback.success(false);
        }
    }

    public void speedTest(String url, int times, FileDownloadUtil.OnSpeedTestCompletionListener callback) {
        handler.post(() -> callback.onCompletion(0f, null));
    }

    public void stopCloudService() {
        serving = false;
        handler.removeCallbacksAndMessages(null);
    }
}
