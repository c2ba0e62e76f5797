/*
 * Click listener that ScrollAdvanceTask puts on each newly shown line. It reaches the
 * ScrollTextView through the task chain and reports the index current at click time, so
 * onItemClickListener must be set first.
 */
package com.elvevan.component.fastGame.view;

import android.view.View;

public class ScrollItemViewClickListener implements View.OnClickListener {

    public final ScrollAdvanceTask advanceTask;
    public final View view;

    public ScrollItemViewClickListener(ScrollAdvanceTask scrollAdvanceTask, View currentView) {
        advanceTask = scrollAdvanceTask;
        view = currentView;
    }

    @Override
    public void onClick(View v) {
        ScrollTextView scrollText = advanceTask.timerTask.scrollText;
        scrollText.onItemClickListener.onItemClick(view, scrollText.currentIndex);
    }
}
