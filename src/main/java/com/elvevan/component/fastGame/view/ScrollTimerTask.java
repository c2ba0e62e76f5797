/*
 * TimerTask run on the Timer's background thread that only posts a ScrollAdvanceTask, so the text
 * change happens on the view's UI thread.
 */
package com.elvevan.component.fastGame.view;

import java.util.TimerTask;

public class ScrollTimerTask extends TimerTask {

    public final ScrollTextView scrollText;

    public ScrollTimerTask(ScrollTextView scrollTextView) {
        scrollText = scrollTextView;
    }

    @Override
    public void run() {
        scrollText.post(new ScrollAdvanceTask(this));
    }

}
