/*
 * A click on the view only opens the BaseGameLoadingActivity tip dialog of type 4 through
 * showTipDialogFor. The page itself stays open.
 */
package lib.core.app.ui.activity.loading;

import android.view.View;

import cn.telvebex.gamehall.ui.activity.cloud_runing_game.BaseGameLoadingActivity;

/**
 * 排队页的“开通会员免排队”按钮：弹出开通会员的提示（订购后免排队）
 */
public class BackClickListener implements View.OnClickListener {

    private final BaseGameLoadingActivity activity;

    public BackClickListener(BaseGameLoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BaseGameLoadingActivity.showTipDialogFor(activity, 4);
    }
}
