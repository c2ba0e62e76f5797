/*
 * Run from a delayed post; it sets the content view's LinearLayout weight back to 1, undoing the
 * weight of 0 from lockContentHeight so the content can take free space again.
 */
package com.elvevan.component.basecomponent.emoji;

import android.widget.LinearLayout;

public class RestoreContentWeightTask implements Runnable {
    public final EmotionInputDetector detector;

    public RestoreContentWeightTask(EmotionInputDetector detector) {
        this.detector = detector;
    }

    @Override
    public void run() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)
                detector.contentView.getLayoutParams();
        layoutParams.weight = 1.0F;
    }
}
