/*
 * Glide target for one banner image: it puts the loaded drawable on its ImageView as background
 * and, for the first image delivered while the banner's looping flag is false, resizes the pager.
 */
package com.elvevan.optimal.component.gamecategory.views;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.elvevan.optimal.component.gamecategory.GameLayoutUtils;

/**
 * Sets a loaded banner image and, once, sizes the pager to the image's aspect ratio.
 */
public class ResourceReadyTarget extends SimpleTarget<Drawable> {
    public final ImageLoopView loopView;
    public final ImageView imageView;

    public ResourceReadyTarget(ImageLoopView loopView, ImageView imageView) {
        super();
        this.loopView = loopView;
        this.imageView = imageView;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        int width = resource.getIntrinsicWidth();
        int height = resource.getIntrinsicHeight();
        // looping is set right after resizing, so later images keep the size fixed by the first
        // one.
        if (!loopView.looping) {
            ViewGroup.LayoutParams params = loopView.viewPager.getLayoutParams();
            params.width = GameLayoutUtils.bannerSize[0];
            // A zero width would divide by zero, so the preset banner height is used instead.
            if (width == 0) {
                params.height = GameLayoutUtils.bannerSize[1];
            } else {
                // Height follows the image's aspect ratio in integer arithmetic: a 1080 wide
                // banner showing a 720 by 360 image gets 1080 * 360 / 720 = 540.
                params.height = params.width * height / width;
            }
            loopView.viewPager.setLayoutParams(params);
            loopView.looping = true;
        }
        imageView.setBackground(resource);
    }
}
