/*
 * Reacts to the archive status query made before a line switch. Any success, archived or not,
 * requests the switch at once with delay 0. A failure re-runs the query after 2 s while the
 * activity's retry count stays below 3, and otherwise switches anyway. Every path first checks
 * that the activity is not destroyed.
 */
package lib.client.core.ui.activity.callback;

import com.privilin.hmcp.listeners.OnArchiveStatusListener;

import cn.telvebex.gamehall.ui.activity.cloud_runing_game.BaseCircuitActivity;

/**
 * 海马云切到 x86 前先确认存档：存档完成（或没有存档）即申请切线路；查询失败隔 2 秒再查，最多 3 次
 */
public class ArchiveStatusCallback implements OnArchiveStatusListener {

    private final BaseCircuitActivity activity;

    public ArchiveStatusCallback(BaseCircuitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(boolean archived) {
        if (activity.isDestroyed) {
            return;
        }
        BaseCircuitActivity.requestCircuitLater(activity, 0);
    }

    @Override
    public void fail(String msg) {
        if (activity.isDestroyed) {
            return;
        }
        if (BaseCircuitActivity.incrementRetryCount(activity) < 3) {
            new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(() -> {
                // Checked again because the activity can be destroyed during the 2 s wait.
                if (!activity.isDestroyed) {
                    BaseCircuitActivity.startArchiveQuery(activity);
                }
            }, 2000);
        } else {
            BaseCircuitActivity.requestCircuitLater(activity, 0);
        }
    }
}
