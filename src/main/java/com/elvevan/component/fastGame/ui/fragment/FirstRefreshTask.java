/*
 * Runnable that asks the first fragment's scroll listener to update the current video, using only
 * this fragment's own visibility hint.
 */
package com.elvevan.component.fastGame.ui.fragment;

public class FirstRefreshTask implements Runnable {
    public final FastGameFirstFragment fragment;

    public FirstRefreshTask(FastGameFirstFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        FastGameFirstFragment.getScrollListener(fragment).updateCurrentVideo(FastGameFirstFragment.getRecyclerView(fragment), fragment.getUserVisibleHint());
    }
}
