/*
 * Pager listener of FastGameFragment that fades the first page as the user swipes off it and keeps
 * the light style in step with the current page.
 */
package com.elvevan.component.fastGame.ui.fragment;

import android.support.v4.view.ViewPager;
import android.util.Log;

public class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final FastGameFragment fragment;

    public PageChangeListener(FastGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (position == 0) {
            if (FastGameFragment.getFirstFragment(fragment) != null) {
                // e.g. an offset of 0.3 gives the first page an alpha of 0.7.
                FastGameFragment.getFirstFragment(fragment).setViewAlpha(1 - positionOffset);
            }
            if (FastGameFragment.getHost(fragment) != null) {
                if(!fragment.getUserVisibleHint()) {
                    return;
                }
                Log.d("setStyle", "onPageScrolled: " + positionOffset);
                // The light style stays on only during the first half of the swipe and while the
                // first page is still inside its margin-top zone.
                fragment.setLightStatus(positionOffset < 0.5 && FastGameFragment.getFirstFragment(fragment) != null && FastGameFragment.getFirstFragment(fragment).isInMarginTop());
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        Log.d("setStyle", "onPageSelected: " + position);
        // Settling on page 0 turns the light style on, and any other page turns it off.
        fragment.setLightStatus(position == 0);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
