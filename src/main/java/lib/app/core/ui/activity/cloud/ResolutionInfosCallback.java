/*
 * Handles the answer to the resolution list request. Both success and failure end in
 * activity.updateGuideFlag(), and only success calls loadResolutionList() first.
 */
package lib.app.core.ui.activity.cloud;

import com.privilin.hmcp.beans.ResolutionInfo;
import com.privilin.hmcp.listeners.OnResolutionListener;

import cn.telvebex.gamehall.ui.activity.cloud_runing_game.BaseSaasPlayActivity;

import java.util.List;

/**
 * 画质列表到达（或取不到）后：记下默认画质，带上账号与画质开始游戏
 */
public class ResolutionInfosCallback implements OnResolutionListener {

    private final BaseSaasPlayActivity activity;

    public ResolutionInfosCallback(BaseSaasPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(List<ResolutionInfo> resolutions) {
        // The list passed in is not read here. The activity's loadResolutionList() is called
        // instead, and only while the page is alive.
        if (activity.isDestroyed) {
            return;
        }
        activity.loadResolutionList();
        activity.updateGuideFlag();
    }

    @Override
    public void fail(String msg) {
        if (activity.isDestroyed) {
            return;
        }
        // the game starts at the server's default quality
        activity.updateGuideFlag();
    }
}
