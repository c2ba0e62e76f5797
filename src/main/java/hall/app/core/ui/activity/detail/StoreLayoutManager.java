/*
 * Lays out the store rating list vertically in normal order and reports that it cannot scroll
 * vertically, so the list never scrolls by itself.
 */
package hall.app.core.ui.activity.detail;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

import cn.telvebex.gamehall.ui.activity.game_detail.GameDetailActivity;

/**
 * 商店评分列表：竖排，自身不滚动（随详情页一起滚动）
 */
public class StoreLayoutManager extends LinearLayoutManager {

    private final GameDetailActivity activity;

    public StoreLayoutManager(Context context, GameDetailActivity activity) {
        super(context, VERTICAL, false);
        this.activity = activity;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
