/*
 * Receives the result of HmcpManager init. The shared hmcpInited flag records that result even
 * when the page is already gone. On success, the next step is asking for the game's resolution
 * list. On failure, the user sees a toast and the game is exited.
 */
package lib.app.core.ui.activity.cloud;

import com.privilin.hmcp.HmcpManager;
import com.privilin.hmcp.listeners.OnInitCallBackListener;

import cn.telvebex.gamehall.ui.activity.cloud_runing_game.BaseSaasPlayActivity;

import lib.app.core.config.AppSettings;
import lib.app.core.util.ToastUtil;

/**
 * 云游戏服务初始化结果：成功后取画质列表（随后开始游戏），失败提示并退出
 */
public class HmcpInitCallback implements OnInitCallBackListener {

    private final BaseSaasPlayActivity activity;

    public HmcpInitCallback(BaseSaasPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success() {
        // Set before the isDestroyed check, so the shared flag matches the init result even if the
        // page has closed.
        AppSettings.getInstance().hmcpInited = true;
        if (activity.isDestroyed) {
            return;
        }
        // The ResolutionInfosCallback made here carries the flow on when the list arrives.
        HmcpManager.getInstance().getResolutionInfos(activity.gamePackageName, "", new ResolutionInfosCallback(activity));
    }

    @Override
    public void fail(String msg) {
        AppSettings.getInstance().hmcpInited = false;
        if (activity.isDestroyed) {
            return;
        }
        ToastUtil.show("云游戏服务初始化失败，请稍后再试");
        activity.exitGame(false);
    }
}
