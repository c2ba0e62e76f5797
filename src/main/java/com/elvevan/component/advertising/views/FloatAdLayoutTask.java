/*
 * Sizes the floating ad to its image, then turns on its scroll and touch behaviour.
 */
package com.elvevan.component.advertising.views;

import android.view.ViewGroup;

public class FloatAdLayoutTask implements Runnable {
    public final float imageWidth;
    public final float imageHeight;
    public final FloatAdImageListener holder;

    public FloatAdLayoutTask(FloatAdImageListener holder, float height, float width) {
        this.holder = holder;
        imageHeight = height;
        imageWidth = width;
    }

    @Override
    public void run() {
        final ViewGroup.LayoutParams params = holder.floatAdView.getLayoutParams();
        // Keep the image's aspect ratio at the view's current width
        params.height = (int) (imageHeight / imageWidth * holder.floatAdView.getWidth());
        // The slide-aside offset is two thirds of the width, 400 px for a 600 px view.
        // FloatAdScrollListener animates translationX up to this value.
        FloatAdView.setScale(holder.floatAdView, holder.floatAdView.getWidth() * 2.0f / 3.0f);
        holder.floatAdView.setLayoutParams(params);
        FloatAdView.bindScrollListener(holder.floatAdView, holder.recyclerView);
        FloatAdView.triggerAnimation(holder.floatAdView);
        holder.floatAdView.setOnTouchListener(holder.floatAdView);
    }
}
