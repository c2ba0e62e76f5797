/*
 * Fetches the banner view's front image through Glide and blurs it with the listener's blurBitmap.
 * It then posts a BlurBannerBitmapUpdater so the front background is set on the view's thread.
 * submit().get() blocks the running thread until the load ends. A null result or a changed front
 * URL returns without posting.
 */
package com.elvevan.component.fastGame.item_view;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;

import java.util.concurrent.ExecutionException;

/**
 * 加载图片并模糊化
 */
public class BlurBannerLoadTask implements Runnable {

    public final BlurBannerView.PageChangeListener task;

    public BlurBannerLoadTask(BlurBannerView.PageChangeListener task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Captured before the blocking load so a URL change during loading can be detected
        // afterwards.
        String url = BlurBannerView.getFrontUrl(task.bannerView);
        Bitmap background = null;
        try {
            background = Glide.with(task.bannerView.getContext())
                    .asBitmap()
                    .load(BlurBannerView.getFrontUrl(task.bannerView))
                    .submit()
                    .get();
        } catch (ExecutionException|InterruptedException e) {
            // On failure background stays null, and the null check below then stops the task.
            e.printStackTrace();
        }
        // 加载期间地址已变化时丢弃结果
        if(null != background && url.equals(BlurBannerView.getFrontUrl(task.bannerView))){
            background = task.blurBitmap(background);
        }else {
            return;
        }
        task.bannerView.post(new BlurBannerBitmapUpdater(this, background));
    }

}
