/*
 * A timer callback that reports a "StreamingHeartbeat" stream state on each tick. It does so only
 * while the activity is alive and its play controller reports isBusy.
 */
package lib.app.core.ui.activity.cloud;

import cn.telvebex.gamehall.ui.activity.cloud_runing_game.BaseSaasPlayActivity;

import lib.app.core.utils.timer.TimerCallback;

/**
 * 按上报间隔：串流仍在进行时上报一次心跳
 */
public class ReportTask implements TimerCallback {

    private final BaseSaasPlayActivity activity;

    public ReportTask(BaseSaasPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTick(int count) {
        // All three guards must pass. A destroyed page, a missing controller or a controller that
        // is not busy skips this tick quietly.
        if (activity.isDestroyed || activity.playController == null || !activity.playController.isBusy) {
            return;
        }
        activity.playController.reportStreamState(activity.biExtra, activity.gameId, activity.gamePackageName, "StreamingHeartbeat");
    }

    @Override
    public void onFinish() {
    }
}
