/*
 * Runs on the view's thread after ChoiceBannerTimerTask posts it. It reads the pager's current
 * item and smooth-scrolls to the next one, so item 4 moves to 5.
 */
package com.elvevan.component.fastGame.item_view;

/**
 * 优选游戏Banner的轮播切换任务
 */
public class ChoiceBannerSwitchTask implements Runnable {

    public final ChoiceBannerTimerTask timer;

    public ChoiceBannerSwitchTask(ChoiceBannerTimerTask timer) {
        this.timer = timer;
    }

    @Override
    public void run() {
        ChoiceBannerView.getPager(timer.bannerView)
                .setCurrentItem(ChoiceBannerView.getPager(timer.bannerView).getCurrentItem() + 1, true);
    }

}
