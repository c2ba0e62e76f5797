/*
 * Sets the action layout's height so that the layout keeps the cover image's aspect ratio at its
 * current width.
 */
package com.elvevan.component.advertising.views;

import android.view.ViewGroup;

public class ImageAspectRatioRunnable implements Runnable {

    public final CoverImageTarget owner;
    public final float height;
    public final float width;

    public ImageAspectRatioRunnable(CoverImageTarget coverImageTarget, float height, float width) {
        this.owner = coverImageTarget;
        this.height = height;
        this.width = width;
    }

    @Override
    public void run() {
        ViewGroup.LayoutParams params = InfoStreamAdView.getActionLayout(owner.adView).getLayoutParams();
        // For example, a 600x300 image on a layout 1080 pixels wide gives 300 / 600 * 1080 = 540,
        // and the int cast drops any fraction.
        params.height = (int) (height / width * InfoStreamAdView.getActionLayout(owner.adView).getWidth());
        InfoStreamAdView.getActionLayout(owner.adView).setLayoutParams(params);
    }
}
