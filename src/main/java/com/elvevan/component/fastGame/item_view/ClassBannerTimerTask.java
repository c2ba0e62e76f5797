/*
 * Each Timer tick posts a ClassBannerSwitchTask to the banner view so the pager is changed on the
 * view's thread.
 */
package com.elvevan.component.fastGame.item_view;

import java.util.TimerTask;

/**
 * 分类视图Banner的定时任务
 */
public class ClassBannerTimerTask extends TimerTask {

    public final ClassBannerView bannerView;

    public ClassBannerTimerTask(ClassBannerView bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    public void run() {
        bannerView.post(new ClassBannerSwitchTask(this));
    }

}
