/*
 * Timer callback that sends a StreamingHeartbeat report for the current game on every tick once
 * the first frame has been shown. The finish callback does nothing.
 */
package mobile.app.common.ui.activity.cloud;

import cn.telvebex.gamehall.ui.activity.cloud_runing_game.BaseCloudGameActivity;

import lib.app.core.utils.timer.TimerCallback;
import lib.app.core.report.CloudGameReporter;

/**
 * 游戏进行中按间隔上报一次心跳（在配置的时段内）
 */
public class PeriodicTimerCallback implements TimerCallback {

    private final BaseCloudGameActivity activity;

    public PeriodicTimerCallback(BaseCloudGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTick(int count) {
        // Ticks before the first frame, after destruction or without a game detail send nothing,
        // so heartbeats only cover time with a picture on screen.
        if (activity.isDestroyed || !activity.firstFrameShown2 || activity.gameDetail == null) {
            return;
        }
        // Type 6 uses the plain reporter instance, and every other type picks one by the user's
        // VIP state.
        CloudGameReporter reporter = activity.cloudGameType == 6
                ? CloudGameReporter.getInstance() : CloudGameReporter.getInstance(activity.isVipUser());
        reporter.report("StreamingHeartbeat", activity.gameDetail, false);
    }

    @Override
    public void onFinish() {
    }
}
