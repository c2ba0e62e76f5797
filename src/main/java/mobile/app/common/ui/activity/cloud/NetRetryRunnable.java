/*
 * Delayed check that shows the network-disconnected dialog if the device is still offline when it
 * runs.
 */
package mobile.app.common.ui.activity.cloud;

import cn.telvebex.gamehall.R;
import cn.telvebex.gamehall.ui.activity.cloud_runing_game.BaseCloudGameActivity;

import lib.app.core.util.NetworkUtil;

/**
 * 排队中断网 30 秒仍未恢复：提示网络异常
 */
public class NetRetryRunnable implements Runnable {

    private final BaseCloudGameActivity activity;

    public NetRetryRunnable(BaseCloudGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Nothing happens if the activity is gone or the connection has come back in the meantime.
        if (activity.isDestroyed || NetworkUtil.isConnected()) {
            return;
        }
        activity.showErrorDialog(activity.getString(R.string.net_disconnect_check));
    }
}
