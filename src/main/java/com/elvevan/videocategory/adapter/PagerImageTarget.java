/*
 * Glide target for pager images that sets each arriving drawable as the ImageView's background.
 * For the first image only, it also resizes the adapter's ViewPager height to match the image's
 * aspect ratio at banner width, and clickEnabled serves as the done-once flag.
 */
package com.elvevan.videocategory.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.elvevan.videocategory.VideoLayout;

public class PagerImageTarget extends SimpleTarget<Drawable> {
    public final ImageViewPagerAdapter adapter;
    public final ImageView imageView;

    public PagerImageTarget(ImageViewPagerAdapter adapter, ImageView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        //获取原图的宽高
        int width = resource.getIntrinsicWidth();
        int height = resource.getIntrinsicHeight();
        // Skipped once clickEnabled is true or no pager is attached, so later images leave the
        // height alone.
        if (!adapter.clickEnabled && adapter.viewPager != null) {
            //更新ViewPager的LayoutParams
            ViewGroup.LayoutParams params = adapter.viewPager.getLayoutParams();
            // A zero width falls back to bannerHeight, which avoids dividing by zero; e.g. a
            // 1920×1080 image with bannerWidth 1080 gives 1080*1080/1920 = 607 (integer division).
            if (width == 0) {
                params.height = VideoLayout.bannerHeight;
            } else {
                params.height = VideoLayout.bannerWidth * height / width;
            }

            adapter.viewPager.setLayoutParams(params);
            adapter.clickEnabled = true;
        }
        imageView.setBackground(resource);
    }
}
