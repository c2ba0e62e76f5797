/*
 * Glide listener for the floating ad's image. On failure it dismisses the ad; on success it posts
 * a layout task sized from the image and announces the ad as shown. Neither callback does anything
 * once the view is detached.
 */
package com.elvevan.component.advertising.views;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class FloatAdImageListener implements RequestListener<Drawable> {
    public final FloatAdView floatAdView;
    public final FloatAdView.FloatAdListener callback;
    public final RecyclerView recyclerView;

    public FloatAdImageListener(FloatAdView floatAdView, FloatAdView.FloatAdListener callback, RecyclerView recyclerView) {
        this.floatAdView = floatAdView;
        this.callback = callback;
        this.recyclerView = recyclerView;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        if (!FloatAdView.isDetached(floatAdView)) {
            callback.onDismiss();
        }
        // Returning false lets Glide go on to notify the target as usual instead of treating the
        // event as handled.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        if (!FloatAdView.isDetached(floatAdView)) {
            final float imageWidth = resource.getIntrinsicWidth();
            final float imageHeight = resource.getIntrinsicHeight();
            // Posting puts the resize on the view's message queue, so onShown below is called
            // before that task runs. The constructor takes height before width.
            floatAdView.post(new FloatAdLayoutTask(this, imageHeight, imageWidth));
            callback.onShown(floatAdView);
        }
        return false;
    }
}
