/*
 * Starts loading the next search page when the list is scrolled to its last item and the fragment
 * reports more data, by posting what 0 to the fragment's handler after 300 ms.
 */
package com.elvevan.optimal.component.gamecategory;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class AppSearchScrollListener extends RecyclerView.OnScrollListener {

    public final AppSearchFragment context;

    public AppSearchScrollListener(AppSearchFragment context) {
        this.context = context;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            // Example: with 20 items the check passes once position 19 is visible, and
            // hasMessages(0) keeps repeated onScrolled calls from queuing a second request.
            int totalItemCount = recyclerView.getAdapter().getItemCount();

            // 如果最后一个可见项是全局最后一个项目，并且数据还有更多
            if (lastVisibleItem == totalItemCount - 1 && AppSearchFragment.isHasMore(context) && !AppSearchFragment.getHandler(context).hasMessages(0)) {
                // 触发加载下一页数据
                AppSearchFragment.getHandler(context).sendEmptyMessageDelayed(0, 300);
            }
        }
    }
}
