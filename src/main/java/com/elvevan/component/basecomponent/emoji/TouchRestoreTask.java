/*
 * Runs 200 ms after a touch-triggered swap and then calls postRestoreContentWeight, so the weight
 * comes back after a further 200 ms.
 */
package com.elvevan.component.basecomponent.emoji;

public class TouchRestoreTask implements Runnable {
    public final EditTextTouchListener touchListener;

    public TouchRestoreTask(EditTextTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public void run() {
        touchListener.detector.postRestoreContentWeight();
    }
}
