package lib.core.app.ui.activity.loading;

import android.view.View;

import cn.telvebex.gamehall.ui.activity.cloud_runing_game.BaseGameLoadingActivity;

/**
 * 排队页的返回：确认是否退出排队
 */
public class BackClickListener implements View.OnClickListener {

    private final BaseGameLoadingActivity activity;

    public BackClickListener(BaseGameLoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showExitDialog();
    }
}
