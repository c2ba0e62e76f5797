/*
 * Each Timer tick posts a ChoiceBannerSwitchTask to the banner view, moving the pager change off
 * the Timer thread.
 */
package com.elvevan.component.fastGame.item_view;

import java.util.TimerTask;

/**
 * 优选游戏Banner的定时任务
 */
public class ChoiceBannerTimerTask extends TimerTask {

    public final ChoiceBannerView bannerView;

    public ChoiceBannerTimerTask(ChoiceBannerView bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    public void run() {
        bannerView.post(new ChoiceBannerSwitchTask(this));
    }

}
