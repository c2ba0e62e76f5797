/*
 * Scroller that ignores any duration its callers pass and scrolls over its own duration field
 * instead, in milliseconds.
 */
package com.elvevan.component.fastGame.view;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class FixedDurationScroller extends Scroller {

    /**
     * Defaults to 1000 ms and is used by both startScroll overloads until setDuration changes it;
     * a new value applies from the next scroll started.
     */
    public int duration = 1000; // 这里可以设置默认的滚动时间

    public FixedDurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // 不管传递了多少时间参数，都使用设置的固定时间进行滚动
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        // 使用设置的固定时间进行滚动
        super.startScroll(startX, startY, dx, dy, duration);
    }
}
