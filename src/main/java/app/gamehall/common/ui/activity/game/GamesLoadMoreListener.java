/*
 * Pull-up callback of the end-of-list swipe layout: it closes the load-more indicator, then asks
 * GameAttachLoads to load through the activity.
 */
package app.gamehall.common.ui.activity.game;

import cn.telvebex.gamehall.widget.recyclerview.SwipeToloadLayoutForEnd;

import cn.telvebex.gamehall.ui.activity.game.GameAttachFragmentMoreGameActivity;

/**
 * 列表到底后再上拉：再请求一次当前页
 */
public class GamesLoadMoreListener implements SwipeToloadLayoutForEnd.OnLoadMoreListener {

    private final GameAttachFragmentMoreGameActivity activity;

    public GamesLoadMoreListener(GameAttachFragmentMoreGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // Finished first, so the indicator closes even when loadPage returns early for a destroyed
        // activity.
        activity.loadMoreLayout.finishLoadMore();
        GameAttachLoads.loadPage(activity);
    }
}
