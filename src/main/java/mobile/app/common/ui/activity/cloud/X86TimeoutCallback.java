/*
 * Start timer for an x86 game whose ticks are ignored. When it finishes without a first frame, it
 * either requests fresh game info or shows the start-failure dialog.
 */
package mobile.app.common.ui.activity.cloud;

import cn.telvebex.gamehall.R;
import cn.telvebex.gamehall.ui.activity.cloud_runing_game.BaseCloudGameActivity;

import lib.app.core.utils.timer.TimerCallback;

/**
 * x86 游戏启动计时：到时仍无画面则切换线路（可切时），否则提示启动失败
 */
public class X86TimeoutCallback implements TimerCallback {

    private final BaseCloudGameActivity activity;

    public X86TimeoutCallback(BaseCloudGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTick(int count) {
    }

    @Override
    public void onFinish() {
        // A first frame that arrived before the timer finished cancels the whole fallback.
        if (activity.isDestroyed || activity.firstFrameShown2) {
            return;
        }
        // Only x86 resolution type 1 gets a second try through requestGameInfo; every other value
        // ends with the failure dialog.
        if (activity.getX86ResolutionType() == 1) {
            activity.requestGameInfo();
        } else {
            activity.showErrorDialog(activity.getString(R.string.game_start_fail));
        }
    }
}
