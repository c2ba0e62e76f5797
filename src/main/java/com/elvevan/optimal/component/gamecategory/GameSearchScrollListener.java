/*
 * Schedules the next search page when the last item is visible, the fragment can load more and no
 * request is pending, by posting what 0 to the fragment's handler with a 300 ms delay.
 */
package com.elvevan.optimal.component.gamecategory;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class GameSearchScrollListener extends RecyclerView.OnScrollListener {

    public final GameSearchFragment context;

    public GameSearchScrollListener(GameSearchFragment context) {
        this.context = context;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            // Example: with 15 items the last index is 14, and while one message is queued no
            // further scroll event adds a second.
            int totalItemCount = recyclerView.getAdapter().getItemCount();

            // 如果最后一个可见项是全局最后一个项目，并且数据还有更多、没有待处理的加载消息，则加载更多数据
            if (lastVisibleItem == totalItemCount - 1 && GameSearchFragment.canLoadMore(context) && !GameSearchFragment.getHandler(context).hasMessages(0)) {
                // 触发加载下一页数据
                GameSearchFragment.getHandler(context).sendEmptyMessageDelayed(0, 300);
            }
        }
    }
}
