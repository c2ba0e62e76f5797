/*
 * Advances the banner's ViewPager on message 0 while auto play is on. When auto play is off, it
 * drops every pending message and posts message 1 five seconds later, which clears the queue again
 * and posts message 0 at once.
 */
package com.elvevan.optimal.component.gamecategory.views;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;

/**
 * Drives the banner: message 0 moves to the next page, or retries later
 * while auto play is off; message 1 restarts the loop.
 */
public class LoopHandler extends Handler {
    public final ImageLoopView loopView;

    public LoopHandler(ImageLoopView loopView) {
        super();
        this.loopView = loopView;
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        switch (msg.what) {
            case 0:
                if (loopView.autoPlay) {
                    // There is no wraparound here: the index keeps growing, and PageChangeListener
                    // maps it back with position modulo the data size, then schedules the next
                    // message 0.
                    int nextPosition = loopView.viewPager.getCurrentItem() + 1;
                    loopView.viewPager.setCurrentItem(nextPosition);
                } else {
                    loopView.handler.removeCallbacksAndMessages(null);
                    loopView.handler.sendEmptyMessageDelayed(1, 5000);
                }
                break;
            case 1:
                loopView.handler.removeCallbacksAndMessages(null);
                loopView.handler.sendEmptyMessage(0);
                break;
            default:
                break;
        }
    }
}
