/*
 * Glide listener for the insert-screen ad image. A failed load calls the callback's onAdClick. A
 * ready image reports onAdShown with the dialog at once and posts an ImageHeightAdjuster with the
 * image's intrinsic size. Resizing, scheduling the dismissal and touch handling therefore happen
 * on a later UI pass, after onAdShown. Both methods return false, so Glide goes on to update its
 * target as usual.
 */
package com.elvevan.component.advertising.views;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ImageLoadListener implements RequestListener<Drawable> {
    public final InsertScreenAdDialog owner;
    public final InsertScreenAdDialog.InsertScreenAdCallback callback;
    public final ImageView imageView;

    public ImageLoadListener(InsertScreenAdDialog owner, InsertScreenAdDialog.InsertScreenAdCallback callback, ImageView imageView) {
        this.owner = owner;
        this.callback = callback;
        this.imageView = imageView;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        callback.onAdClick();
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        float width = resource.getIntrinsicWidth();
        float height = resource.getIntrinsicHeight();
        imageView.post(new ImageHeightAdjuster(this, height, width));
        callback.onAdShown(owner);
        return false;
    }
}
