/*
 * Runnable that updates the first fragment's current video, counting it as visible only when both
 * it and its parent fragment report a visible hint.
 */
package com.elvevan.component.fastGame.ui.fragment;

public class FirstVisibilityTask implements Runnable {
    public final FastGameFirstFragment fragment;

    public FirstVisibilityTask(FastGameFirstFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        FastGameFirstFragment.getScrollListener(fragment).updateCurrentVideo(FastGameFirstFragment.getRecyclerView(fragment), fragment.getUserVisibleHint() && fragment.getParentFragment() != null && fragment.getParentFragment().getUserVisibleHint());
    }
}
