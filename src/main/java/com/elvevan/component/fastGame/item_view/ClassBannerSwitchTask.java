/*
 * Runs on the view's thread after ClassBannerTimerTask posts it. It smooth-scrolls the pager from
 * its current item to the next, so item 2 moves to 3.
 */
package com.elvevan.component.fastGame.item_view;

/**
 * 分类视图Banner的轮播切换任务
 */
public class ClassBannerSwitchTask implements Runnable {

    public final ClassBannerTimerTask timer;

    public ClassBannerSwitchTask(ClassBannerTimerTask timer) {
        this.timer = timer;
    }

    @Override
    public void run() {
        ClassBannerView.getPager(timer.bannerView)
                .setCurrentItem(ClassBannerView.getPager(timer.bannerView).getCurrentItem() + 1, true);
    }

}
