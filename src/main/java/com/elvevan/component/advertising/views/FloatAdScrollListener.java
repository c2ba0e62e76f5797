package com.elvevan.component.advertising.views;

import android.animation.ObjectAnimator;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

/**
 * Slides the float ad between 0 and getScale() on translationX. Dragging moves it aside, and idle
 * brings it back. A running slide is reversed from its current offset.
 */
public class FloatAdScrollListener extends RecyclerView.OnScrollListener {
    public final FloatAdView floatAdView;

    public FloatAdScrollListener(FloatAdView floatAdView) {
        this.floatAdView = floatAdView;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            // Slide the ad aside while the list is being dragged
            float curScale;
            long curDuration;
            // With no animator yet, the ad is at rest at 0 and takes the full duration.
            if (floatAdView.getAnimator() == null) {
                curScale = 0;
                curDuration = floatAdView.getAnimDuration();
            } else {
                curScale = floatAdView.getTranslationX();
                // Time left scales with the distance left. For example, 300 ms, scale 200 and
                // offset 50 give 225 ms.
                curDuration = (long) (floatAdView.getAnimDuration() * (1.0f - curScale / floatAdView.getScale()));
                floatAdView.getAnimator().cancel();
            }
            floatAdView.assignAnimator(ObjectAnimator.ofFloat(floatAdView, "translationX", curScale, floatAdView.getScale()));
            floatAdView.getAnimator().setDuration(curDuration);
            floatAdView.getAnimator().start();
            floatAdView.setVisible(true);
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Slide the ad back once scrolling stops
            float curScale;
            long curDuration;
            boolean shouldDelay;
            // When not mid-slide, the ad starts fully aside. The return is delayed only if the
            // dragging branch marked it visible.
            if (floatAdView.getAnimator() == null || !floatAdView.getAnimator().isRunning()) {
                curScale = floatAdView.getScale();
                curDuration = floatAdView.getAnimDuration();
                shouldDelay = floatAdView.isVisible();
            } else {
                curScale = floatAdView.getTranslationX();
                // The return time is proportional to the offset. For example, 150 of 200 at 300 ms
                // gives 225 ms.
                curDuration = (long) (floatAdView.getAnimDuration() * curScale / floatAdView.getScale());
                shouldDelay = false;
            }
            if (floatAdView.getAnimator() != null) {
                floatAdView.getAnimator().cancel();
            }
            floatAdView.assignAnimator(ObjectAnimator.ofFloat(floatAdView, "translationX", curScale, 0));
            if (shouldDelay) {
                floatAdView.getAnimator().setStartDelay(floatAdView.getAnimDelay());
            }
            floatAdView.getAnimator().setDuration(curDuration);
            floatAdView.getAnimator().start();
            floatAdView.setVisible(false);
        }
    }
}
