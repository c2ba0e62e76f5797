/*
 * Handles a click on the countdown bar. A logged-out user is sent to login through the listener,
 * and a logged-in user starts the game through GameHelper.play.
 */
package hall.app.core.ui.activity.detail;

import android.view.View;

import cn.telvebex.gamehall.model.bean.GameDetail;
import cn.telvebex.gamehall.ui.activity.game_detail.GameDetailActivity;

import lib.app.core.feature.game.detail.ClickListener;
import lib.app.core.util.game.GameHelper;
import lib.app.core.util.user.UserManager;

/**
 * 限时免费倒计时条：未登录先登录，已登录则开始游戏（免费时段内）
 */
public class CountdownClickListener implements View.OnClickListener {

    private final GameDetailActivity activity;
    private final ClickListener loginListener;
    /**
     * Fixed at construction, unlike the collect listener, which reads activity.gameDetail at click
     * time; a new listener is needed when the detail changes.
     */
    private final GameDetail detail;

    public CountdownClickListener(GameDetailActivity activity, ClickListener loginListener, GameDetail detail) {
        this.activity = activity;
        this.loginListener = loginListener;
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        if (!UserManager.getInstance().isLogin()) {
            loginListener.openLogin();
            return;
        }
        GameHelper.play(activity, detail);
    }
}
