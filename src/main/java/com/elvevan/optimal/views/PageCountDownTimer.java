/*
 * Countdown for the guide view. Ticks are ignored, and when the time runs out it shows the
 * OpenPageView's enter button, unless the current page is the last one, where the button stays
 * hidden.
 */
package com.elvevan.optimal.views;

import android.os.CountDownTimer;
import android.view.View;

/**
 * 引导页倒计时器
 */
public class PageCountDownTimer extends CountDownTimer {

    public final OpenPageView pageView;

    public PageCountDownTimer(OpenPageView pageView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.pageView = pageView;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        // With five guide pages the last index is 4, so any currentPage other than 4 shows the
        // button.
        if( OpenPageView.getCurrentPage(pageView) != (OpenPageView.getGuidePages(pageView).size()-1) ){
            OpenPageView.getEnterButton(pageView).setVisibility(View.VISIBLE);
        } else {
            OpenPageView.getEnterButton(pageView).setVisibility(View.GONE);
        }

    }
}
