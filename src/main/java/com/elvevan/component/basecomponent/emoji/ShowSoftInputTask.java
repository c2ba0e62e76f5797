/*
 * Asks the input method manager to show the keyboard for the detector's edit text, once
 * showSoftInput has posted it after the focus request.
 */
package com.elvevan.component.basecomponent.emoji;

public class ShowSoftInputTask implements Runnable {
    public final EmotionInputDetector detector;

    public ShowSoftInputTask(EmotionInputDetector detector) {
        this.detector = detector;
    }

    @Override
    public void run() {
        detector.inputMethodManager.showSoftInput(detector.editText, 0);
    }
}
