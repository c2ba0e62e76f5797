/*
 * Animator listener whose only added behaviour is at the end of the animation, where it hands its
 * WebProgress to the static WebProgress.onAnimationEnded. A cancelled animation also reaches
 * onAnimationEnd, because Android calls it after onAnimationCancel.
 */
package com.zalrovik.advsdk.fuse.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class WebProgressAnimationListener extends AnimatorListenerAdapter {
    public final WebProgress progress;

    public WebProgressAnimationListener(final WebProgress progress) {
        this.progress = progress;
    }

    @Override
    public void onAnimationCancel(final Animator animator) {
        super.onAnimationCancel(animator);
    }

    @Override
    public void onAnimationEnd(final Animator animator) {
        WebProgress.onAnimationEnded(this.progress);
    }

    @Override
    public void onAnimationStart(final Animator animator) {
        super.onAnimationStart(animator);
    }
}
