/*
 * Adapter load-more callback for the floor game list. Each request goes to
 * GameAttachLoads.loadPage, which reloads through the activity's initData unless the activity is
 * gone.
 */
package app.gamehall.common.ui.activity.game;

import com.chad.library.adapter.base.BaseQuickAdapter;

import cn.telvebex.gamehall.ui.activity.game.GameAttachFragmentMoreGameActivity;

/**
 * 楼层游戏滚到底：请求下一页
 */
public class FloorGamesLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    private final GameAttachFragmentMoreGameActivity activity;

    public FloorGamesLoadMoreListener(GameAttachFragmentMoreGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreRequested() {
        GameAttachLoads.loadPage(activity);
    }
}
