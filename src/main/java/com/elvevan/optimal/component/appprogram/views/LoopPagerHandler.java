/*
 * Handler that drives the pager's auto-advance. Message 0 moves one page forward while autoplay is
 * on; otherwise it clears the queue and retries through message 1 five seconds later. Message 1
 * clears the queue and posts message 0 at once. The page listener schedules the next message 0
 * after each page change.
 */
package com.elvevan.optimal.component.appprogram.views;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;

public class LoopPagerHandler extends Handler {
  public final LoopPagerView pagerView;

  public LoopPagerHandler(LoopPagerView pagerView) {
    this.pagerView = pagerView;
  }

  @Override
  public void handleMessage(@NonNull Message msg) {
    switch (msg.what){
      case 0:
        if(LoopPagerView.isAutoPlay(pagerView)) {
          // Advancing by one triggers onPageSelected, which reschedules the next tick, so no delay
          // is posted here.
          LoopPagerView.getViewPager(pagerView).setCurrentItem(LoopPagerView.getViewPager(pagerView).getCurrentItem()+1);
        }else{
          // Clearing first leaves at most one pending tick, so retries never pile up.
          LoopPagerView.getLoopHandler(pagerView).removeCallbacksAndMessages(null);
          LoopPagerView.getLoopHandler(pagerView).sendEmptyMessageDelayed(1, 5000);
        }
        break;
      case 1:
        LoopPagerView.getLoopHandler(pagerView).removeCallbacksAndMessages(null);
        LoopPagerView.getLoopHandler(pagerView).sendEmptyMessage(0);
        break;
      default:
    }
  }
}
