/*
 * Posted by BlurBannerAltLoadTask to the banner view. It runs on the view's thread and places the
 * blurred bitmap into the back background view, without changing its alpha.
 */
package com.elvevan.component.fastGame.item_view;

import android.graphics.Bitmap;

/**
 * 设置图片
 */
public class BlurBannerSetBitmapTask implements Runnable {

    public final BlurBannerAltLoadTask task;
    public final Bitmap bitmap;

    public BlurBannerSetBitmapTask(BlurBannerAltLoadTask task, Bitmap bitmap) {
        this.task = task;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        BlurBannerView.getBackBgView(task.task.bannerView).setImageBitmap(bitmap);
    }

}
