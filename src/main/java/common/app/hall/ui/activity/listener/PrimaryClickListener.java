/*
 * Holds the play-time-finished activity and passes it to the static
 * BaseGamePlayTimeFinishActivity.handlePrimaryClick, which decides what the primary button does.
 */
package common.app.hall.ui.activity.listener;

import android.view.View;

import cn.telvebex.gamehall.ui.activity.cloud_runing_game.BaseGamePlayTimeFinishActivity;

/**
 * 时长用完页的主按钮（开通会员 / 再玩一次）
 */
public class PrimaryClickListener implements View.OnClickListener {

    private final BaseGamePlayTimeFinishActivity activity;

    public PrimaryClickListener(BaseGamePlayTimeFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BaseGamePlayTimeFinishActivity.handlePrimaryClick(activity);
    }
}
