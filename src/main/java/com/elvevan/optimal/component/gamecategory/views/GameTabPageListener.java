/*
 * Relays page changes from a ViewPager to its GameTabView, so swiping moves the tab indicator and
 * selects the matching tab.
 */
package com.elvevan.optimal.component.gamecategory.views;

import android.support.v4.view.ViewPager;

/**
 * Listener to handle page changes in {@link GameTabView}.
 *
 */
public class GameTabPageListener implements ViewPager.OnPageChangeListener {

    public final GameTabView tabView;

    /**
     * Constructor.
     *
     * @param tabView associated {@link GameTabView} instance
     */
    public GameTabPageListener(GameTabView tabView) {
        this.tabView = tabView;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The indicator tracks the swipe as it happens: position is the left page and
        // positionOffset the fraction toward the next one.
        GameTabView.moveIndicatorOf(tabView, position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        GameTabView.selectTabOf(tabView, position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
