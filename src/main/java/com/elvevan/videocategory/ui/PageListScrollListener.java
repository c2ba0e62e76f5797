/*
 * Tracks during scrolling how many grid items have come into view and stores that count as the
 * activity's row count; layout managers other than GridLayoutManager are ignored.
 */
package com.elvevan.videocategory.ui;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

// 分页列表，滚动监听器
public class PageListScrollListener extends RecyclerView.OnScrollListener {
    public final PageListActivity activity;

    public PageListScrollListener(PageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            PageListActivity.getRowCount(activity);
            PageListActivity.getRecyclerView(activity).getAdapter().getItemCount();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int seenItem = 0;
        RecyclerView.LayoutManager currentManager = recyclerView.getLayoutManager();
        if (currentManager instanceof GridLayoutManager) {
            GridLayoutManager lm = (GridLayoutManager) currentManager;
            int firstPos = lm.findFirstVisibleItemPosition();
            int lastPos = lm.findLastCompletelyVisibleItemPosition();
            // firstPos cancels out, leaving the last completely visible position plus one.
            // Positions 4 to 9 give 10, and -1, when no item is fully visible, gives 0.
            seenItem = firstPos + (lastPos - firstPos) + 1;
            PageListActivity.setRowCount(activity, seenItem);
        }
    }
}
