/*
 * Acts when the quality panel reports a choice. A real change sends a "gamesetting_2" BI event
 * that names the chosen quality and the game, and then switches the stream to that quality.
 */
package lib.app.core.ui.activity.cloud;

import cn.telvebex.gamehall.bi.SimpleBIInfo;
import cn.telvebex.gamehall.ui.activity.cloud_runing_game.BaseSaasPlayActivity;

import lib.app.core.widget.ResolutionPanel;

/**
 * 设置里选了另一档画质：切换过去
 */
public class ResolutionSelectListener implements ResolutionPanel.OnResolutionSelectedListener {

    private final BaseSaasPlayActivity activity;

    public ResolutionSelectListener(BaseSaasPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResolutionSelected(boolean changed, String id, String name) {
        // Choosing the quality already in use, or choosing after the page is destroyed, does
        // nothing and sends no event.
        if (!changed || activity.isDestroyed) {
            return;
        }
        new SimpleBIInfo.Creator("gamesetting_2", "云游戏设置页面").rese8("点击 云游戏设置页面-画质（" + name + "）").gameId(activity.gameId).rese2("1").submit();
        // The event is submitted before the switch, so it is logged even if the switch itself goes
        // wrong.
        activity.switchResolution(name, true);
    }
}
