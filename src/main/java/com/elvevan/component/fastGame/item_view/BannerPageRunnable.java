/*
 * Each run takes the banner's ViewPager from the timer task's banner view and moves it one page
 * forward, with a smooth scroll animation.
 */
package com.elvevan.component.fastGame.item_view;

public class BannerPageRunnable implements Runnable {

    public final BlurBannerTimerTask holder;

    public BannerPageRunnable(BlurBannerTimerTask holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        int curItem = BlurBannerView.getViewPager(holder.bannerView).getCurrentItem();
        BlurBannerView.getViewPager(holder.bannerView).setCurrentItem(curItem + 1, true);
    }
}
