/*
 * Runs on the UI thread on each timer tick to show the next line of a ScrollTextView, wrapping to
 * the first line after the last. It then binds the click listener to the newly shown view.
 */
package com.elvevan.component.fastGame.view;

import android.view.View;

public class ScrollAdvanceTask implements Runnable {

    public final ScrollTimerTask timerTask;

    public ScrollAdvanceTask(ScrollTimerTask scrollTimerTask) {
        timerTask = scrollTimerTask;
    }

    @Override
    public void run() {
        if (timerTask.scrollText.texts.isEmpty()) {
            return;
        }

        // With three lines, index 1 becomes 2 and index 2 wraps to 0; an empty list has already
        // returned early above.
        int nextIndex = (timerTask.scrollText.currentIndex < timerTask.scrollText.texts.size() - 1) ? ++timerTask.scrollText.currentIndex : 0;
        timerTask.scrollText.currentIndex = nextIndex; // 更新当前索引
        timerTask.scrollText.setText(timerTask.scrollText.texts.get(nextIndex));

        View currentView = timerTask.scrollText.getCurrentView();
        currentView.setOnClickListener(new ScrollItemViewClickListener(this, currentView));
    }

}
