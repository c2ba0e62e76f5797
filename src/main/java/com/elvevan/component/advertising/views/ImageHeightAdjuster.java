/*
 * Sets the ad image's height so the loaded image keeps its aspect ratio at the view's current
 * width. For example, an 800 x 600 image in a 390 px wide view gives 600 / 800 × 390 = 292 px. It
 * then schedules the dialog's dismissal and makes the dialog the image's touch listener.
 */
package com.elvevan.component.advertising.views;

import android.view.ViewGroup;

public class ImageHeightAdjuster implements Runnable {
    public final ImageLoadListener holder;
    public final float imageHeight;
    public final float imageWidth;

    public ImageHeightAdjuster(ImageLoadListener holder, float height, float width) {
        this.holder = holder;
        this.imageHeight = height;
        this.imageWidth = width;
    }

    @Override
    public void run() {
        ViewGroup.LayoutParams layoutParams = holder.imageView.getLayoutParams();
        int suitableHeight = (int) (imageHeight / imageWidth * holder.imageView.getWidth());
        layoutParams.height = suitableHeight;
        holder.imageView.setLayoutParams(layoutParams);
        InsertScreenAdDialog.scheduleDismiss(holder.owner);
        holder.imageView.setOnTouchListener(holder.owner);
    }
}
