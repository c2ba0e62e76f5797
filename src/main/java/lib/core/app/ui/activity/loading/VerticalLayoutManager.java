/*
 * A LinearLayoutManager fixed to vertical orientation with items in normal, non-reversed order.
 * All measuring and scrolling comes unchanged from LinearLayoutManager.
 */
package lib.core.app.ui.activity.loading;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

import cn.telvebex.gamehall.ui.activity.cloud_runing_game.BaseGameLoadingActivity;

/**
 * 排队页推荐游戏（竖屏）：纵向列表
 */
public class VerticalLayoutManager extends LinearLayoutManager {

    private final BaseGameLoadingActivity activity;

    public VerticalLayoutManager(Context context, BaseGameLoadingActivity activity) {
        super(context, VERTICAL, false);
        this.activity = activity;
    }
}
