/*
 * Drives the game list from scroll events: when scrolling stops it auto-plays the visible video,
 * and while scrolling it schedules the next page once the last item is visible and more data is
 * expected.
 */
package com.elvevan.optimal.component.gamecategory;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class GameAllScrollListener extends RecyclerView.OnScrollListener {

    public final GameAllFragment context;

    public GameAllScrollListener(GameAllFragment context) {
        this.context = context;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            context.autoPlayVisibleVideo();
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            // Holds the last index, not the count: with 10 items it is 9, and loading starts when
            // position 9 is visible, while lastVisibleItem != 0 keeps a list ending at position 0
            // from triggering.
            int totalItemCount = recyclerView.getAdapter().getItemCount() - 1;

            // 如果最后一个可见项是全局最后一个项目，并且数据还有更多
            if (lastVisibleItem != 0 && lastVisibleItem == totalItemCount && context.hasMoreData && !context.handler.hasMessages(0)) {
                // 触发加载下一页数据
                context.scheduleDelayedMessage();
            }
        }
    }
}
