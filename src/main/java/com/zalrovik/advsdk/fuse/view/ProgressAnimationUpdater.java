/*
 * Animator listener that copies each animated value into the WebProgress view's progress field and
 * redraws the view. The animator must yield Integer values, or the cast throws.
 */
package com.zalrovik.advsdk.fuse.view;

import android.animation.ValueAnimator;

public class ProgressAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final WebProgress view;

    public ProgressAnimationUpdater(final WebProgress view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator valueAnimator) {
        this.view.progress = (int) valueAnimator.getAnimatedValue();
        this.view.invalidate();
    }
}
