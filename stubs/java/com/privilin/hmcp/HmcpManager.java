/*
 * Stand-in for the cloud-game SaaS SDK (com.privilin.hmcp), which no registry serves: the SDK
 * renders a remote game and talks to its game server; this stand-in only lets the app run.
 * Initialisation always succeeds; the picture qualities are fixed.
 */
package com.privilin.hmcp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.privilin.hmcp.beans.ResolutionInfo;
import com.privilin.hmcp.beans.UserInfo;
import com.privilin.hmcp.listeners.OnArchiveStatusListener;
import com.privilin.hmcp.listeners.OnInitCallBackListener;
import com.privilin.hmcp.listeners.OnResolutionListener;
import com.privilin.hmcp.utils.CountlyUtil;

import java.util.ArrayList;
import java.util.List;

public class HmcpManager {

    public static boolean INIT_SUCCESS;
    public static boolean IsSpeedTesting;

    private static final HmcpManager INSTANCE = new HmcpManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<ResolutionInfo> resolutions = new ArrayList<>();

    private HmcpManager() {
        resolutions.add(resolution("1", "超清", "8000", "1"));
        resolutions.add(resolution("2", "高清", "5000", "0"));
        resolutions.add(resolution("3", "标清", "3000", "0"));
        resolutions.add(resolution("4", "流畅", "1500", "0"));
    }

    private static ResolutionInfo resolution(String id, String name, String peakBitRate, String defaultChoice) {
        ResolutionInfo info = new ResolutionInfo();
        info.id = id;
        info.name = name;
        info.bitRate = peakBitRate;
        info.peakBitRate = peakBitRate;
        info.defaultChoice = defaultChoice;
        return info;
    }

    public static HmcpManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, final OnInitCallBackListener listener) {
        INIT_SUCCESS = true;
        if (listener != null) {
            handler.post(listener::success);
        }
    }

    public String getCloudId() {
        return CountlyUtil.mCloudID;
    }

    public List<ResolutionInfo> getResolutionDatas() {
        return resolutions;
    }

    public void getResolutionInfos(String packageName, String cToken, final OnResolutionListener listener) {
        if (listener != null) {
            handler.post(() -> listener.success(resolutions));
        }
    }

    /**
     * The stand-in keeps no saved games.
     */
    public void getGameArchiveStatus(String packageName, UserInfo userInfo, final OnArchiveStatusListener listener) {
        if (listener != null) {
            handler.post(() -> listener.success(false));
        }
    }

    public void stopSpeedTesting() {
        IsSpeedTesting = false;
    }

    public void stopAdvertDownload() {
    }
}
