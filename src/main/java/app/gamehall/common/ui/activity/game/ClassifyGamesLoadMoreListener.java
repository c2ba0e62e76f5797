/*
 * Load-more hook for the classify games list. Each end-of-list request from the adapter is handed
 * to GameAttachLoads.loadPage with the owning activity, the same call the base classify listener
 * makes.
 */
package app.gamehall.common.ui.activity.game;

import com.chad.library.adapter.base.BaseQuickAdapter;

import cn.telvebex.gamehall.ui.activity.game.GameAttachFragmentMoreGameActivity;

/**
 * 游戏分类中的游戏滚到底：请求下一页
 */
public class ClassifyGamesLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    private final GameAttachFragmentMoreGameActivity activity;

    public ClassifyGamesLoadMoreListener(GameAttachFragmentMoreGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreRequested() {
        GameAttachLoads.loadPage(activity);
    }
}
