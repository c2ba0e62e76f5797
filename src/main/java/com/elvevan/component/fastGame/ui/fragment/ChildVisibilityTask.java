/*
 * Runnable that updates the child fragment's current video, counting it as visible only when both
 * it and its parent fragment report a visible hint.
 */
package com.elvevan.component.fastGame.ui.fragment;

public class ChildVisibilityTask implements Runnable {
    public final FastGameChildFragment fragment;

    public ChildVisibilityTask(FastGameChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        FastGameChildFragment.getScrollListener(fragment).updateCurrentVideo(FastGameChildFragment.getRecyclerView(fragment), fragment.getUserVisibleHint() && fragment.getParentFragment() != null && fragment.getParentFragment().getUserVisibleHint());
    }
}
