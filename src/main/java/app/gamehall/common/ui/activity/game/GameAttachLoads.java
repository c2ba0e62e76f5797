/*
 * Shared entry point for the list listeners: it runs the activity's initData once, and skips it
 * when the activity is destroyed or has no presenter.
 */
package app.gamehall.common.ui.activity.game;

import cn.telvebex.gamehall.ui.activity.game.GameAttachFragmentMoreGameActivity;

/**
 * 更多游戏页按 B_ID 请求当前页
 */
final class GameAttachLoads {

    private GameAttachLoads() {
    }

    static void loadPage(GameAttachFragmentMoreGameActivity activity) {
        if (activity.isDestroyed || activity.gameListPresenter == null) {
            return;
        }
        activity.initData();
    }
}
