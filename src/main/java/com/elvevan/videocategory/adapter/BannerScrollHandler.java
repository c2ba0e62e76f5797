/*
 * Drives a banner's auto-scroll loop through two message codes sent to the holder's handler. Code
 * 0 either advances the pager one page or, when scrolling is off, schedules code 1 five seconds
 * later. Code 1 clears the queue and sends 0 at once, so while autoScroll stays false the flag is
 * rechecked every 5 s.
 */
package com.elvevan.videocategory.adapter;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;

public class BannerScrollHandler extends Handler {
    public final RecommendAdapter.BannerViewHolder holder;

    public BannerScrollHandler(RecommendAdapter.BannerViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        switch (msg.what) {
            case 0:
                if (holder.autoScroll) {
                    holder.viewPager.setCurrentItem(holder.viewPager.getCurrentItem() + 1);
                } else {
                    // Clearing the queue first leaves only the one message posted next, so
                    // repeated 0s never stack up parallel timers.
                    holder.handler.removeCallbacksAndMessages(null);
                    holder.handler.sendEmptyMessageDelayed(1, 5000);
                }
                break;
            case 1:
                holder.handler.removeCallbacksAndMessages(null);
                holder.handler.sendEmptyMessage(0);
                break;
            default:
                break;
        }
    }
}
