/*
 * Opens the detail of the game at a fixed position in RecommendAdapter's games list when the bound
 * view is clicked.
 */
package app.base.core.ui.adapter.listener;

import android.content.Context;
import android.view.View;

import cn.telvebex.gamehall.ui.adapter.gameDetail.RecommendAdapter;

import lib.app.core.util.game.GameHelper;

/**
 * 详情页“相关推荐”里的游戏：打开它的详情
 */
public class RecommendClickListener implements View.OnClickListener {

    private final RecommendAdapter adapter;
    private final Context context;
    private final int position;

    public RecommendClickListener(RecommendAdapter adapter, Context context, int position) {
        this.adapter = adapter;
        this.context = context;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The list is read at click time, so a null list, or one now shorter than position plus
        // one, is ignored.
        if (adapter.games != null && position < adapter.games.size()) {
            GameHelper.openGameDetail(context, adapter.games.get(position));
        }
    }
}
