/*
 * Delayed task that launches the game on its BaseGameLoadingActivity when it fires. It is skipped
 * if the activity was destroyed during the delay.
 */
package lib.core.app.ui.activity.loading;

import cn.telvebex.gamehall.ui.activity.cloud_runing_game.BaseGameLoadingActivity;

/**
 * 排队页等待 3 秒后仍未启动：直接开始启动游戏
 */
public class TimeoutTask implements Runnable {

    private final BaseGameLoadingActivity activity;

    public TimeoutTask(BaseGameLoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isDestroyed) {
            BaseGameLoadingActivity.startGameLaunchFor(activity);
        }
    }
}
