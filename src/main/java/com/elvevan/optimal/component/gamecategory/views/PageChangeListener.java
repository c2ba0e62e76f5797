/*
 * Keeps the banner's indicator dots and auto play flag in step with the ViewPager, and reschedules
 * the loop handler after each page change.
 */
package com.elvevan.optimal.component.gamecategory.views;

import android.support.v4.view.ViewPager;

import com.elvevan.optimal.component.gamecategory.R;

/**
 * Updates the indicator dots and pauses auto play while the user scrolls.
 */
public class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final ImageLoopView loopView;

    public PageChangeListener(ImageLoopView view) {
        loopView = view;
    }

    @Override
    public void onPageSelected(int position) {
        if (loopView.datas != null && loopView.datas.size() != 0) {
            // The pager index may exceed the data count; with 3 images, position 7 selects dot 1.
            int newPosition = position % loopView.datas.size();
            loopView.dots[loopView.currentPosition].setBackgroundResource(R.drawable.loop_oval_normal);
            loopView.dots[newPosition].setBackgroundResource(R.drawable.loop_oval_selected);
            loopView.currentPosition = newPosition;
            // Clearing the queue first leaves exactly one pending advance, five seconds after the
            // latest selection.
            loopView.handler.removeCallbacksAndMessages(null);
            loopView.handler.sendEmptyMessageDelayed(0, 5000);
        }
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetCount) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            case ViewPager.SCROLL_STATE_DRAGGING:
            case ViewPager.SCROLL_STATE_SETTLING:
                // Dragging and settling turn auto play off, so a message 0 arriving mid gesture
                // takes LoopHandler's retry path instead of moving the page.
                loopView.autoPlay = false;
                break;
            case ViewPager.SCROLL_STATE_IDLE:
                loopView.autoPlay = true;
                break;
        }
    }
}
