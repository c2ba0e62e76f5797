/*
 * Receives the bitmap Glide decodes for one guide page and puts it into that page's ImageView. The
 * first image to arrive also reveals the OpenPageView's indicator row, so the dots appear once at
 * least one picture has loaded. Load start and load failure keep the SimpleTarget behaviour.
 */
package com.elvevan.optimal.views;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * glide图片加载监听器
 */
public class GlideImageTarget extends SimpleTarget<Bitmap> {

    public final ImageView imageView;
    public final OpenPageView pageView;

    public GlideImageTarget(OpenPageView pageView, ImageView imageView) {
        this.pageView = pageView;
        this.imageView = imageView;
    }

    @Override
    public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        imageView.setImageBitmap(resource);
        // Only a GONE layout is switched, so the calls that arrive from later pages leave an
        // already visible row as it is.
        if( OpenPageView.getIndicatorLayout(pageView).getVisibility() == View.GONE ) {
            OpenPageView.getIndicatorLayout(pageView).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
    }

    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {
        super.onLoadStarted(placeholder);
    }

}
