/*
 * Runs on the banner view's thread after BlurBannerLoadTask posts it. It puts the blurred bitmap
 * into the front background view and sets that view's alpha to 1, making it fully opaque.
 */
package com.elvevan.component.fastGame.item_view;

import android.graphics.Bitmap;

/**
 * 设置图片
 */
public class BlurBannerBitmapUpdater implements Runnable {

    public final BlurBannerLoadTask loadTask;
    public final Bitmap bitmap;

    public BlurBannerBitmapUpdater(BlurBannerLoadTask loadTask, Bitmap bitmap) {
        this.loadTask = loadTask;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        BlurBannerView.getFrontBgView(loadTask.task.bannerView).setImageBitmap(bitmap);
        BlurBannerView.getFrontBgView(loadTask.task.bannerView).setAlpha(1.f);
    }

}
