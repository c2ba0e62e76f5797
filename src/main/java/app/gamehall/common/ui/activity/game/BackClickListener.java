/*
 * Title bar back handler that finishes the GameAttachFragmentMoreGameActivity it was built with.
 */
package app.gamehall.common.ui.activity.game;

import cn.telvebex.gamehall.widget.title.TitleView;

import cn.telvebex.gamehall.ui.activity.game.GameAttachFragmentMoreGameActivity;

/**
 * 标题栏返回：关闭更多游戏页
 */
public class BackClickListener implements TitleView.OnBackClickListener {

    private final GameAttachFragmentMoreGameActivity activity;

    public BackClickListener(GameAttachFragmentMoreGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        // finish goes through the normal Activity teardown, so the page's lifecycle callbacks
        // still run.
        activity.finish();
    }
}
