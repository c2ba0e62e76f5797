/*
 * Each tick runs on the Timer's thread, so it posts a BannerPageRunnable to hand the page change
 * to the banner view's thread.
 */
package com.elvevan.component.fastGame.item_view;

import java.util.TimerTask;

/**
 * 模糊轮播Banner的定时任务
 */
public class BlurBannerTimerTask extends TimerTask {

    public final BlurBannerView bannerView;

    public BlurBannerTimerTask(BlurBannerView bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    public void run() {
        bannerView.post(new BannerPageRunnable(this));
    }

}
