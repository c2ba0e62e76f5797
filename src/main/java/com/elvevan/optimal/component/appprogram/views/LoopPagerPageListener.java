/*
 * Page listener that keeps the dot indicators and the auto-advance timer in step with the pager.
 * Each selection moves the highlighted dot and restarts a 5-second message 0 on the pager's
 * handler. Scroll state turns autoplay off while the user drags or the pager settles, and back on
 * when it goes idle.
 */
package com.elvevan.optimal.component.appprogram.views;

import android.support.v4.view.ViewPager;

import com.elvevan.optimal.component.appprogram.R;

public class LoopPagerPageListener implements ViewPager.OnPageChangeListener {
  public final LoopPagerView pagerView;

  public LoopPagerPageListener(LoopPagerView pagerView) {
    this.pagerView = pagerView;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageSelected(int position) {
    if(LoopPagerView.getItemList(pagerView) == null || LoopPagerView.getItemList(pagerView).size() == 0){
      return;
    }
    // The pager position can exceed the item count, so it is folded onto an item index. For
    // example, position 7 with 3 items gives dot 1.
    position = position % LoopPagerView.getItemList(pagerView).size();
    // The stored position must still hold the previous page here, so its dot is reset before the
    // new one is recorded.
    LoopPagerView.getDots(pagerView)[LoopPagerView.getCurrentPosition(pagerView)].setBackgroundResource(R.drawable.loop_oval_normal);
    LoopPagerView.getDots(pagerView)[position].setBackgroundResource(R.drawable.loop_oval_selected);
    LoopPagerView.setCurrentPosition(pagerView, position);

    // Any pending tick is dropped and a new one is set 5 seconds out, so each page stays up for
    // the full interval.
    LoopPagerView.getLoopHandler(pagerView).removeCallbacksAndMessages(null);
    LoopPagerView.getLoopHandler(pagerView).sendEmptyMessageDelayed(0, 5000);
  }

  @Override
  public void onPageScrollStateChanged(int state) {
    switch (state){
      case ViewPager.SCROLL_STATE_IDLE:
        LoopPagerView.setAutoPlay(pagerView, true);
        break;
      // Touch dragging and settling both pause autoplay; a tick that arrives meanwhile is deferred
      // by the handler's retry path.
      case ViewPager.SCROLL_STATE_DRAGGING:
      case ViewPager.SCROLL_STATE_SETTLING:
        LoopPagerView.setAutoPlay(pagerView, false);
      default:
    }
  }
}
