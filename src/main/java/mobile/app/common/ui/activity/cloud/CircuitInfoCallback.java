/*
 * Takes the result of a game-detail request made for a running cloud game. It either replaces the
 * activity's gameDetail with the fresh detail and switches the circuit line, or shows the
 * start-failure dialog when no detail came back.
 */
package mobile.app.common.ui.activity.cloud;

import cn.telvebex.gamehall.model.bean.GameDetail;
import cn.telvebex.gamehall.ui.activity.cloud_runing_game.BaseCloudGameActivity;

import lib.app.core.net.request.LoginTask;

/**
 * x86 线路起不来时：拿到最新的游戏详情后切到海马云线路，拿不到则提示失败
 */
public class CircuitInfoCallback implements LoginTask.Callback {

    private final BaseCloudGameActivity activity;

    public CircuitInfoCallback(BaseCloudGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(GameDetail detail) {
        // A destroyed activity gets no dialog and no switch, so the result is dropped.
        if (activity.isDestroyed) {
            return;
        }
        if (detail == null) {
            activity.showErrorDialog(activity.getString(cn.telvebex.gamehall.R.string.game_start_fail));
            return;
        }
        // The old portrait value is copied onto the fresh detail before the swap, so it is not
        // lost when the detail is replaced.
        detail.portrait = activity.gameDetail.portrait;
        activity.gameDetail = detail;
        // switchCircuitLine runs only after gameDetail holds the new detail, so it works from the
        // updated data.
        activity.switchCircuitLine();
    }
}
