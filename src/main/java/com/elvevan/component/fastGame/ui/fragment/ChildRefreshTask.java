/*
 * Runnable that asks the child fragment's scroll listener to update the current video, using only
 * this fragment's own visibility hint.
 */
package com.elvevan.component.fastGame.ui.fragment;

public class ChildRefreshTask implements Runnable {
    public final FastGameChildFragment fragment;

    public ChildRefreshTask(FastGameChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        FastGameChildFragment.getScrollListener(fragment).updateCurrentVideo(FastGameChildFragment.getRecyclerView(fragment), fragment.getUserVisibleHint());
    }
}
