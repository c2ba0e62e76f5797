/*
 * Scroll listener for the recommend list with two jobs. Every scroll event, and each change to
 * dragging or idle, removes any pending message 1000 and posts a new one 150 ms later, so the
 * off-screen video pause runs only after 150 ms without such events. When the last adapter
 * position is visible, it requests the next page unless a request is already queued or flagged, or
 * the fragment's total page count has been reached.
 */
package com.elvevan.videocategory.ui;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.elvevan.videocategory.VideoLayout;

public class RecommendScrollListener extends RecyclerView.OnScrollListener {
    public final RecommendFragment fragment;
    public RecommendScrollListener(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // 滑动状态改变时启动检测
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_IDLE) { // 触摸中/停止
            // 移除之前的检查，延迟150ms执行
            if (RecommendFragment.getUiHandler(fragment).hasMessages(1000)) {
                RecommendFragment.getUiHandler(fragment).removeMessages(1000);
            }
            RecommendFragment.getUiHandler(fragment).sendEmptyMessageDelayed(1000, 150);
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // 自动加载逻辑
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so grids pass this check too; other
        // managers skip straight to the pause timer.
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
            // getAdapter() must be non-null here. With 20 items, this fires once position 19 is
            // visible.
            if (manager.findLastVisibleItemPosition() == recyclerView.getAdapter().getItemCount() - 1) {
                if (!RecommendFragment.getUiHandler(fragment).hasMessages(0) && !RecommendFragment.isReuestIOStateForRefresh(fragment)) {
                    if (RecommendFragment.getLoadCurrPage(fragment) < RecommendFragment.getTotalPage(fragment)) {
                        RecommendFragment.doRequestPageList(fragment, RecommendFragment.getLoadCurrPage(fragment) + 1, VideoLayout.totalSpan);
                        // Set after the request; while it stays true, later scroll events won't
                        // auto-load again.
                        RecommendFragment.setReuestIOStateForRefresh(fragment, true);
                    }
                }
            }
        }

        // 移除之前的检查，延迟150ms执行
        if (RecommendFragment.getUiHandler(fragment).hasMessages(1000)) {
            RecommendFragment.getUiHandler(fragment).removeMessages(1000);
        }
        RecommendFragment.getUiHandler(fragment).sendEmptyMessageDelayed(1000, 150);
    }
}
