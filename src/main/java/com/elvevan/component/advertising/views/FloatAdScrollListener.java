/*
 * Slides the floating ad sideways while its RecyclerView is dragged and back when scrolling stops,
 * by animating translationX between 0 and the view's scale offset. It shares one animator slot and
 * a visible flag with FloatAdView. Any running animation is cancelled and the new one starts from
 * the current position, so a reversal continues smoothly. Settling states are ignored.
 */
package com.elvevan.component.advertising.views;

import android.animation.ObjectAnimator;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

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
            if (FloatAdView.getAnimator(floatAdView) == null) {
                curScale = 0;
                // With no earlier animator the view is taken to sit at 0 and gets the full
                // duration.
                curDuration = FloatAdView.getAnimDuration(floatAdView);
            } else {
                curScale = floatAdView.getTranslationX();
                // The remaining time is proportional to the distance left. With a duration of 300
                // ms, scale 400 and translationX 100, it is 300 * (1 - 100 / 400) = 225 ms.
                curDuration = (long) (FloatAdView.getAnimDuration(floatAdView) * (1.0f - curScale / FloatAdView.getScale(floatAdView)));
                FloatAdView.getAnimator(floatAdView).cancel();
            }
            FloatAdView.assignAnimator(floatAdView, ObjectAnimator.ofFloat(floatAdView, "translationX", curScale, FloatAdView.getScale(floatAdView)));
            FloatAdView.getAnimator(floatAdView).setDuration(curDuration);
            FloatAdView.getAnimator(floatAdView).start();
            FloatAdView.setVisible(floatAdView, true);
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Slide the ad back once scrolling stops
            float curScale;
            long curDuration;
            boolean shouldDelay;
            if (FloatAdView.getAnimator(floatAdView) == null || !FloatAdView.getAnimator(floatAdView).isRunning()) {
                curScale = FloatAdView.getScale(floatAdView);
                curDuration = FloatAdView.getAnimDuration(floatAdView);
                // The start delay applies only when a drag left the flag true, so the ad waits
                // before returning.
                shouldDelay = FloatAdView.isVisible(floatAdView);
            } else {
                curScale = floatAdView.getTranslationX();
                // The time back is proportional to the distance already covered: translationX 100
                // with scale 400 and 300 ms gives 75 ms. There is no delay, so an interrupted
                // slide reverses at once.
                curDuration = (long) (FloatAdView.getAnimDuration(floatAdView) * curScale / FloatAdView.getScale(floatAdView));
                shouldDelay = false;
            }
            if (FloatAdView.getAnimator(floatAdView) != null) {
                FloatAdView.getAnimator(floatAdView).cancel();
            }
            FloatAdView.assignAnimator(floatAdView, ObjectAnimator.ofFloat(floatAdView, "translationX", curScale, 0));
            if (shouldDelay) {
                FloatAdView.getAnimator(floatAdView).setStartDelay(FloatAdView.getAnimDelay(floatAdView));
            }
            FloatAdView.getAnimator(floatAdView).setDuration(curDuration);
            FloatAdView.getAnimator(floatAdView).start();
            FloatAdView.setVisible(floatAdView, false);
        }
    }
}
