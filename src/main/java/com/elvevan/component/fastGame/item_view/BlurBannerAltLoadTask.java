/*
 * Fetches the banner view's back image through Glide and blurs it with the listener's blurBitmap.
 * It then posts a BlurBannerSetBitmapTask so the back background is set on the view's thread.
 * submit().get() blocks the running thread until Glide finishes. A null bitmap or a changed back
 * URL ends the task without posting.
 */
package com.elvevan.component.fastGame.item_view;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;

import java.util.concurrent.ExecutionException;

/**
 * 加载图片并模糊化
 */
public class BlurBannerAltLoadTask implements Runnable {

    public final BlurBannerView.PageChangeListener task;

    public BlurBannerAltLoadTask(BlurBannerView.PageChangeListener task) {
        this.task = task;
    }

    @Override
    public void run() {
        // The URL is read once before loading so it can be compared after the blocking load.
        String url = BlurBannerView.getBackUrl(task.bannerView);
        Bitmap background = null;
        try {
            background = Glide.with(task.bannerView.getContext())
                    .asBitmap()
                    .load(BlurBannerView.getBackUrl(task.bannerView))
                    .submit()
                    .get();
        } catch (ExecutionException|InterruptedException e) {
            // A failed or interrupted load leaves background null, so the check below returns
            // without posting anything.
            e.printStackTrace();
        }
        // 加载期间地址已变化时丢弃结果
        if(null != background && url.equals(BlurBannerView.getBackUrl(task.bannerView))){
            background = task.blurBitmap(background);
        }else {
            return;
        }
        task.bannerView.post(new BlurBannerSetBitmapTask(this, background));
    }

}
