/*
 * Pull-to-refresh callback that resets the paging state before it loads again through
 * GameAttachLoads.
 */
package app.gamehall.common.ui.activity.game;

import android.support.v4.widget.SwipeRefreshLayout;

import cn.telvebex.gamehall.ui.activity.game.GameAttachFragmentMoreGameActivity;

/**
 * 下拉刷新：从第一页重新请求
 */
public class GamesRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final GameAttachFragmentMoreGameActivity activity;

    public GamesRefreshListener(GameAttachFragmentMoreGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.page = 1;
        // queryTime is reached through the class, so it is static and clearing it affects every
        // instance. It is cleared together with page so the next request starts over.
        GameAttachFragmentMoreGameActivity.queryTime = null;
        GameAttachLoads.loadPage(activity);
    }
}
