/*
 * Routes a LoginTask queue state to the loading activity. STATE_NONE launches the game, STATE_FULL
 * reports overheat with false, and every other state goes to onQueryResult to show queueing.
 */
package lib.core.app.ui.activity.loading;

import cn.telvebex.gamehall.ui.activity.cloud_runing_game.BaseGameLoadingActivity;

import lib.app.core.presenter.queue.LoginTask;

/**
 * 游戏中切换线路时的排队结果：无需排队即启动，满员提示，需要排队则显示排队
 */
public class QueueCallbackImpl implements LoginTask.QueueStateCallback {

    private final BaseGameLoadingActivity activity;

    public QueueCallbackImpl(BaseGameLoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onQueueState(int state) {
        // A result can arrive after the page closed; such results are dropped.
        if (activity.isDestroyed) {
            return;
        }
        if (state == LoginTask.STATE_NONE) {
            BaseGameLoadingActivity.startGameLaunchFor(activity);
        } else if (state == LoginTask.STATE_FULL) {
            activity.onGameOverheat(false);
        } else {
            activity.onQueryResult(state);
        }
    }
}
