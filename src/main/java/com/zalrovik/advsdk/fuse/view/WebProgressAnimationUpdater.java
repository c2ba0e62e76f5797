/*
 * Animator listener that passes each animated float to WebProgress.applyAnimatedValue and then
 * invalidates the view so the new value is drawn.
 */
package com.zalrovik.advsdk.fuse.view;

import android.animation.ValueAnimator;

public class WebProgressAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final WebProgress progress;


    public WebProgressAnimationUpdater(final WebProgress progress) {
        this.progress = progress;
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator valueAnimator) {
        // The animator must produce Float values, as ValueAnimator.ofFloat does; an int-valued
        // animator would throw ClassCastException here.
        final float floatValue = (float) valueAnimator.getAnimatedValue();

        WebProgress.applyAnimatedValue(this.progress, floatValue);
        this.progress.invalidate();
    }
}
