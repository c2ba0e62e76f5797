/*
 * Delayed task that starts the game on its BaseGameLoadingActivity unless the activity is
 * destroyed by then. It uses the game detail and vip info read when it runs, not when it was
 * posted.
 */
package lib.core.app.ui.activity.loading;

import cn.telvebex.gamehall.ui.activity.cloud_runing_game.BaseGameLoadingActivity;

/**
 * H5 游戏在启动动画走完后进入游戏
 */
public class LaunchTimeoutTask implements Runnable {

    private final BaseGameLoadingActivity activity;

    public LaunchTimeoutTask(BaseGameLoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isDestroyed) {
            BaseGameLoadingActivity.startGameFor(activity, BaseGameLoadingActivity.getGameDetail(activity),
                    BaseGameLoadingActivity.getVipInfo(activity));
        }
    }
}
