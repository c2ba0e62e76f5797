/*
 * Stand-in for the cloud-game SaaS SDK (com.privilin.hmcp), which no registry serves: the SDK
 * renders a remote game and talks to its game server; this stand-in only lets the app run.
 * What the game server's answers are handed to.
 */
package com.privilin.hmcp.business;

import com.privilin.hmcp.beans.IntroImageInfo;
import com.privilin.hmcp.beans.PlayStreamPayloadData;
import com.privilin.hmcp.beans.ResolutionInfo;
import com.privilin.hmcp.beans.TipsInfo;

import java.util.HashMap;
import java.util.List;

public class HmcpRequestManager {

    public interface OnHmcpSaasRequestListener {
        void onResponse(int result, String response);

        void onReceiveMetaInfos(int result, HashMap<String, String> metaInfos, List<TipsInfo> tipsInfo,
                                List<ResolutionInfo> resolutionInfo, List<IntroImageInfo> introImageInfo);

        void onGetCloudServiceSuccess(String cloudId, boolean isFirstGetCloudService, String resolutionId);

        void playPreparation(int currentApkType, PlayStreamPayloadData data);

        void handleMessage(String content);

        void showRetryPrompt(String displayType, String errorCode, String promptMsg);

        void rePlay();

        void onExitGame();
    }
}
